/*
 * Holds one page of gift orders as a list of InfoBean items, each of which can be passed between
 * screens as a Parcelable. An item holds twelve strings for the product, the delivery contact, the
 * order status and the shipping details, followed by the amount, the term and three timestamps.
 * The Parcel constructor and writeToParcel move these seventeen fields in the same order and with
 * the same types. Any field that is added has to go into both at the same position. The outer list
 * has no setter and is filled only by parsing.
 */
package com.example.wby.lixin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A page of the user's gift (白拿) orders (/User/getExpProSend). inv_money is in cents, inv_time in
 * months, the times in milliseconds; orderstatus "0" awaiting delivery, "3" delivered, "4" settled.
 */
public class free_dps_beanv2 {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean implements Parcelable {
        private String orderid;
        private String title;
        private String introduction;
        private String product_image_url;
        private String contract_name;
        private String phone;
        private String address;
        private String address_detail;
        private String note;
        private String orderstatus;
        private String express_company;
        private String express_code;
        /**
         * The amount is a long and the term is an int. Their Parcel calls must match these types:
         * writeLong and readLong for inv_money, writeInt and readInt for inv_time.
         */
        private long inv_money;
        private int inv_time;
        private long insert_time;
        private long finish_time;
        private long clear_time;

        /**
         * Android calls createFromParcel through this static field when it restores an order item
         * from an Intent extra or a Bundle.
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
         * Reads the twelve strings first, from orderid through express_code. It then reads
         * inv_money as a long, inv_time as an int, and insert_time, finish_time and clear_time as
         * longs. For example, reading inv_time with readLong would take 8 bytes where 4 were
         * written, so every timestamp after it would come out wrong.
         */
        protected InfoBean(Parcel in) {
            this.orderid = in.readString();
            this.title = in.readString();
            this.introduction = in.readString();
            this.product_image_url = in.readString();
            this.contract_name = in.readString();
            this.phone = in.readString();
            this.address = in.readString();
            this.address_detail = in.readString();
            this.note = in.readString();
            this.orderstatus = in.readString();
            this.express_company = in.readString();
            this.express_code = in.readString();
            this.inv_money = in.readLong();
            this.inv_time = in.readInt();
            this.insert_time = in.readLong();
            this.finish_time = in.readLong();
            this.clear_time = in.readLong();
        }

        public String getOrderid() {
            return orderid;
        }

        public String getTitle() {
            return title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getProduct_image_url() {
            return product_image_url;
        }

        public String getContract_name() {
            return contract_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getAddress_detail() {
            return address_detail;
        }

        public String getNote() {
            return note;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public String getExpress_company() {
            return express_company;
        }

        public String getExpress_code() {
            return express_code;
        }

        public long getInv_money() {
            return inv_money;
        }

        public int getInv_time() {
            return inv_time;
        }

        public long getInsert_time() {
            return insert_time;
        }

        public long getFinish_time() {
            return finish_time;
        }

        public long getClear_time() {
            return clear_time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in the order the Parcel constructor reads them back. Any string may be
         * null, which writeString and readString carry through as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.orderid);
            dest.writeString(this.title);
            dest.writeString(this.introduction);
            dest.writeString(this.product_image_url);
            dest.writeString(this.contract_name);
            dest.writeString(this.phone);
            dest.writeString(this.address);
            dest.writeString(this.address_detail);
            dest.writeString(this.note);
            dest.writeString(this.orderstatus);
            dest.writeString(this.express_company);
            dest.writeString(this.express_code);
            dest.writeLong(this.inv_money);
            dest.writeInt(this.inv_time);
            dest.writeLong(this.insert_time);
            dest.writeLong(this.finish_time);
            dest.writeLong(this.clear_time);
        }
    }
}
