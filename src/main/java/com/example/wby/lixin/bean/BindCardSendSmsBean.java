/*
 * Pairs a msg and code text result with an optional AccountBean that holds one account's bank,
 * card, identity, region, time and status values. The outer class only stores these three fields.
 * AccountBean is a non-static inner class, so each one is tied to an enclosing BindCardSendSmsBean
 * instance. Several AccountBean fields are typed Object, so their getters hand back whatever was
 * set, and callers must check and cast it. No method validates or converts any field.
 */
package com.example.wby.lixin.bean;

public class BindCardSendSmsBean {


    /**
     * msg and code are Strings that are null until set, and nothing here defines which code values
     * mean success.
     */
    private String msg;

    /**
     * Null until setAccount is called. The setter stores the given reference, so later changes to
     * that AccountBean show through getAccount.
     */
    private AccountBean account;
    private String code;

    public String getMsg() {
        return msg;
    }

    public AccountBean getAccount() {
        return account;
    }

    public String getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Because this class is not static, code outside BindCardSendSmsBean must create it through an
     * existing instance, as outer.new AccountBean(). Each AccountBean keeps a hidden reference to
     * that outer object.
     */
    public class AccountBean {
        private String bankAccount;

        public String getBankAccount() {
            return bankAccount;
        }

        public String getBankAccountName() {
            return bankAccountName;
        }

        public String getBankCode() {
            return bankCode;
        }

        /**
         * bankId is a primitive int here, whereas BankDetailedBean keeps bankId as a String, so
         * moving between them needs explicit parsing or formatting.
         */
        public int getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        /**
         * Returns the stored Object unchanged. A caller expecting text must check instanceof
         * String or use String.valueOf, which yields "null" for an unset value.
         */
        public Object getBindId() {
            return bindId;
        }

        public Object getBrabankName() {
            return brabankName;
        }

        public String getCardLast() {
            return cardLast;
        }

        public String getCardTop() {
            return cardTop;
        }

        public Object getCityCode() {
            return cityCode;
        }

        public String getId() {
            return id;
        }

        public String getIdcard() {
            return idcard;
        }

        public Object getIdentityId() {
            return identityId;
        }

        public Object getIdentityType() {
            return identityType;
        }

        /**
         * insertTime and usersId are primitive longs that read as 0 when never set, while
         * updateTime is an Object that reads as null.
         */
        public long getInsertTime() {
            return insertTime;
        }

        public Object getNote() {
            return note;
        }

        public String getPhone() {
            return phone;
        }

        public Object getProvinceCode() {
            return provinceCode;
        }

        public Object getRegistIp() {
            return registIp;
        }

        public String getStatus() {
            return status;
        }

        public String getTransId() {
            return transId;
        }

        public String getType() {
            return type;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public long getUsersId() {
            return usersId;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public void setBankAccountName(String bankAccountName) {
            this.bankAccountName = bankAccountName;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setBankId(int bankId) {
            this.bankId = bankId;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBindId(Object bindId) {
            this.bindId = bindId;
        }

        public void setBrabankName(Object brabankName) {
            this.brabankName = brabankName;
        }

        public void setCardLast(String cardLast) {
            this.cardLast = cardLast;
        }

        public void setCardTop(String cardTop) {
            this.cardTop = cardTop;
        }

        public void setCityCode(Object cityCode) {
            this.cityCode = cityCode;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setIdentityId(Object identityId) {
            this.identityId = identityId;
        }

        public void setIdentityType(Object identityType) {
            this.identityType = identityType;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public void setNote(Object note) {
            this.note = note;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setProvinceCode(Object provinceCode) {
            this.provinceCode = provinceCode;
        }

        public void setRegistIp(Object registIp) {
            this.registIp = registIp;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTransId(String transId) {
            this.transId = transId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public void setUsersId(long usersId) {
            this.usersId = usersId;
        }

        /**
         * The fields come after the accessors. Their placement does not matter here because none
         * has an initializer.
         */
        private String bankAccountName;
        private String bankCode;
        private int bankId;
        private String bankName;
        /**
         * bindId, brabankName, cityCode, identityId, identityType, note, provinceCode, registIp
         * and updateTime are typed Object. Their setters accept any value, and nothing checks its
         * type.
         */
        private Object bindId;
        private Object brabankName;
        private String cardLast;
        private String cardTop;
        private Object cityCode;
        private String id;
        private String idcard;
        private Object identityId;
        private Object identityType;
        private long insertTime;
        private Object note;
        private String phone;
        private Object provinceCode;
        private Object registIp;
        private String status;
        private String transId;
        private String type;
        private Object updateTime;
        private long usersId;
    }
}
