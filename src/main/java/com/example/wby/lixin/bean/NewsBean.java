/*
 * Holds one page of news items taken from a JSON reply and lets each item cross between screens as
 * a Parcelable. The outer list is private and has no setter, so only reflective filling such as
 * JSON parsing sets it, and getInfo returns null until then. Each item is written by writeToParcel
 * and rebuilt by its Parcel constructor, and both must keep the same field order.
 */
package com.example.wby.lixin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of /Notice/getFinancialAdvisory: one page of news.
 */
public class NewsBean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    /** One news item; handed to MessageDetailActivity as the "bean" extra. */
    public static class InfoBean implements Parcelable {

        /**
         * Android finds this static field by the name CREATOR when it rebuilds an item from a
         * Parcel. newArray only allocates an array of the requested size, with every slot null.
         */
        public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel source) {
                return new InfoBean(source);
            }

            @Override
            public InfoBean[] newArray(int size) {
                return new InfoBean[size];
            }
        };
        private String title;
        private String content;
        /** Banner image address without scheme. */
        private String titleUrl;
        private long insertTime;

        public InfoBean() {
        }

        /**
         * Reads three strings and then one long, in exactly the order writeToParcel writes them. A
         * Parcel carries no field names, so changing the order on only one side would shift every
         * later value.
         */
        protected InfoBean(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
            this.titleUrl = in.readString();
            this.insertTime = in.readLong();
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public long getInsertTime() {
            return insertTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.titleUrl);
            dest.writeLong(this.insertTime);
        }
    }
}
