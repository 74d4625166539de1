/*
 * Carries a list of pop-up notice records and makes each record Parcelable, so it can be written
 * into and rebuilt from an Android Parcel. writeToParcel and the Parcel constructor must walk the
 * twelve fields in the same order with matching types, and CREATOR is what the framework calls to
 * run that constructor. The outer class itself is not Parcelable, so only single items or
 * collections of them can go through a Parcel.
 */
package com.example.wby.lixin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ActivityToastBean {


    /**
     * Null until setPopNotices is called. The setter keeps the given list reference, so outside
     * edits to that list stay visible here.
     */
    private List<PopNoticesBean> popNotices;

    public List<PopNoticesBean> getPopNotices() {
        return popNotices;
    }

    public void setPopNotices(List<PopNoticesBean> popNotices) {
        this.popNotices = popNotices;
    }

    public static class PopNoticesBean implements Parcelable {
        private String id;
        private String title;
        private String titleUrl;
        private String type;
        private long insertTime;
        private String content;
        private String isPush;
        private String pushTitle;
        private String hdUrl;
        /**
         * isPop and alwaysPop are Strings, not booleans, and nothing here interprets them. Callers
         * must compare the text and allow for null.
         */
        private String isPop;
        private String alwaysPop;
        private int orderNum;

        public String getAlwaysPop() {
            return alwaysPop;
        }

        public String getContent() {
            return content;
        }

        public String getHdUrl() {
            return hdUrl;
        }

        public String getId() {
            return id;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public String getIsPop() {
            return isPop;
        }

        public String getIsPush() {
            return isPush;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public String getPushTitle() {
            return pushTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public String getType() {
            return type;
        }

        public void setAlwaysPop(String alwaysPop) {
            this.alwaysPop = alwaysPop;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHdUrl(String hdUrl) {
            this.hdUrl = hdUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public void setIsPop(String isPop) {
            this.isPop = isPop;
        }

        public void setIsPush(String isPush) {
            this.isPush = isPush;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public void setPushTitle(String pushTitle) {
            this.pushTitle = pushTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returns 0 because no field is a file descriptor or other special object that would need
         * a content flag.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is the format. For example, id goes first and title second, so if
            // only one side swapped them, the reader would put the title into id. writeString also
            // accepts null, while insertTime and orderNum use writeLong and writeInt to pair with
            // readLong and readInt.
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.titleUrl);
            dest.writeString(this.type);
            dest.writeLong(this.insertTime);
            dest.writeString(this.content);
            dest.writeString(this.isPush);
            dest.writeString(this.pushTitle);
            dest.writeString(this.hdUrl);
            dest.writeString(this.isPop);
            dest.writeString(this.alwaysPop);
            dest.writeInt(this.orderNum);

        }

        /**
         * Declared explicitly because adding the Parcel constructor removes Java's implicit
         * no-argument constructor.
         */
        public PopNoticesBean() {
        }

        /**
         * Protected so that outside code goes through CREATOR. It reads in exactly the order
         * writeToParcel wrote, and any new field must be added at the same position in both
         * methods.
         */
        protected PopNoticesBean(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.titleUrl = in.readString();
            this.type = in.readString();
            this.insertTime = in.readLong();
            this.content = in.readString();
            this.isPush = in.readString();
            this.pushTitle = in.readString();
            this.hdUrl = in.readString();
            this.isPop = in.readString();
            this.alwaysPop = in.readString();
            this.orderNum = in.readInt();
        }

        /**
         * Must be a public static field named CREATOR for the Parcelable machinery to find it.
         * newArray only allocates an array of nulls of the requested size.
         */
        public static final Creator<PopNoticesBean> CREATOR = new Creator<PopNoticesBean>() {
            @Override
            public PopNoticesBean createFromParcel(Parcel source) {
                return new PopNoticesBean(source);
            }

            @Override
            public PopNoticesBean[] newArray(int size) {
                return new PopNoticesBean[size];
            }
        };
    }
}
