/*
 * A Parcelable title, text and display kind, with setters so code can build entries by hand as
 * well as receive them. The Parcel constructor and writeToParcel keep the order title, des,
 * imgType. Changing one without the other shifts every value into the wrong field.
 */
package com.example.wby.lixin.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One titled entry of a product's risk-control section. imgType picks how it is shown: "1", "4" to
 * "6" plain text, "7" the safety-check grid, "8" the picture gallery.
 */
public class DetailSafeInfoListBean implements Parcelable {
    private String title;
    private String des;
    private String imgType;

    public static final Creator<DetailSafeInfoListBean> CREATOR = new Creator<DetailSafeInfoListBean>() {
        @Override
        public DetailSafeInfoListBean createFromParcel(Parcel source) {
            return new DetailSafeInfoListBean(source);
        }

        @Override
        public DetailSafeInfoListBean[] newArray(int size) {
            return new DetailSafeInfoListBean[size];
        }
    };

    /**
     * Lets code build an entry and then use the setters, since declaring the Parcel constructor
     * removes the implicit one.
     */
    public DetailSafeInfoListBean() {
    }

    protected DetailSafeInfoListBean(Parcel in) {
        this.title = in.readString();
        this.des = in.readString();
        // Read last because writeToParcel writes it last.
        this.imgType = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getImgType() {
        return imgType;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.des);
        dest.writeString(this.imgType);
    }
}
