/*
 * Holds one bank's code, name, path, id, status and three limit values as plain fields with
 * getters and setters, with no validation or conversion.
 */
package com.example.wby.lixin.bean;

public class BankBean {

    private String bankCode;

    /**
     * 银行名称
     */

    private String bankName;

    /**
     * 银行LOGO路径
     */

    private String bankUri;

    /**
     * id is a primitive long and reads as 0 when never set.
     */
    private long id;

    /**
     * 单日限额
     */
    private Double limitDay;

    /**
     * 单月限额
     */

    private String limitMonth;

    /**
     * 单笔限额
     */

    private String limitSingle;


    private String status;

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankUri() {
        return bankUri;
    }

    public void setBankUri(String bankUri) {
        this.bankUri = bankUri;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * limitDay is a boxed Double that is null until set. Assigning it to a double unboxes it and
     * throws NullPointerException in that case.
     */
    public Double getLimitDay() {
        return limitDay;
    }

    public void setLimitDay(Double limitDay) {
        this.limitDay = limitDay;
    }

    /**
     * Unlike limitDay, the month and single limits are kept as Strings, so callers must parse them
     * before any arithmetic or comparison.
     */
    public String getLimitMonth() {
        return limitMonth;
    }

    public void setLimitMonth(String limitMonth) {
        this.limitMonth = limitMonth;
    }

    public String getLimitSingle() {
        return limitSingle;
    }

    public void setLimitSingle(String limitSingle) {
        this.limitSingle = limitSingle;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
