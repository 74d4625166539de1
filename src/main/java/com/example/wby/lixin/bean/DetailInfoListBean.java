/*
 * A Parcelable title-and-text pair, read and written in the order title, then des. Its only
 * declared constructor takes a Parcel, so there is no no-argument constructor, and the class has
 * no setters.
 */
package com.example.wby.lixin.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One titled paragraph of a product's introduction.
 */
public class DetailInfoListBean implements Parcelable {
    private String title;
    private String des;

    public static final Creator<DetailInfoListBean> CREATOR = new Creator<DetailInfoListBean>() {
        @Override
        public DetailInfoListBean createFromParcel(Parcel source) {
            return new DetailInfoListBean(source);
        }

        @Override
        public DetailInfoListBean[] newArray(int size) {
            return new DetailInfoListBean[size];
        }
    };

    /**
     * Must read title before des to match writeToParcel; swapping the two would swap the values.
     */
    protected DetailInfoListBean(Parcel in) {
        this.title = in.readString();
        this.des = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.des);
    }
}
