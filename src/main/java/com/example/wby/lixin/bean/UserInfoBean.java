/*
 * Models the user info reply as four parts: the account totals in UsersInfoBean, and three coupon
 * lists that differ in fields and types. Only the three coupon classes are Parcelable. Each of
 * them pairs a Parcel constructor with a writeToParcel that must read and write the same fields,
 * in the same order and with the same Parcel types. Each also exposes the CREATOR that Android
 * uses to rebuild it. UsersInfoBean has no Parcel support, so it can only be used inside the
 * parsed reply.
 */
package com.example.wby.lixin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of /User/getUserInfo: the user's amounts (cents) and the coupons he may use.
 * The coupon classes travel as Parcelable in the extra "kk".
 */
public class UserInfoBean {

    private UsersInfoBean usersInfo;
    private List<CouponsBean> coupons;
    private List<CouponInterestsBean> couponInterests;
    /**
     * The underscore in the name has to match the reply's key when fields are mapped by name. If
     * it is renamed alone, the capital coupon list stays null after parsing.
     */
    private List<CouponCapitalBean> coupon_capital;

    public UsersInfoBean getUsersInfo() {
        return usersInfo;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public List<CouponInterestsBean> getCouponInterests() {
        return couponInterests;
    }

    public List<CouponCapitalBean> getCoupon_capital() {
        return coupon_capital;
    }

    /**
     * Account totals held as plain longs with no setters, so their values come only from parsing.
     * Any key missing from the reply leaves its field at 0 instead of null.
     */
    public static class UsersInfoBean {
        private long usersId;
        private long leftMoney;
        private long totalInvestWant;
        private long totalMoney;
        private long totalInvest;
        private long totalProfit;
        private long totalProfitWant;
        private long freezeMoney;
        private long freezeMoneyWant;

        public long getUsersId() {
            return usersId;
        }

        public long getLeftMoney() {
            return leftMoney;
        }

        public long getTotalInvestWant() {
            return totalInvestWant;
        }

        public long getTotalMoney() {
            return totalMoney;
        }

        public long getTotalInvest() {
            return totalInvest;
        }

        public long getTotalProfit() {
            return totalProfit;
        }

        public long getTotalProfitWant() {
            return totalProfitWant;
        }

        public long getFreezeMoney() {
            return freezeMoney;
        }

        public long getFreezeMoneyWant() {
            return freezeMoneyWant;
        }
    }

    /** Cash coupon (现金券): money and invMoney in cents, invTerm the longest term it allows. */
    public static class CouponsBean implements Parcelable {
        private String id;
        private long money;
        private long invMoney;
        private int invTerm;
        private String note;
        private int isAlways;
        private long overTime;

        public String getId() {
            return id;
        }

        public long getMoney() {
            return money;
        }

        public long getInvMoney() {
            return invMoney;
        }

        public int getInvTerm() {
            return invTerm;
        }

        public String getNote() {
            return note;
        }

        public int getIsAlways() {
            return isAlways;
        }

        public long getOverTime() {
            return overTime;
        }

        /**
         * Declaring the protected Parcel constructor removes the implicit default constructor, so
         * this explicit no-argument constructor keeps one available.
         */
        public CouponsBean() {
        }

        /**
         * The order is id, money, invMoney, invTerm, note, isAlways, overTime, read as string,
         * long, long, int, string, int, long. This matches writeToParcel one for one. Reading an
         * int where a long was written would consume 4 of its 8 bytes and misread everything after
         * it.
         */
        protected CouponsBean(Parcel in) {
            id = in.readString();
            money = in.readLong();
            invMoney = in.readLong();
            invTerm = in.readInt();
            note = in.readString();
            isAlways = in.readInt();
            overTime = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeLong(money);
            dest.writeLong(invMoney);
            dest.writeInt(invTerm);
            dest.writeString(note);
            dest.writeInt(isAlways);
            dest.writeLong(overTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds cash coupons from a Parcel. newArray only sizes an array that the framework
         * fills.
         */
        public static final Creator<CouponsBean> CREATOR = new Creator<CouponsBean>() {
            @Override
            public CouponsBean createFromParcel(Parcel in) {
                return new CouponsBean(in);
            }

            @Override
            public CouponsBean[] newArray(int size) {
                return new CouponsBean[size];
            }
        };
    }

    /** Rate coupon (加息券): interestrate in percent; invTermMin..invTerm the terms it allows (0 = open). */
    public static class CouponInterestsBean implements Parcelable {
        private String id;
        /**
         * The rate is kept as text, so any arithmetic on it needs parsing first. The parcel moves
         * it with writeString.
         */
        private String interestrate;
        private int invTerm;
        private int invTermMin;
        private String note;
        private int isAlways;
        private long overTime;

        public String getId() {
            return id;
        }

        public String getInterestrate() {
            return interestrate;
        }

        public int getInvTerm() {
            return invTerm;
        }

        public int getInvTermMin() {
            return invTermMin;
        }

        public String getNote() {
            return note;
        }

        public int getIsAlways() {
            return isAlways;
        }

        public long getOverTime() {
            return overTime;
        }

        public CouponInterestsBean() {
        }

        /**
         * Reads two strings, two ints, a string, an int and a long, in the same order that
         * writeToParcel writes them. invTerm comes before invTermMin on both sides.
         */
        protected CouponInterestsBean(Parcel in) {
            id = in.readString();
            interestrate = in.readString();
            invTerm = in.readInt();
            invTermMin = in.readInt();
            note = in.readString();
            isAlways = in.readInt();
            overTime = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(interestrate);
            dest.writeInt(invTerm);
            dest.writeInt(invTermMin);
            dest.writeString(note);
            dest.writeInt(isAlways);
            dest.writeLong(overTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds rate coupons from a Parcel on the receiving screen.
         */
        public static final Creator<CouponInterestsBean> CREATOR = new Creator<CouponInterestsBean>() {
            @Override
            public CouponInterestsBean createFromParcel(Parcel in) {
                return new CouponInterestsBean(in);
            }

            @Override
            public CouponInterestsBean[] newArray(int size) {
                return new CouponInterestsBean[size];
            }
        };
    }

    /** Capital coupon (本金券): money and invMoney in cents; isAlways "1" = never expires. */
    public static class CouponCapitalBean implements Parcelable {
        private String id;
        private long money;
        private long invMoney;
        private int invTerm;
        private int invTermMin;
        private String note;
        /**
         * Unlike the other two coupon classes, isAlways here is a String. For that reason its
         * parcel code uses readString and writeString, while theirs uses readInt and writeInt.
         * Changing the type means changing both Parcel calls together.
         */
        private String isAlways;
        private long overTime;

        public String getId() {
            return id;
        }

        public long getMoney() {
            return money;
        }

        public long getInvMoney() {
            return invMoney;
        }

        public int getInvTerm() {
            return invTerm;
        }

        public int getInvTermMin() {
            return invTermMin;
        }

        public String getNote() {
            return note;
        }

        public String getIsAlways() {
            return isAlways;
        }

        public long getOverTime() {
            return overTime;
        }

        public CouponCapitalBean() {
        }

        /**
         * The order differs from CouponsBean: invTermMin comes right after invTerm, and isAlways
         * is read as a string. It must stay in step with writeToParcel.
         */
        protected CouponCapitalBean(Parcel in) {
            id = in.readString();
            money = in.readLong();
            invMoney = in.readLong();
            invTerm = in.readInt();
            invTermMin = in.readInt();
            note = in.readString();
            isAlways = in.readString();
            overTime = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeLong(money);
            dest.writeLong(invMoney);
            dest.writeInt(invTerm);
            dest.writeInt(invTermMin);
            dest.writeString(note);
            dest.writeString(isAlways);
            dest.writeLong(overTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds capital coupons from a Parcel. newArray returns an array of the given size with
         * no elements filled in.
         */
        public static final Creator<CouponCapitalBean> CREATOR = new Creator<CouponCapitalBean>() {
            @Override
            public CouponCapitalBean createFromParcel(Parcel in) {
                return new CouponCapitalBean(in);
            }

            @Override
            public CouponCapitalBean[] newArray(int size) {
                return new CouponCapitalBean[size];
            }
        };
    }
}
