/*
 * Holds the privilege texts of the member levels as a list, with one InfoBean per level. Each
 * InfoBean keeps three gift descriptions as strings and moves them through a Parcel in one fixed
 * order, upgradeGift, interestGift, birthdayGift. The read and write sides must stay in step.
 */
package com.example.wby.lixin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Privileges of the member levels (/privilege/list.do): info[0] to info[3] belong to 白银, 黄金, 铂金
 * and 钻石.
 */
public class VipInfoBean {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean implements Parcelable {
        private String upgradeGift;
        private String interestGift;
        private String birthdayGift;

        /**
         * Android uses this static CREATOR to rebuild a level's gifts from a Parcel. newArray
         * returns an empty array of the requested size.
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

        /**
         * Reads the three gift strings in the same order that writeToParcel writes them. Swapping
         * two of them on one side would show one gift's text under another.
         */
        protected InfoBean(Parcel in) {
            this.upgradeGift = in.readString();
            this.interestGift = in.readString();
            this.birthdayGift = in.readString();
        }

        public String getUpgradeGift() {
            return upgradeGift;
        }

        public String getInterestGift() {
            return interestGift;
        }

        public String getBirthdayGift() {
            return birthdayGift;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.upgradeGift);
            dest.writeString(this.interestGift);
            dest.writeString(this.birthdayGift);
        }
    }
}
