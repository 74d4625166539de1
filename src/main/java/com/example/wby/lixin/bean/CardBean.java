/*
 * Models coupons as plain read-only holders. The outer class wraps one list of the mixed-kind
 * coupon shape, and three per-kind shapes each carry an id and a use status. DrawGiftBean reuses
 * the three per-kind shapes for its prize lists, so a field change here changes both replies. No
 * class here declares a setter or a constructor that fills fields, and the classes share no state
 * and need no call order.
 */
package com.example.wby.lixin.bean;

import java.util.List;

/**
 * A page of the user's coupons (/User/getCoupons). Amounts are in cents; overTime is in
 * milliseconds; isAlways "1" or 1 means the coupon never expires. The nested coupon classes are
 * also the items of the invite-prize list.
 */
public class CardBean {
    /**
     * Nothing in this class assigns it, so it stays null unless filled from outside; check it
     * before iterating.
     */
    private List<CommonCouponsBean> commonCoupons;

    public List<CommonCouponsBean> getCommonCoupons() {
        return commonCoupons;
    }

    /**
     * type "1" cash, "2" interest rate, "3" capital, "-1" trial funds.
     */
    public static class CommonCouponsBean {
        private String type;
        private String note;
        private String isAlways;
        private long overTime;
        /**
         * Held as text here, while the per-kind classes hold money as a long, so parse it before
         * doing arithmetic.
         */
        private String money;
        /**
         * A double, so a rate such as 0.5 keeps its fraction.
         */
        private double interestRate;

        public String getType() {
            return type;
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

        public String getMoney() {
            return money;
        }

        public double getInterestRate() {
            return interestRate;
        }
    }

    /**
     * Cash coupon; status "0" unused, "2" used, "3" expired.
     */
    public static class CouponBean {
        private String id;
        private String status;
        private String note;
        private long money;
        /**
         * An int here but a String in CouponCapitalBean and CommonCouponsBean, so this one is
         * compared with 1 and those with "1".
         */
        private int isAlways;
        private long overTime;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getNote() {
            return note;
        }

        public long getMoney() {
            return money;
        }

        public int getIsAlways() {
            return isAlways;
        }

        public long getOverTime() {
            return overTime;
        }
    }

    /**
     * Interest-rate coupon; couponstatus 0 unused, 2 used, 3 expired.
     */
    public static class CouponInterestsBean {
        private String id;
        /**
         * An int, unlike the String status of the cash and capital kinds, so a used coupon is
         * tested with 2 here and with "2" there.
         */
        private int couponstatus;
        private String note;
        private double interestrate;
        private int isAlways;
        private long overTime;

        public String getId() {
            return id;
        }

        public int getCouponstatus() {
            return couponstatus;
        }

        public String getNote() {
            return note;
        }

        public double getInterestrate() {
            return interestrate;
        }

        public int getIsAlways() {
            return isAlways;
        }

        public long getOverTime() {
            return overTime;
        }
    }

    /**
     * Capital coupon; status "0" unused, "2" used, "3" expired.
     */
    public static class CouponCapitalBean {
        private String id;
        private String status;
        private String note;
        /**
         * A long count of cents, so 10000 means 100.00.
         */
        private long money;
        private String isAlways;
        private long overTime;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getNote() {
            return note;
        }

        public long getMoney() {
            return money;
        }

        public String getIsAlways() {
            return isAlways;
        }

        public long getOverTime() {
            return overTime;
        }
    }
}
