/*
 * Wraps one BankDetailedBean in the info field, which stays null until set.
 */
package com.example.wby.lixin.bean;

public class BankInfoBean {
    private BankDetailedBean info;

    public BankDetailedBean getInfo() {
        return info;
    }

    public void setInfo(BankDetailedBean info) {
        this.info = info;
    }
}
