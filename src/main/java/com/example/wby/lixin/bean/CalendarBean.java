/*
 * Holds a month of repayments as two lists of days, each day a date string with the entries due on
 * it. Gift orders sit in InvestorsExpBean days and fixed-term investments in InvestorsFixBean
 * days. The gift order inside a gift entry, a fixed-term entry and that entry's product are
 * Parcelable, so they can go into an Intent or Bundle. Each of them reads its fields back in the
 * exact order writeToParcel wrote them, and the nested product travels by writeParcelable. All
 * state sits in private fields exposed through getters, with no setters.
 */
package com.example.wby.lixin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A month of repayments (/User/getInterestDetails), grouped by day ("yyyy-MM-dd"): investorsExp
 * holds the gift (白拿) orders due, investorsFix the fixed-term investments. Amounts are in cents,
 * times in milliseconds.
 */
public class CalendarBean {
    /**
     * Days of gift orders due. The getter returns this list as it is, or null if it was never
     * filled.
     */
    private List<InvestorsExpBean> investorsExp;
    /**
     * Days of fixed-term investments due, returned the same way.
     */
    private List<InvestorsFixBean> investorsFix;

    public List<InvestorsExpBean> getInvestorsExp() {
        return investorsExp;
    }

    public List<InvestorsFixBean> getInvestorsFix() {
        return investorsFix;
    }

    /**
     * One day of gift-order repayments: the day string and the entries due on it. Unlike the order
     * inside each entry, it is not Parcelable.
     */
    public static class InvestorsExpBean {
        private String yearMonthDay;
        private List<InvestorsOpensBean> investorsOpens;

        /**
         * The day is kept as a plain string and is not parsed here.
         */
        public String getYearMonthDay() {
            return yearMonthDay;
        }

        public List<InvestorsOpensBean> getInvestorsOpens() {
            return investorsOpens;
        }

        /**
         * One gift-order entry of a day. Its clearTime and inMoney are fields of the entry itself,
         * separate from the clear_time and inv_money inside the order.
         */
        public static class InvestorsOpensBean {
            private long clearTime;
            /**
             * This is a long here but a double in the fixed-term entry, so code that sums both
             * kinds must convert one of them.
             */
            private long inMoney;
            private ExpectProjectSendOpenBean expectProjectSendOpen;

            public long getClearTime() {
                return clearTime;
            }

            public long getInMoney() {
                return inMoney;
            }

            public ExpectProjectSendOpenBean getExpectProjectSendOpen() {
                return expectProjectSendOpen;
            }

            /**
             * The gift order due; return_money is what comes back, in cents; inv_type "0" returns the
             * principal only.
             */
            public static class ExpectProjectSendOpenBean implements Parcelable {
                private long return_money;
                private String inv_type;
                private String orderid;
                private String title;
                private String introduction;
                private String product_image_url;
                private String contract_name;
                private String phone;
                private String address;
                private String address_detail;
                private String note;
                private String orderstatus;
                private String express_company;
                private String express_code;
                private long inv_money;
                /**
                 * The only int field: it is written with writeInt and read with readInt, so
                 * changing its type means changing both sides.
                 */
                private int inv_time;
                private long insert_time;
                private long finish_time;
                private long clear_time;

                /**
                 * Android rebuilds the order from a Parcel through this CREATOR; newArray only
                 * makes an empty array of the requested size.
                 */
                public static final Creator<ExpectProjectSendOpenBean> CREATOR = new Creator<ExpectProjectSendOpenBean>() {
                    @Override
                    public ExpectProjectSendOpenBean createFromParcel(Parcel source) {
                        return new ExpectProjectSendOpenBean(source);
                    }

                    @Override
                    public ExpectProjectSendOpenBean[] newArray(int size) {
                        return new ExpectProjectSendOpenBean[size];
                    }
                };

                /**
                 * Reads the nineteen values in writeToParcel's order: return_money, the thirteen
                 * strings from inv_type to express_code, inv_money, inv_time, then the three
                 * times. A field added in one method but not at the same place in the other shifts
                 * every later read.
                 */
                protected ExpectProjectSendOpenBean(Parcel in) {
                    this.return_money = in.readLong();
                    // readString returns null for a string written as null, so a missing address
                    // or express code comes back as null.
                    this.inv_type = in.readString();
                    this.orderid = in.readString();
                    this.title = in.readString();
                    this.introduction = in.readString();
                    this.product_image_url = in.readString();
                    this.contract_name = in.readString();
                    this.phone = in.readString();
                    this.address = in.readString();
                    this.address_detail = in.readString();
                    this.note = in.readString();
                    this.orderstatus = in.readString();
                    this.express_company = in.readString();
                    this.express_code = in.readString();
                    // Reading a long where an int was written, or the reverse, misaligns every
                    // later value without failing at this point.
                    this.inv_money = in.readLong();
                    this.inv_time = in.readInt();
                    this.insert_time = in.readLong();
                    this.finish_time = in.readLong();
                    this.clear_time = in.readLong();
                }

                public long getReturn_money() {
                    return return_money;
                }

                public String getInv_type() {
                    return inv_type;
                }

                public String getOrderid() {
                    return orderid;
                }

                public String getTitle() {
                    return title;
                }

                public String getIntroduction() {
                    return introduction;
                }

                public String getProduct_image_url() {
                    return product_image_url;
                }

                public String getContract_name() {
                    return contract_name;
                }

                public String getPhone() {
                    return phone;
                }

                public String getAddress() {
                    return address;
                }

                public String getAddress_detail() {
                    return address_detail;
                }

                public String getNote() {
                    return note;
                }

                public String getOrderstatus() {
                    return orderstatus;
                }

                public String getExpress_company() {
                    return express_company;
                }

                public String getExpress_code() {
                    return express_code;
                }

                public long getInv_money() {
                    return inv_money;
                }

                public int getInv_time() {
                    return inv_time;
                }

                public long getInsert_time() {
                    return insert_time;
                }

                public long getFinish_time() {
                    return finish_time;
                }

                public long getClear_time() {
                    return clear_time;
                }

                /**
                 * 0 tells Android the object carries no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes in the same order the Parcel constructor reads; the flat fields do not
                 * use flags.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeLong(this.return_money);
                    dest.writeString(this.inv_type);
                    dest.writeString(this.orderid);
                    dest.writeString(this.title);
                    dest.writeString(this.introduction);
                    dest.writeString(this.product_image_url);
                    dest.writeString(this.contract_name);
                    dest.writeString(this.phone);
                    dest.writeString(this.address);
                    dest.writeString(this.address_detail);
                    dest.writeString(this.note);
                    dest.writeString(this.orderstatus);
                    dest.writeString(this.express_company);
                    dest.writeString(this.express_code);
                    dest.writeLong(this.inv_money);
                    dest.writeInt(this.inv_time);
                    dest.writeLong(this.insert_time);
                    dest.writeLong(this.finish_time);
                    dest.writeLong(this.clear_time);
                }
            }
        }
    }

    /**
     * One day of fixed-term repayments, shaped like the gift day. Its entries are the other
     * InvestorsOpensBean class, which shares the simple name.
     */
    public static class InvestorsFixBean {
        private String yearMonthDay;
        private List<InvestorsOpensBean> investorsOpens;

        public String getYearMonthDay() {
            return yearMonthDay;
        }

        public List<InvestorsOpensBean> getInvestorsOpens() {
            return investorsOpens;
        }

        /**
         * One fixed-term investment due that day, with the members of an investment record.
         */
        public static class InvestorsOpensBean implements Parcelable {
            private long copies;
            private long clearMoney;
            /**
             * inMoney, coupon and couponAnnualRate are doubles and go through writeDouble and
             * readDouble; the other numbers are longs.
             */
            private double inMoney;
            private double coupon;
            private double couponAnnualRate;
            private long couponCapital;
            private long clearTime;
            private long payTime;
            private String investorStatus;
            private String productId;
            /**
             * The investment's product, with only its title kept. It may be null: writeParcelable
             * writes a null marker, and readParcelable returns null for it.
             */
            private FixedProductOpenBean fixedProductOpen;

            /**
             * Used when the entry is read back out of an Intent or Bundle.
             */
            public static final Creator<InvestorsOpensBean> CREATOR = new Creator<InvestorsOpensBean>() {
                @Override
                public InvestorsOpensBean createFromParcel(Parcel source) {
                    return new InvestorsOpensBean(source);
                }

                @Override
                public InvestorsOpensBean[] newArray(int size) {
                    return new InvestorsOpensBean[size];
                }
            };

            /**
             * Reads the eleven values in the order writeToParcel writes them: two longs, three
             * doubles, three longs, two strings, then the product.
             */
            protected InvestorsOpensBean(Parcel in) {
                this.copies = in.readLong();
                this.clearMoney = in.readLong();
                this.inMoney = in.readDouble();
                this.coupon = in.readDouble();
                this.couponAnnualRate = in.readDouble();
                this.couponCapital = in.readLong();
                this.clearTime = in.readLong();
                this.payTime = in.readLong();
                this.investorStatus = in.readString();
                this.productId = in.readString();
                // The class loader of FixedProductOpenBean is passed so its CREATOR can be found
                // from the class name that writeParcelable stored ahead of the product's fields.
                this.fixedProductOpen = in.readParcelable(FixedProductOpenBean.class.getClassLoader());
            }

            public long getCopies() {
                return copies;
            }

            public long getClearMoney() {
                return clearMoney;
            }

            public double getInMoney() {
                return inMoney;
            }

            public double getCoupon() {
                return coupon;
            }

            public double getCouponAnnualRate() {
                return couponAnnualRate;
            }

            public long getCouponCapital() {
                return couponCapital;
            }

            public long getClearTime() {
                return clearTime;
            }

            public long getPayTime() {
                return payTime;
            }

            public String getInvestorStatus() {
                return investorStatus;
            }

            public String getProductId() {
                return productId;
            }

            public FixedProductOpenBean getFixedProductOpen() {
                return fixedProductOpen;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.copies);
                dest.writeLong(this.clearMoney);
                dest.writeDouble(this.inMoney);
                dest.writeDouble(this.coupon);
                dest.writeDouble(this.couponAnnualRate);
                dest.writeLong(this.couponCapital);
                dest.writeLong(this.clearTime);
                dest.writeLong(this.payTime);
                dest.writeString(this.investorStatus);
                dest.writeString(this.productId);
                // The flags are passed on, so the product is written under the same flags as this
                // entry.
                dest.writeParcelable(this.fixedProductOpen, flags);
            }

            /**
             * The product a fixed-term entry points to. It carries only its title and is
             * Parcelable so it can travel inside the entry's parcel.
             */
            public static class FixedProductOpenBean implements Parcelable {
                private String title;

                /**
                 * Rebuilds the product from the single string that writeToParcel writes.
                 */
                public static final Creator<FixedProductOpenBean> CREATOR = new Creator<FixedProductOpenBean>() {
                    @Override
                    public FixedProductOpenBean createFromParcel(Parcel source) {
                        return new FixedProductOpenBean(source);
                    }

                    @Override
                    public FixedProductOpenBean[] newArray(int size) {
                        return new FixedProductOpenBean[size];
                    }
                };

                /**
                 * Reads the one title string; a title written as null comes back null.
                 */
                protected FixedProductOpenBean(Parcel in) {
                    this.title = in.readString();
                }

                public String getTitle() {
                    return title;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // A field added here must also be read at the same place in the Parcel
                    // constructor.
                    dest.writeString(this.title);
                }
            }
        }
    }
}
