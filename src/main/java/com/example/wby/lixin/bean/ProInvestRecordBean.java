/*
 * Holds a count and a list of investor entries for one product, with nested InvestorsBean as the
 * record for each entry. Every member is a plain field with a getter and setter, so no state is
 * derived and no call order is required. Neither type implements Parcelable or Serializable.
 */
package com.example.wby.lixin.bean;

import java.util.List;

public class ProInvestRecordBean {
    /**
     * Stored independently of the list: nothing here keeps it equal to Investors.size(), and it
     * stays 0 until setCount is called.
     */
    private int count;
    /**
     * The capitalised field name is used as it stands; the field is null until setInvestors is
     * called, so callers must check before iterating.
     */
    private List<InvestorsBean> Investors;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<InvestorsBean> getInvestors() {
        return Investors;
    }

    public void setInvestors(List<InvestorsBean> Investors) {
        this.Investors = Investors;
    }

    public static class InvestorsBean {
        /**
         * Primitive long fields such as this one default to 0 rather than null when never set.
         */
        private long copies;
        private String id;
        private long insertTime;
        private String productId;
        private String userPhoto;
        private String usernameHide;
        private long usersId;
        private double vipRate;

        public long getCopies() {
            return copies;
        }

        public void setCopies(long copies) {
            this.copies = copies;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }

        public String getUsernameHide() {
            return usernameHide;
        }

        public void setUsernameHide(String usernameHide) {
            this.usernameHide = usernameHide;
        }

        public long getUsersId() {
            return usersId;
        }

        public void setUsersId(long usersId) {
            this.usersId = usersId;
        }

        public double getVipRate() {
            return vipRate;
        }

        public void setVipRate(double vipRate) {
            this.vipRate = vipRate;
        }
    }
}
