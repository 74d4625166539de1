/*
 * Holds the logged-in home reply: account figures, purchase flags, newcomer products, the newest
 * notice and message times, bank card parts, an avatar string and the default address. Only the
 * account figures are Parcelable, so only they can be passed whole to another screen; the other
 * nested classes stay within this reply. Every field is read through a getter and none has a
 * setter.
 */
package com.example.wby.lixin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of /Views/indexUser: the logged-in user's home snapshot. Money values are in cents.
 */
public class IndexLoginBean {

    private UsersInfoBean usersInfo;
    private UsersBean users;
    private List<ProductBean> freshPros;
    private List<TopBean> platNoticeTop;
    private List<TopBean> pushMessageTop;
    private AccountsBean accounts;
    private String img;
    private AddressBean address;

    public UsersInfoBean getUsersInfo() {
        return usersInfo;
    }

    public UsersBean getUsers() {
        return users;
    }

    public List<ProductBean> getFreshPros() {
        return freshPros;
    }

    public List<TopBean> getPlatNoticeTop() {
        return platNoticeTop;
    }

    public List<TopBean> getPushMessageTop() {
        return pushMessageTop;
    }

    public AccountsBean getAccounts() {
        return accounts;
    }

    public String getImg() {
        return img;
    }

    public AddressBean getAddress() {
        return address;
    }

    /**
     * The account figures handed to the account screens as the "bean" extra.
     */
    public static class UsersInfoBean implements Parcelable {

        /**
         * Android looks up this name when unparcelling; it passes the Parcel to the protected
         * constructor, which must mirror writeToParcel.
         */
        public static final Creator<UsersInfoBean> CREATOR = new Creator<UsersInfoBean>() {
            @Override
            public UsersInfoBean createFromParcel(Parcel source) {
                return new UsersInfoBean(source);
            }

            @Override
            public UsersInfoBean[] newArray(int size) {
                return new UsersInfoBean[size];
            }
        };
        private String level;
        private long insertTime;
        /** Birthday in ms, as text; null before a card is bound. */
        private String birthday;
        private String isBindBank;
        /**
         * Each amount is a long count of cents, so 12345 means 123.45, and a long holds totals
         * above the int limit of 2147483647 cents.
         */
        private long totalInvest;
        private long totalInvestWant;
        private long leftMoney;
        private long totalMoney;
        private long totalProfit;
        private long totalProfitWant;
        private long freezeMoney;
        private long freezeMoneyWant;

        /**
         * Kept because the Parcel constructor removes Java's implicit no-argument one.
         */
        public UsersInfoBean() {
        }

        /**
         * Twelve reads in a fixed order: level, insertTime, birthday and isBindBank, then the
         * eight long amounts from totalInvest to freezeMoneyWant. A mismatch with writeToParcel
         * raises no error, but it moves values between fields; if two long lines traded places,
         * leftMoney and totalMoney would swap.
         */
        protected UsersInfoBean(Parcel in) {
            this.level = in.readString();
            this.insertTime = in.readLong();
            // readString gives back null for a null that writeString stored, so a null birthday
            // survives the round trip.
            this.birthday = in.readString();
            this.isBindBank = in.readString();
            this.totalInvest = in.readLong();
            this.totalInvestWant = in.readLong();
            this.leftMoney = in.readLong();
            this.totalMoney = in.readLong();
            this.totalProfit = in.readLong();
            this.totalProfitWant = in.readLong();
            this.freezeMoney = in.readLong();
            this.freezeMoneyWant = in.readLong();
        }

        public String getLevel() {
            return level;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIsBindBank() {
            return isBindBank;
        }

        public long getTotalInvest() {
            return totalInvest;
        }

        public long getTotalInvestWant() {
            return totalInvestWant;
        }

        public long getLeftMoney() {
            return leftMoney;
        }

        public long getTotalMoney() {
            return totalMoney;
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

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order matches the Parcel constructor exactly; a new field must go in at
            // the same position in both.
            dest.writeString(this.level);
            dest.writeLong(this.insertTime);
            dest.writeString(this.birthday);
            dest.writeString(this.isBindBank);
            dest.writeLong(this.totalInvest);
            dest.writeLong(this.totalInvestWant);
            dest.writeLong(this.leftMoney);
            dest.writeLong(this.totalMoney);
            dest.writeLong(this.totalProfit);
            dest.writeLong(this.totalProfitWant);
            dest.writeLong(this.freezeMoney);
            dest.writeLong(this.freezeMoneyWant);
        }
    }

    public static class UsersBean {
        /** "0" while the newcomer product has not been bought. */
        private String buyFreshmanProduct;
        private String buyFreshmanProductPaid;
        private String payPassword;

        public String getBuyFreshmanProduct() {
            return buyFreshmanProduct;
        }

        public String getBuyFreshmanProductPaid() {
            return buyFreshmanProductPaid;
        }

        public String getPayPassword() {
            return payPassword;
        }
    }

    /** The newest platform notice or push message; only its time is read. */
    public static class TopBean {
        private long insertTime;

        public long getInsertTime() {
            return insertTime;
        }
    }

    /**
     * Holds only the account name and the first and last parts of the card number; there is no
     * field for the full number.
     */
    public static class AccountsBean {
        private String bankAccountName;
        private String cardTop;
        private String cardLast;

        public String getBankAccountName() {
            return bankAccountName;
        }

        public String getCardTop() {
            return cardTop;
        }

        public String getCardLast() {
            return cardLast;
        }
    }

    /** The default delivery address. */
    public static class AddressBean {
        private int id;
        private String contractName;
        private String phoneOpen;
        private String address;
        private String addressDetail;

        public int getId() {
            return id;
        }

        public String getContractName() {
            return contractName;
        }

        public String getPhoneOpen() {
            return phoneOpen;
        }

        public String getAddress() {
            return address;
        }

        public String getAddressDetail() {
            return addressDetail;
        }
    }
}
