/*
 * Holds one page of fund records and makes each record Parcelable, so a single row can be passed
 * whole to another screen. writeToParcel and the Parcel constructor must write and read the six
 * fields in the same order: type, status, money, flowId, operateStatus, insertTime. A new field
 * has to go in at the same position in both, or every later value lands in the wrong field.
 */
package com.example.wby.lixin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of /pay/getFundRecord: one page of fund records. A record travels as Parcelable in the
 * extra "bean".
 */
public class DealDetailBean {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean implements Parcelable {
        /** cz recharge, tx withdrawal, tz investment, back refund. */
        private String type;
        /** "0" money in, "1" money out. */
        private String status;
        /** Cents. */
        private long money;
        private String flowId;
        private String operateStatus;
        /** Epoch milliseconds. */
        private long insertTime;

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        public long getMoney() {
            return money;
        }

        public String getFlowId() {
            return flowId;
        }

        public String getOperateStatus() {
            return operateStatus;
        }

        public long getInsertTime() {
            return insertTime;
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument one, so this empty
         * constructor keeps plain construction possible.
         */
        public InfoBean() {
        }

        protected InfoBean(Parcel in) {
            type = in.readString();
            status = in.readString();
            money = in.readLong();
            flowId = in.readString();
            operateStatus = in.readString();
            insertTime = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(status);
            dest.writeLong(money);
            dest.writeString(flowId);
            dest.writeString(operateStatus);
            dest.writeLong(insertTime);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor.
            return 0;
        }

        /**
         * Android finds this field by the name CREATOR when it rebuilds a record from a Parcel, so
         * it must stay public static final under that name.
         */
        public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel in) {
                return new InfoBean(in);
            }

            @Override
            public InfoBean[] newArray(int size) {
                return new InfoBean[size];
            }
        };
    }
}
