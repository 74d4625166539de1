/*
 * Holds a set of account, card, region, contact and status text values plus an optional nested
 * BankBean, all as plain fields with getters and setters. No method checks or derives anything, so
 * a value is only as good as what was set.
 */
package com.example.wby.lixin.bean;

public class BankDetailedBean {


    /** 银行卡号*/
    private String bankAccount;

    /** 银行账户名*/
    private String bankAccountName;

    /** 银行id*/
    private String bankId;

    /** 支行名*/
    private String brabankName;

    /** 卡号末几位*/
    private String cardLast;

    /** 卡号开头几位*/
    private String cardTop;

    /** 城市区域代码*/
    private String cityCode;

    /**
     * id is a String here, while BankBean keeps its id as a long.
     */
    private String id;

    /** 证件号*/
    private String idcard;

    /** 备注*/
    private String note;

    /** 手机号*/
    private String phone;

    /** 省份地区代码*/
    private String provinceCode;

    /**
     * status is free text, and no values for it are defined or checked here.
     */
    private String status;

    /**
     * usersId is a primitive long and reads as 0 when never set.
     */
    private long usersId;

    /**
     * Null until setBank is called. It is stored apart from bankId, so setting one never updates
     * the other, and the two can disagree.
     */
    private BankBean bank;

    public BankBean getBank() {
        return bank;
    }

    /**
     * Stores the given BankBean reference as is, so later changes to that object show through
     * getBank.
     */
    public void setBank(BankBean bank) {
        this.bank = bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBrabankName() {
        return brabankName;
    }

    public void setBrabankName(String brabankName) {
        this.brabankName = brabankName;
    }

    /**
     * cardLast and cardTop are separate Strings. Nothing here rebuilds or checks a full number
     * from them or from bankAccount.
     */
    public String getCardLast() {
        return cardLast;
    }

    public void setCardLast(String cardLast) {
        this.cardLast = cardLast;
    }

    public String getCardTop() {
        return cardTop;
    }

    public void setCardTop(String cardTop) {
        this.cardTop = cardTop;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getUsersId() {
        return usersId;
    }

    public void setUsersId(long usersId) {
        this.usersId = usersId;
    }
}
