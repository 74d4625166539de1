/*
 * Wraps a list of address entries. The outer class is a plain holder, while the nested
 * MUsersAddressesBean implements Serializable, so single entries can be serialized but the wrapper
 * cannot. Besides the stored address fields, each entry carries two boolean flags, isChecked and
 * isDefault, that start false and change only through their setters.
 */
package com.example.wby.lixin.bean;

import java.io.Serializable;
import java.util.List;

public class UserAddressBean {

    /**
     * Null until setMUsersAddresses is called.
     */
    private List<MUsersAddressesBean> mUsersAddresses;

    public List<MUsersAddressesBean> getMUsersAddresses() {
        return mUsersAddresses;
    }

    public void setMUsersAddresses(List<MUsersAddressesBean> mUsersAddresses) {
        this.mUsersAddresses = mUsersAddresses;
    }

    public static class MUsersAddressesBean implements Serializable {
        private String address;
        private String addressDetail;
        private String contractName;
        /**
         * id and usersId are ints and default to 0 when unset, unlike the String fields, which
         * default to null.
         */
        private int id;
        private String phone;
        /**
         * Typed Object, so it accepts any value; serializing the entry requires it to be null or
         * Serializable, or writeObject throws NotSerializableException.
         */
        private Object phoneOpen;
        private String type;
        private int usersId;
        /**
         * Both flags are non-transient, so their current values are included when an entry is
         * serialized.
         */
        private boolean isChecked=false;
        private boolean isDefault=false;

        public boolean isDefault() {
            return isDefault;
        }

        public void setDefault(boolean aDefault) {
            isDefault = aDefault;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public String getContractName() {
            return contractName;
        }

        public void setContractName(String contractName) {
            this.contractName = contractName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public Object getPhoneOpen() {
            return phoneOpen;
        }

        public void setPhoneOpen(Object phoneOpen) {
            this.phoneOpen = phoneOpen;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getUsersId() {
            return usersId;
        }

        public void setUsersId(int usersId) {
            this.usersId = usersId;
        }
    }
}
