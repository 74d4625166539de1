/*
 * Models a response that pairs a record count with a list of investment records, each record
 * carrying amounts, rates, long-valued time fields, string identifiers and two nested objects, one
 * for a product and one for a repeat-investment application. The list element and both nested
 * types implement Parcelable: writeToParcel puts every field into the Parcel in a fixed order, and
 * the protected Parcel constructor, reached through each CREATOR, reads them back in that same
 * order. A record writes its nested objects inline, so unmarshalling a record also unmarshals its
 * product and application. The outer holder itself is not Parcelable, so only the records can
 * travel through a Parcel.
 */
package com.example.wby.lixin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Plain holder with getters and setters only; it does not implement Parcelable, so a caller that
 * needs its data in a Parcel writes the records rather than this object.
 */
public class MyEarnRecordBean {

    /**
     * Stored as given; nothing here ties it to the size of the Investors list, so a count of 3
     * beside a list of 2 entries is kept unchanged.
     */
    private int count;
    /**
     * Capitalised name kept as written; the getter returns this stored reference itself, so a
     * caller that edits the returned list edits this object's data, and the field stays null until
     * setInvestors is called.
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

    /**
     * One record in the list. Its Parcel layout is exactly the sequence in writeToParcel: 22
     * values, two of which are nested Parcelables written together with their class name, and the
     * Parcel constructor must read them in the same order and with the same types.
     */
    public static class InvestorsBean implements Parcelable{

        /**
         * Fields mix numeric types: couponCapital, couponCapitalProfit and clearMoney are long and
         * hold only whole values, while inMoney, coupon and expectEarnings are double, so each
         * field's Parcel call must match its type (writeLong/readLong versus
         * writeDouble/readDouble).
         */
        private long couponCapital;
        private long couponCapitalProfit;
        private long clearTime;
        private double annualEarnings;
        /**
         * id and productId are Strings while usersId is a long; the String fields may be null and
         * come back as null after a Parcel round trip.
         */
        private String id;
        private long usersId;
        private String productId;
        private long insertTime;
        private long copies;
        private double expectEarnings;
        private String investorStatus;
        private double inMoney;
        private double coupon;
        private double couponAnnualRate;
        private long clearMoney;
        private long finishTime;
        private long payTime;
        /**
         * Nested product object; it may be null, in which case writeParcelable records a null and
         * readParcelable hands back null.
         */
        private FixedProductOpenBean fixedProductOpen;
        private String userPhoto;
        private String usernameHide;
        private double vipRate;
        /**
         * Nested application object, handled the same way as fixedProductOpen and likewise allowed
         * to be null.
         */
        private RepeatInvApplyBean repeatInvApply;

        public long getCouponCapital() {
            return couponCapital;
        }

        public void setCouponCapital(long couponCapital) {
            this.couponCapital = couponCapital;
        }

        public long getCouponCapitalProfit() {
            return couponCapitalProfit;
        }

        public void setCouponCapitalProfit(long couponCapitalProfit) {
            this.couponCapitalProfit = couponCapitalProfit;
        }

        public long getClearTime() {
            return clearTime;
        }

        public void setClearTime(long clearTime) {
            this.clearTime = clearTime;
        }

        public double getAnnualEarnings() {
            return annualEarnings;
        }

        public void setAnnualEarnings(double annualEarnings) {
            this.annualEarnings = annualEarnings;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getUsersId() {
            return usersId;
        }

        public void setUsersId(long usersId) {
            this.usersId = usersId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public long getCopies() {
            return copies;
        }

        public void setCopies(long copies) {
            this.copies = copies;
        }

        public double getExpectEarnings() {
            return expectEarnings;
        }

        public void setExpectEarnings(double expectEarnings) {
            this.expectEarnings = expectEarnings;
        }

        public String getInvestorStatus() {
            return investorStatus;
        }

        public void setInvestorStatus(String investorStatus) {
            this.investorStatus = investorStatus;
        }

        public double getInMoney() {
            return inMoney;
        }

        public void setInMoney(double inMoney) {
            this.inMoney = inMoney;
        }

        public double getCoupon() {
            return coupon;
        }

        public void setCoupon(double coupon) {
            this.coupon = coupon;
        }

        public double getCouponAnnualRate() {
            return couponAnnualRate;
        }

        public void setCouponAnnualRate(double couponAnnualRate) {
            this.couponAnnualRate = couponAnnualRate;
        }

        public long getClearMoney() {
            return clearMoney;
        }

        public void setClearMoney(long clearMoney) {
            this.clearMoney = clearMoney;
        }

        public long getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(long finishTime) {
            this.finishTime = finishTime;
        }

        public long getPayTime() {
            return payTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public FixedProductOpenBean getFixedProductOpen() {
            return fixedProductOpen;
        }

        public void setFixedProductOpen(FixedProductOpenBean fixedProductOpen) {
            this.fixedProductOpen = fixedProductOpen;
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

        public double getVipRate() {
            return vipRate;
        }

        public void setVipRate(double vipRate) {
            this.vipRate = vipRate;
        }

        public RepeatInvApplyBean getRepeatInvApply() {
            return repeatInvApply;
        }

        public void setRepeatInvApply(RepeatInvApplyBean repeatInvApply) {
            this.repeatInvApply = repeatInvApply;
        }

        /**
         * Needed because declaring the Parcel constructor removes Java's implicit no-argument one;
         * every numeric field starts at 0 and every object field at null until setters run.
         */
        public InvestorsBean(){
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
         * names, so a swapped or skipped read shifts every later value: reading copies with
         * readInt where writeLong wrote 8 bytes would leave 4 bytes unread and misalign
         * expectEarnings and everything after it.
         */
        protected InvestorsBean(Parcel in) {
            couponCapital = in.readLong();
            couponCapitalProfit = in.readLong();
            clearTime = in.readLong();
            annualEarnings = in.readDouble();
            id = in.readString();
            usersId = in.readLong();
            productId = in.readString();
            insertTime = in.readLong();
            copies = in.readLong();
            expectEarnings = in.readDouble();
            investorStatus = in.readString();
            inMoney = in.readDouble();
            coupon = in.readDouble();
            couponAnnualRate = in.readDouble();
            clearMoney = in.readLong();
            finishTime = in.readLong();
            payTime = in.readLong();
            // The class loader of the nested type lets the Parcel resolve the class name stored by
            // writeParcelable and find its CREATOR; the nested object's own fields are read here,
            // between payTime and userPhoto, because that is where writeToParcel placed them.
            fixedProductOpen = in.readParcelable(FixedProductOpenBean.class.getClassLoader());
            userPhoto = in.readString();
            usernameHide = in.readString();
            vipRate = in.readDouble();
            // Last read, matching the last write; adding a field means appending a write in
            // writeToParcel and a read here at the same position.
            repeatInvApply = in.readParcelable(RepeatInvApplyBean.class.getClassLoader());
        }

        /**
         * Android looks up this public static final field by name to rebuild records from a
         * Parcel, so it must keep the name CREATOR.
         */
        public static final Creator<InvestorsBean> CREATOR = new Creator<InvestorsBean>() {
            @Override
            public InvestorsBean createFromParcel(Parcel in) {
                return new InvestorsBean(in);
            }

            @Override
            public InvestorsBean[] newArray(int size) {
                // Supplies correctly typed arrays of the requested size to Parcel methods that
                // rebuild arrays; every slot starts as null.
                return new InvestorsBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 means the flattened record holds no file descriptors; both nested types report 0
            // as well.
            return 0;
        }

        /**
         * Writes the 22 values in the order the Parcel constructor reads them; the caller's flags
         * are passed down to both nested writeParcelable calls so the nested objects see the same
         * write context.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(couponCapital);
            dest.writeLong(couponCapitalProfit);
            dest.writeLong(clearTime);
            dest.writeDouble(annualEarnings);
            dest.writeString(id);
            dest.writeLong(usersId);
            dest.writeString(productId);
            dest.writeLong(insertTime);
            dest.writeLong(copies);
            dest.writeDouble(expectEarnings);
            dest.writeString(investorStatus);
            dest.writeDouble(inMoney);
            dest.writeDouble(coupon);
            dest.writeDouble(couponAnnualRate);
            dest.writeLong(clearMoney);
            dest.writeLong(finishTime);
            dest.writeLong(payTime);
            // Writes the nested object's class name followed by its own fields, so its full layout
            // sits here inline, before userPhoto.
            dest.writeParcelable(fixedProductOpen, flags);
            dest.writeString(userPhoto);
            dest.writeString(usernameHide);
            dest.writeDouble(vipRate);
            dest.writeParcelable(repeatInvApply, flags);
        }

        /**
         * Nested application record with its own ten-value Parcel layout; its id is a long, unlike
         * the String id of the enclosing record, so its Parcel calls use writeLong/readLong.
         */
        public static class RepeatInvApplyBean implements Parcelable{

            private long id;
            private String proId;
            private String proName;
            private long userId;
            private double inMoney;
            private String status;
            private double addRate;
            private String invId;
            private long insertTime;
            private String type;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getProId() {
                return proId;
            }

            public void setProId(String proId) {
                this.proId = proId;
            }

            public String getProName() {
                return proName;
            }

            public void setProName(String proName) {
                this.proName = proName;
            }

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public double getInMoney() {
                return inMoney;
            }

            public void setInMoney(double inMoney) {
                this.inMoney = inMoney;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public double getAddRate() {
                return addRate;
            }

            public void setAddRate(double addRate) {
                this.addRate = addRate;
            }

            public String getInvId() {
                return invId;
            }

            public void setInvId(String invId) {
                this.invId = invId;
            }

            public long getInsertTime() {
                return insertTime;
            }

            public void setInsertTime(long insertTime) {
                this.insertTime = insertTime;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Kept beside the Parcel constructor so an empty instance can be built; fields start
             * at 0 or null.
             */
            public RepeatInvApplyBean(){
            }

            /**
             * Mirrors writeToParcel below: longs, strings and doubles come back in the same
             * sequence, with null strings returning as null.
             */
            protected RepeatInvApplyBean(Parcel in) {
                id = in.readLong();
                proId = in.readString();
                proName = in.readString();
                userId = in.readLong();
                inMoney = in.readDouble();
                status = in.readString();
                addRate = in.readDouble();
                invId = in.readString();
                insertTime = in.readLong();
                type = in.readString();
            }

            /**
             * Looked up by name when the enclosing record's readParcelable meets this class name
             * in the Parcel.
             */
            public static final Creator<RepeatInvApplyBean> CREATOR = new Creator<RepeatInvApplyBean>() {
                @Override
                public RepeatInvApplyBean createFromParcel(Parcel in) {
                    return new RepeatInvApplyBean(in);
                }

                @Override
                public RepeatInvApplyBean[] newArray(int size) {
                    return new RepeatInvApplyBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Flattens the ten fields in constructor order; flags goes unused because no field
             * here is itself a Parcelable.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(id);
                dest.writeString(proId);
                dest.writeString(proName);
                dest.writeLong(userId);
                dest.writeDouble(inMoney);
                dest.writeString(status);
                dest.writeDouble(addRate);
                dest.writeString(invId);
                dest.writeLong(insertTime);
                dest.writeString(type);
            }
        }

        /**
         * Nested product record carried inside each investment record; its 22-value Parcel layout
         * is written and read inline as part of the enclosing record.
         */
        public static class FixedProductOpenBean implements Parcelable{

            private String id;
            private String title;
            private double actualEarnings;
            /**
             * userCount and lcqx are int and go through writeInt/readInt, while the copy counts
             * and atleastMoney are long; changing the type of one of these fields means changing
             * both of its Parcel calls.
             */
            private int userCount;
            private long atleastMoney;
            private int lcqx;
            /**
             * financingAmount and detailInfoList are Strings here, whereas the product bean in
             * NewStandardBean declares fields of the same names as Object, so copying from that
             * bean into this one needs a cast or conversion.
             */
            private String financingAmount;
            /**
             * allCopies, hasCopies and leftCopies are stored independently; nothing here derives
             * one from the others.
             */
            private long allCopies;
            private long hasCopies;
            private long leftCopies;
            private String calcInterestWay;
            private String payInterestWay;
            private long endTime;
            private String cgcpType;
            private String feature;
            private double baseEarnings;
            private String productStatus;
            private String isRecommend;
            private String description;
            private String productImageUrl;
            private String contractName;
            private String detailInfoList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public double getActualEarnings() {
                return actualEarnings;
            }

            public void setActualEarnings(double actualEarnings) {
                this.actualEarnings = actualEarnings;
            }

            public int getUserCount() {
                return userCount;
            }

            public void setUserCount(int userCount) {
                this.userCount = userCount;
            }

            public long getAtleastMoney() {
                return atleastMoney;
            }

            public void setAtleastMoney(long atleastMoney) {
                this.atleastMoney = atleastMoney;
            }

            public int getLcqx() {
                return lcqx;
            }

            public void setLcqx(int lcqx) {
                this.lcqx = lcqx;
            }

            public String getFinancingAmount() {
                return financingAmount;
            }

            public void setFinancingAmount(String financingAmount) {
                this.financingAmount = financingAmount;
            }

            public long getAllCopies() {
                return allCopies;
            }

            public void setAllCopies(long allCopies) {
                this.allCopies = allCopies;
            }

            public long getHasCopies() {
                return hasCopies;
            }

            public void setHasCopies(long hasCopies) {
                this.hasCopies = hasCopies;
            }

            public long getLeftCopies() {
                return leftCopies;
            }

            public void setLeftCopies(long leftCopies) {
                this.leftCopies = leftCopies;
            }

            public String getCalcInterestWay() {
                return calcInterestWay;
            }

            public void setCalcInterestWay(String calcInterestWay) {
                this.calcInterestWay = calcInterestWay;
            }

            public String getPayInterestWay() {
                return payInterestWay;
            }

            public void setPayInterestWay(String payInterestWay) {
                this.payInterestWay = payInterestWay;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public String getCgcpType() {
                return cgcpType;
            }

            public void setCgcpType(String cgcpType) {
                this.cgcpType = cgcpType;
            }

            public String getFeature() {
                return feature;
            }

            public void setFeature(String feature) {
                this.feature = feature;
            }

            public double getBaseEarnings() {
                return baseEarnings;
            }

            public void setBaseEarnings(double baseEarnings) {
                this.baseEarnings = baseEarnings;
            }

            public String getProductStatus() {
                return productStatus;
            }

            public void setProductStatus(String productStatus) {
                this.productStatus = productStatus;
            }

            public String getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(String isRecommend) {
                this.isRecommend = isRecommend;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getProductImageUrl() {
                return productImageUrl;
            }

            public void setProductImageUrl(String productImageUrl) {
                this.productImageUrl = productImageUrl;
            }

            public String getContractName() {
                return contractName;
            }

            public void setContractName(String contractName) {
                this.contractName = contractName;
            }

            public String getDetailInfoList() {
                return detailInfoList;
            }

            public void setDetailInfoList(String detailInfoList) {
                this.detailInfoList = detailInfoList;
            }

            /**
             * Empty instance for setter-based filling; without it the Parcel constructor would be
             * the only one.
             */
            public FixedProductOpenBean() {
            }

            /**
             * Reads the 22 values back in write order; it runs while the enclosing record's
             * constructor sits between payTime and userPhoto, so any mismatch here also corrupts
             * the rest of that record.
             */
            protected FixedProductOpenBean(Parcel in) {
                id = in.readString();
                title = in.readString();
                actualEarnings = in.readDouble();
                userCount = in.readInt();
                atleastMoney = in.readLong();
                lcqx = in.readInt();
                financingAmount = in.readString();
                allCopies = in.readLong();
                hasCopies = in.readLong();
                leftCopies = in.readLong();
                calcInterestWay = in.readString();
                payInterestWay = in.readString();
                endTime = in.readLong();
                cgcpType = in.readString();
                feature = in.readString();
                baseEarnings = in.readDouble();
                productStatus = in.readString();
                isRecommend = in.readString();
                description = in.readString();
                productImageUrl = in.readString();
                contractName = in.readString();
                detailInfoList = in.readString();
            }

            /**
             * Required by readParcelable in the enclosing record, which finds it by this exact
             * name.
             */
            public static final Creator<FixedProductOpenBean> CREATOR = new Creator<FixedProductOpenBean>() {
                @Override
                public FixedProductOpenBean createFromParcel(Parcel in) {
                    return new FixedProductOpenBean(in);
                }

                @Override
                public FixedProductOpenBean[] newArray(int size) {
                    return new FixedProductOpenBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes in the same order the constructor reads; the flags passed in by the enclosing
             * record go unused because no field here is Parcelable.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(title);
                dest.writeDouble(actualEarnings);
                dest.writeInt(userCount);
                dest.writeLong(atleastMoney);
                dest.writeInt(lcqx);
                dest.writeString(financingAmount);
                dest.writeLong(allCopies);
                dest.writeLong(hasCopies);
                dest.writeLong(leftCopies);
                dest.writeString(calcInterestWay);
                dest.writeString(payInterestWay);
                dest.writeLong(endTime);
                dest.writeString(cgcpType);
                dest.writeString(feature);
                dest.writeDouble(baseEarnings);
                dest.writeString(productStatus);
                dest.writeString(isRecommend);
                dest.writeString(description);
                dest.writeString(productImageUrl);
                dest.writeString(contractName);
                dest.writeString(detailInfoList);
            }
        }
    }
}
