/*
 * Wraps a single product record in a plain getter-and-setter holder; neither type implements
 * Parcelable or computes anything, so values are only stored and returned. Several product fields
 * are typed Object, flags are Strings rather than booleans, and counts and amounts are int, which
 * decides what callers must cast, compare or parse when they read the product.
 */
package com.example.wby.lixin.bean;

public class NewStandardBean {

    /**
     * Null until setProduct is called, so a chained getProduct().getTitle() needs a product to be
     * present first.
     */
    private ProductBean product;

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    /**
     * Product record with 31 fields; unlike the product bean in MyEarnRecordBean it is not
     * Parcelable, and it declares allCopies, hasCopies, leftCopies and atleastMoney as int rather
     * than long.
     */
    public static class ProductBean {

        /**
         * Typed Object, like detailInfoList, financingAmount and productImageUrl; these carry no
         * compile-time type, so a caller must check the runtime class before casting, for example
         * before treating productImageUrl as a String.
         */
        private Object actualEarnings;
        /**
         * The int copy counts cap at 2147483647, while the matching fields in MyEarnRecordBean are
         * long; narrowing a long such as 3000000000 with an (int) cast gives -1294967296.
         */
        private int allCopies;
        private double annualEarnings;
        private int atleastMoney;
        private double baseEarnings;
        private String calcInterestWay;
        private String cgcpType;
        private String contractName;
        private String description;
        private Object detailInfoList;
        /**
         * The only long field in this product; the copy and money counts beside it are int.
         */
        private long endTime;
        private String feature;
        private Object financingAmount;
        private int hasCopies;
        private String id;
        /**
         * Flag-like values are Strings, so tests must compare text with equals, since == compares
         * references; calling equals on a null flag throws NullPointerException, so put the
         * literal on the left.
         */
        private String isFreshPro;
        private String isRecommend;
        private String isRepeatInv;
        private String isUseTicket;
        private double jiangLiEarnings;
        private int lcqx;
        private int leftCopies;
        private int maxBuyNum;
        /**
         * VIP levels are Strings, and compareTo orders them as text, putting "10" before "9", so
         * parse them to numbers before any range comparison.
         */
        private String maxVipLevel;
        private String minVipLevel;
        private String payInterestWay;
        private Object productImageUrl;
        private String productStatus;
        private String title;
        private int userCount;
        private String zjbz;

        /**
         * Returns the raw Object as stored; this getter performs no conversion.
         */
        public Object getActualEarnings() {
            return actualEarnings;
        }

        public void setActualEarnings(Object actualEarnings) {
            this.actualEarnings = actualEarnings;
        }

        public int getAllCopies() {
            return allCopies;
        }

        public void setAllCopies(int allCopies) {
            this.allCopies = allCopies;
        }

        public double getAnnualEarnings() {
            return annualEarnings;
        }

        public void setAnnualEarnings(double annualEarnings) {
            this.annualEarnings = annualEarnings;
        }

        public int getAtleastMoney() {
            return atleastMoney;
        }

        public void setAtleastMoney(int atleastMoney) {
            this.atleastMoney = atleastMoney;
        }

        public double getBaseEarnings() {
            return baseEarnings;
        }

        public void setBaseEarnings(double baseEarnings) {
            this.baseEarnings = baseEarnings;
        }

        public String getCalcInterestWay() {
            return calcInterestWay;
        }

        public void setCalcInterestWay(String calcInterestWay) {
            this.calcInterestWay = calcInterestWay;
        }

        public String getCgcpType() {
            return cgcpType;
        }

        public void setCgcpType(String cgcpType) {
            this.cgcpType = cgcpType;
        }

        public String getContractName() {
            return contractName;
        }

        public void setContractName(String contractName) {
            this.contractName = contractName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Object getDetailInfoList() {
            return detailInfoList;
        }

        public void setDetailInfoList(Object detailInfoList) {
            this.detailInfoList = detailInfoList;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getFeature() {
            return feature;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public Object getFinancingAmount() {
            return financingAmount;
        }

        public void setFinancingAmount(Object financingAmount) {
            this.financingAmount = financingAmount;
        }

        public int getHasCopies() {
            return hasCopies;
        }

        public void setHasCopies(int hasCopies) {
            this.hasCopies = hasCopies;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsFreshPro() {
            return isFreshPro;
        }

        public void setIsFreshPro(String isFreshPro) {
            this.isFreshPro = isFreshPro;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(String isRecommend) {
            this.isRecommend = isRecommend;
        }

        public String getIsRepeatInv() {
            return isRepeatInv;
        }

        public void setIsRepeatInv(String isRepeatInv) {
            this.isRepeatInv = isRepeatInv;
        }

        public String getIsUseTicket() {
            return isUseTicket;
        }

        public void setIsUseTicket(String isUseTicket) {
            this.isUseTicket = isUseTicket;
        }

        public double getJiangLiEarnings() {
            return jiangLiEarnings;
        }

        public void setJiangLiEarnings(double jiangLiEarnings) {
            this.jiangLiEarnings = jiangLiEarnings;
        }

        public int getLcqx() {
            return lcqx;
        }

        public void setLcqx(int lcqx) {
            this.lcqx = lcqx;
        }

        public int getLeftCopies() {
            return leftCopies;
        }

        public void setLeftCopies(int leftCopies) {
            this.leftCopies = leftCopies;
        }

        public int getMaxBuyNum() {
            return maxBuyNum;
        }

        public void setMaxBuyNum(int maxBuyNum) {
            this.maxBuyNum = maxBuyNum;
        }

        public String getMaxVipLevel() {
            return maxVipLevel;
        }

        public void setMaxVipLevel(String maxVipLevel) {
            this.maxVipLevel = maxVipLevel;
        }

        public String getMinVipLevel() {
            return minVipLevel;
        }

        public void setMinVipLevel(String minVipLevel) {
            this.minVipLevel = minVipLevel;
        }

        public String getPayInterestWay() {
            return payInterestWay;
        }

        public void setPayInterestWay(String payInterestWay) {
            this.payInterestWay = payInterestWay;
        }

        public Object getProductImageUrl() {
            return productImageUrl;
        }

        public void setProductImageUrl(Object productImageUrl) {
            this.productImageUrl = productImageUrl;
        }

        public String getProductStatus() {
            return productStatus;
        }

        public void setProductStatus(String productStatus) {
            this.productStatus = productStatus;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getUserCount() {
            return userCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        public String getZjbz() {
            return zjbz;
        }

        public void setZjbz(String zjbz) {
            this.zjbz = zjbz;
        }
    }
}
