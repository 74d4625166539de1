/*
 * Holds an id and two strings, titleUrl and hdUrl, and implements Parcelable. writeToParcel writes
 * id, titleUrl and hdUrl, and the protected constructor, invoked through CREATOR, reads them back
 * in that same order.
 */
package com.example.wby.lixin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TopImgBean implements Parcelable {

    public static final Creator<TopImgBean> CREATOR = new Creator<TopImgBean>() {
        @Override
        public TopImgBean createFromParcel(Parcel source) {
            return new TopImgBean(source);
        }

        @Override
        public TopImgBean[] newArray(int size) {
            return new TopImgBean[size];
        }
    };

    /**
     * Declared first but parcelled last; the Parcel order, not the field order, decides what each
     * read receives.
     */
    private String hdUrl;
    private String id;
    private String titleUrl;

    public TopImgBean() {
    }

    /**
     * All three values are strings, so a reordered read would not fail; it would quietly put one
     * value into another field.
     */
    protected TopImgBean(Parcel in) {
        this.id = in.readString();
        this.titleUrl = in.readString();
        this.hdUrl = in.readString();
    }

    public String getHdUrl() {
        return hdUrl;
    }

    public void setHdUrl(String hdUrl) {
        this.hdUrl = hdUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.titleUrl);
        dest.writeString(this.hdUrl);
    }
}
