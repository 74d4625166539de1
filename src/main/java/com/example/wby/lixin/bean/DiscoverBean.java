/*
 * Holds the discover reply as three lists: image banners, advisories and notices. Advisories and
 * notices are Parcelable, so one item can be passed to a detail screen. Each has its own CREATOR
 * and a field order that its Parcel constructor and writeToParcel share. Banners are not
 * Parcelable and stay within this reply. Nothing here assigns the lists, so each stays null until
 * filled from outside.
 */
package com.example.wby.lixin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of /Views/discover: banners, advisories and the notices of the marquee.
 */
public class DiscoverBean {

    /**
     * Typed ArrayList, unlike the two List fields, so its getter gives callers ArrayList methods
     * without a cast.
     */
    private ArrayList<BannersBean> banners;
    private List<FinancialAdvisorysBean> financialAdvisorys;
    private List<PublicNoticeBean> pushNotice;

    public ArrayList<BannersBean> getBanners() {
        return banners;
    }

    public List<FinancialAdvisorysBean> getFinancialAdvisorys() {
        return financialAdvisorys;
    }

    public List<PublicNoticeBean> getPushNotice() {
        return pushNotice;
    }

    public static class BannersBean {
        /** Image address without scheme. */
        private String imgUrl;
        private String hdUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getHdUrl() {
            return hdUrl;
        }
    }

    /** An advisory; handed to MessageDetailActivity as the "bean" extra. */
    public static class FinancialAdvisorysBean implements Parcelable {

        /**
         * Android looks up this name to rebuild an advisory from a Parcel; it passes the Parcel to
         * the protected constructor.
         */
        public static final Creator<FinancialAdvisorysBean> CREATOR = new Creator<FinancialAdvisorysBean>() {
            @Override
            public FinancialAdvisorysBean createFromParcel(Parcel source) {
                return new FinancialAdvisorysBean(source);
            }

            @Override
            public FinancialAdvisorysBean[] newArray(int size) {
                return new FinancialAdvisorysBean[size];
            }
        };
        private String title;
        private String content;
        private String titleUrl;
        private long insertTime;

        /**
         * Kept because the Parcel constructor removes Java's implicit no-argument one.
         */
        public FinancialAdvisorysBean() {
        }

        /**
         * Reads title, content, titleUrl and then insertTime, the order writeToParcel writes them.
         */
        protected FinancialAdvisorysBean(Parcel in) {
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

    /** A platform notice of the marquee; handed to MessageDetailActivity as the "bean" extra. */
    public static class PublicNoticeBean implements Parcelable {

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
        private String id;
        private String title;
        private String pushTitle;
        private String hdUrl;
        private String content;
        private long insertTime;

        public PublicNoticeBean() {
        }

        /**
         * Reads six values in the order id, title, pushTitle, hdUrl, content, insertTime. A string
         * written as null comes back as null.
         */
        protected PublicNoticeBean(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.pushTitle = in.readString();
            this.hdUrl = in.readString();
            this.content = in.readString();
            this.insertTime = in.readLong();
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPushTitle() {
            return pushTitle;
        }

        public String getHdUrl() {
            return hdUrl;
        }

        public String getContent() {
            return content;
        }

        public long getInsertTime() {
            return insertTime;
        }

        @Override
        public int describeContents() {
            // Returns 0 because neither Parcelable class here holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in step with the Parcel constructor; a field inserted here alone would
            // hand each later read the bytes of the field before it.
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.pushTitle);
            dest.writeString(this.hdUrl);
            dest.writeString(this.content);
            dest.writeLong(this.insertTime);
        }
    }
}
