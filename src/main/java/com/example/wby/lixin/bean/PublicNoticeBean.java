/*
 * Groups notices by a yearMonth string. The top-level object holds a list of InfoBean, and each
 * InfoBean holds a yearMonth and a list of PublicNoticeOpenListBean items. All three types are
 * Parcelable, so a whole tree can be written to a Parcel in one call. Each level writes its own
 * fields and hands its list to writeTypedList, which calls the element type's writeToParcel;
 * reading walks down the same way through each CREATOR.
 */
package com.example.wby.lixin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PublicNoticeBean implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild the object; newArray returns an array
     * of nulls.
     */
    public static final Creator<PublicNoticeBean> CREATOR = new Creator<PublicNoticeBean>() {
        @Override
        public PublicNoticeBean createFromParcel(Parcel source) {
            return new PublicNoticeBean(source);
        }

        @Override
        public PublicNoticeBean[] newArray(int size) {
            return new PublicNoticeBean[size];
        }
    };
    private List<InfoBean> info;

    /**
     * Leaves info null, which writeTypedList and createTypedArrayList carry through a Parcel as
     * null.
     */
    public PublicNoticeBean() {
    }

    protected PublicNoticeBean(Parcel in) {
        // This is the only value in the parcel, so the read must stay paired with the single
        // writeTypedList in writeToParcel.
        this.info = in.createTypedArrayList(InfoBean.CREATOR);
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.info);
    }

    public static class InfoBean implements Parcelable {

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

        private String yearMonth;
        private List<PublicNoticeOpenListBean> publicNoticeOpenList;

        public InfoBean() {
        }

        protected InfoBean(Parcel in) {
            // Reads yearMonth first and then the list, mirroring this class's writeToParcel.
            this.yearMonth = in.readString();
            this.publicNoticeOpenList = in.createTypedArrayList(PublicNoticeOpenListBean.CREATOR);
        }

        public String getYearMonth() {
            return yearMonth;
        }

        public void setYearMonth(String yearMonth) {
            this.yearMonth = yearMonth;
        }

        public List<PublicNoticeOpenListBean> getPublicNoticeOpenList() {
            return publicNoticeOpenList;
        }

        public void setPublicNoticeOpenList(List<PublicNoticeOpenListBean> publicNoticeOpenList) {
            this.publicNoticeOpenList = publicNoticeOpenList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.yearMonth);
            dest.writeTypedList(this.publicNoticeOpenList);
        }
    }

    public static class PublicNoticeOpenListBean implements Parcelable {

        public static final Creator<PublicNoticeOpenListBean> CREATOR = new Creator<PublicNoticeOpenListBean>() {
            @Override
            public PublicNoticeOpenListBean createFromParcel(Parcel source) {
                return new PublicNoticeOpenListBean(source);
            }

            @Override
            public PublicNoticeOpenListBean[] newArray(int size) {
                return new PublicNoticeOpenListBean[size];
            }
        };

        /**
         * Declared in a different order from the Parcel layout, which is id, title, insertTime,
         * content, hdUrl.
         */
        private String content;
        private String hdUrl;
        private String id;
        private long insertTime;
        private String title;

        public PublicNoticeOpenListBean() {
        }

        /**
         * Must read in the same sequence writeToParcel writes. Swapping the id and title reads,
         * for example, would silently exchange their values, because both are strings.
         */
        protected PublicNoticeOpenListBean(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            // insertTime is a primitive long, so an unset value parcels as 0 rather than null.
            this.insertTime = in.readLong();
            this.content = in.readString();
            this.hdUrl = in.readString();
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public long getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeLong(this.insertTime);
            dest.writeString(this.content);
            dest.writeString(this.hdUrl);
        }
    }
}
