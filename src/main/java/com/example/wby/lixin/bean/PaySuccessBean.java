/*
 * Carries four String fields and one int, and implements Parcelable so the whole object can be
 * written to a Parcel and rebuilt from it through CREATOR; writeToParcel and the Parcel
 * constructor must list the five fields in the same order and with the same types.
 */
package com.example.wby.lixin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PaySuccessBean implements Parcelable{

    private String msg;
    private String code;
    private String uplevel;
    private String isFresh;
    /**
     * toLevel is an int while uplevel is a String, so each needs its own kind of Parcel call:
     * writeInt/readInt here, writeString/readString there.
     */
    private int toLevel;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUplevel() {
        return uplevel;
    }

    public void setUplevel(String uplevel) {
        this.uplevel = uplevel;
    }

    public String getIsFresh() {
        return isFresh;
    }

    public void setIsFresh(String isFresh) {
        this.isFresh = isFresh;
    }

    public int getToLevel() {
        return toLevel;
    }

    public void setToLevel(int toLevel) {
        this.toLevel = toLevel;
    }

    public PaySuccessBean() {
    }

    /**
     * Reads the strings first and the int last, matching writeToParcel; null strings come back as
     * null.
     */
    protected PaySuccessBean(Parcel in) {
        msg = in.readString();
        code = in.readString();
        uplevel = in.readString();
        isFresh = in.readString();
        toLevel = in.readInt();
    }

    public static final Creator<PaySuccessBean> CREATOR = new Creator<PaySuccessBean>() {
        @Override
        public PaySuccessBean createFromParcel(Parcel in) {
            return new PaySuccessBean(in);
        }

        @Override
        public PaySuccessBean[] newArray(int size) {
            return new PaySuccessBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg);
        dest.writeString(code);
        dest.writeString(uplevel);
        dest.writeString(isFresh);
        dest.writeInt(toLevel);
    }
}
