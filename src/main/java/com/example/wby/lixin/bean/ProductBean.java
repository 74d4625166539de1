/*
 * Carries one product's details as plain fields and lets Android move it between components by
 * flattening it into a Parcel. writeToParcel writes the fields one after another, and the
 * protected constructor, reached through CREATOR, reads them back in exactly the same sequence,
 * since a Parcel holds values with no names attached. The two nested lists are written through
 * their element types' own Parcelable support, and maxBuyNum travels as a tagged value so that
 * null survives. The getters and setters only store and return fields; nothing is computed or
 * checked.
 */
package com.example.wby.lixin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductBean implements Parcelable {

    /**
     * The declaration order below differs from the Parcel order; only the order in writeToParcel
     * and in the Parcel constructor matters for transport.
     */
    private String id;
    private String descriptionUrl;
    private String title;
    private String actualEarnings;
    private int userCount;
    private int atleastMoney;
    private int lcqx;
    private String financingAmount;
    /**
     * These three counts are stored separately; nothing here keeps leftCopies equal to allCopies
     * minus hasCopies.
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
    private double jiangLiEarnings;
    /**
     * Nothing here derives annualEarnings from baseEarnings and jiangLiEarnings; each is set on
     * its own.
     */
    private double annualEarnings;
    private String productStatus;
    private String isRecommend;
    private String description;
    private String productImageUrl;
    /**
     * A boxed Long, unlike the other counts, so it can be null. That is why it is parcelled with
     * writeValue and readValue instead of writeLong, which would throw when unboxing null.
     */
    private Long maxBuyNum;
    private String isFreshPro;
    private String isUseTicket;
    private String isRepeatInv;
    private String safeCheck;
    private String lbatitone;
    private String lbatittwo;
    /**
     * Either list may be null; writeTypedList then writes a marker and createTypedArrayList gives
     * back null, so the receiver sees the same null.
     */
    private List<DetailInfoListBean> detailInfoList;
    private List<DetailSafeInfoListBean> detailSafeInfoList;

    /**
     * Android uses this to rebuild instances. createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
        @Override
        public ProductBean createFromParcel(Parcel source) {
            return new ProductBean(source);
        }

        @Override
        public ProductBean[] newArray(int size) {
            return new ProductBean[size];
        }
    };

    /**
     * Leaves every String, List and Long null and every primitive 0, for code that fills the
     * object through setters.
     */
    public ProductBean() {
    }

    /**
     * Reads in the order writeToParcel writes: four strings, three ints, one string, three longs,
     * two strings, endTime, two strings, three doubles, four strings, both lists, maxBuyNum, then
     * the last six strings. Adding, removing or moving one read without the matching write shifts
     * every later value onto the wrong field.
     */
    protected ProductBean(Parcel in) {
        this.id = in.readString();
        this.descriptionUrl = in.readString();
        this.title = in.readString();
        this.actualEarnings = in.readString();
        this.userCount = in.readInt();
        this.atleastMoney = in.readInt();
        this.lcqx = in.readInt();
        this.financingAmount = in.readString();
        this.allCopies = in.readLong();
        this.hasCopies = in.readLong();
        this.leftCopies = in.readLong();
        this.calcInterestWay = in.readString();
        this.payInterestWay = in.readString();
        this.endTime = in.readLong();
        this.cgcpType = in.readString();
        this.feature = in.readString();
        this.baseEarnings = in.readDouble();
        this.jiangLiEarnings = in.readDouble();
        this.annualEarnings = in.readDouble();
        this.productStatus = in.readString();
        this.isRecommend = in.readString();
        this.description = in.readString();
        this.productImageUrl = in.readString();
        // Each element is rebuilt by its type's CREATOR, so that type must read its own fields in
        // the order its writeToParcel writes them.
        this.detailInfoList = in.createTypedArrayList(DetailInfoListBean.CREATOR);
        this.detailSafeInfoList = in.createTypedArrayList(DetailSafeInfoListBean.CREATOR);
        // Passing Long's class loader lets readValue resolve the boxed type; a null written by
        // writeValue comes back as null.
        this.maxBuyNum = (Long) in.readValue(Long.class.getClassLoader());
        this.isFreshPro = in.readString();
        this.isUseTicket = in.readString();
        this.isRepeatInv = in.readString();
        this.safeCheck = in.readString();
        this.lbatitone = in.readString();
        this.lbatittwo = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public void setDescriptionUrl(String descriptionUrl) {
        this.descriptionUrl = descriptionUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActualEarnings() {
        return actualEarnings;
    }

    public void setActualEarnings(String actualEarnings) {
        this.actualEarnings = actualEarnings;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getAtleastMoney() {
        return atleastMoney;
    }

    public void setAtleastMoney(int atleastMoney) {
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

    public double getJiangLiEarnings() {
        return jiangLiEarnings;
    }

    public void setJiangLiEarnings(double jiangLiEarnings) {
        this.jiangLiEarnings = jiangLiEarnings;
    }

    public double getAnnualEarnings() {
        return annualEarnings;
    }

    public void setAnnualEarnings(double annualEarnings) {
        this.annualEarnings = annualEarnings;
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

    public Long getMaxBuyNum() {
        return maxBuyNum;
    }

    public void setMaxBuyNum(Long maxBuyNum) {
        this.maxBuyNum = maxBuyNum;
    }

    public String getIsFreshPro() {
        return isFreshPro;
    }

    public void setIsFreshPro(String isFreshPro) {
        this.isFreshPro = isFreshPro;
    }

    public String getIsUseTicket() {
        return isUseTicket;
    }

    public void setIsUseTicket(String isUseTicket) {
        this.isUseTicket = isUseTicket;
    }

    public String getIsRepeatInv() {
        return isRepeatInv;
    }

    public void setIsRepeatInv(String isRepeatInv) {
        this.isRepeatInv = isRepeatInv;
    }

    public String getSafeCheck() {
        return safeCheck;
    }

    public void setSafeCheck(String safeCheck) {
        this.safeCheck = safeCheck;
    }

    public String getLbatitone() {
        return lbatitone;
    }

    public void setLbatitone(String lbatitone) {
        this.lbatitone = lbatitone;
    }

    public String getLbatittwo() {
        return lbatittwo;
    }

    public void setLbatittwo(String lbatittwo) {
        this.lbatittwo = lbatittwo;
    }

    public List<DetailInfoListBean> getDetailInfoList() {
        return detailInfoList;
    }

    public void setDetailInfoList(List<DetailInfoListBean> detailInfoList) {
        this.detailInfoList = detailInfoList;
    }

    public List<DetailSafeInfoListBean> getDetailSafeInfoList() {
        return detailSafeInfoList;
    }

    public void setDetailSafeInfoList(List<DetailSafeInfoListBean> detailSafeInfoList) {
        this.detailSafeInfoList = detailSafeInfoList;
    }

    /**
     * Returns the same static CREATOR instance and adds nothing over reading the field directly.
     */
    public static Creator<ProductBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.descriptionUrl);
        dest.writeString(this.title);
        dest.writeString(this.actualEarnings);
        dest.writeInt(this.userCount);
        dest.writeInt(this.atleastMoney);
        dest.writeInt(this.lcqx);
        dest.writeString(this.financingAmount);
        dest.writeLong(this.allCopies);
        dest.writeLong(this.hasCopies);
        dest.writeLong(this.leftCopies);
        dest.writeString(this.calcInterestWay);
        dest.writeString(this.payInterestWay);
        dest.writeLong(this.endTime);
        dest.writeString(this.cgcpType);
        dest.writeString(this.feature);
        dest.writeDouble(this.baseEarnings);
        dest.writeDouble(this.jiangLiEarnings);
        dest.writeDouble(this.annualEarnings);
        dest.writeString(this.productStatus);
        dest.writeString(this.isRecommend);
        dest.writeString(this.description);
        dest.writeString(this.productImageUrl);
        // The lists go after productImageUrl and before maxBuyNum here, unlike their declaration
        // order, matching the read sequence in the constructor.
        dest.writeTypedList(this.detailInfoList);
        dest.writeTypedList(this.detailSafeInfoList);
        // writeValue records a type tag before the value, so null is encoded and readValue can
        // tell it apart from a number.
        dest.writeValue(this.maxBuyNum);
        dest.writeString(this.isFreshPro);
        dest.writeString(this.isUseTicket);
        dest.writeString(this.isRepeatInv);
        dest.writeString(this.safeCheck);
        dest.writeString(this.lbatitone);
        dest.writeString(this.lbatittwo);
    }
}
