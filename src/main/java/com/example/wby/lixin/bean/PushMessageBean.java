/*
 * Holds push messages grouped by a yearMonth string: the outer object has a list of InfoBean, and
 * each InfoBean has a list of PushMessageOpenListBean items. Only the innermost item type
 * implements Parcelable; the outer two types are plain holders. A single message can therefore be
 * written to a Parcel on its own, but the grouped structure cannot.
 */
package com.example.wby.lixin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PushMessageBean {

    /**
     * Null until setInfo runs; no empty list is created.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {
        private String yearMonth;
        private List<PushMessageOpenListBean> pushMessageOpenList;

        public String getYearMonth() {
            return yearMonth;
        }

        public void setYearMonth(String yearMonth) {
            this.yearMonth = yearMonth;
        }

        public List<PushMessageOpenListBean> getPushMessageOpenList() {
            return pushMessageOpenList;
        }

        public void setPushMessageOpenList(List<PushMessageOpenListBean> pushMessageOpenList) {
            this.pushMessageOpenList = pushMessageOpenList;
        }

        /**
         * A static nested class inside a static nested class, so it can be created and parcelled
         * without any PushMessageBean or InfoBean instance.
         */
        public static class PushMessageOpenListBean implements Parcelable {

            public static final Creator<PushMessageOpenListBean> CREATOR = new Creator<PushMessageOpenListBean>() {
                @Override
                public PushMessageOpenListBean createFromParcel(Parcel source) {
                    return new PushMessageOpenListBean(source);
                }

                @Override
                public PushMessageOpenListBean[] newArray(int size) {
                    return new PushMessageOpenListBean[size];
                }
            };

            /**
             * Parcelled last, after id, title and insertTime, even though it is declared first.
             */
            private String connet;
            /**
             * Unlike the String ids in the other beans here, this is a primitive long, so it is
             * written with writeLong and defaults to 0 when never set.
             */
            private long id;
            private long insertTime;
            private String title;

            public PushMessageOpenListBean() {
            }

            /**
             * The reads id, title, insertTime, connet must match writeToParcel one for one, or
             * each later read takes another field's bytes.
             */
            protected PushMessageOpenListBean(Parcel in) {
                this.id = in.readLong();
                this.title = in.readString();
                this.insertTime = in.readLong();
                this.connet = in.readString();
            }

            public String getConnet() {
                return connet;
            }

            public void setConnet(String connet) {
                this.connet = connet;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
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
                dest.writeLong(this.id);
                dest.writeString(this.title);
                dest.writeLong(this.insertTime);
                dest.writeString(this.connet);
            }
        }
    }
}
