/*
 * Holds the login reply: a result flag with a message, the token, an avatar string, and three
 * nested shapes for the account name, the account amounts and the default address. None of the
 * nested shapes is Parcelable, and every field is read-only through a getter. The account shape
 * adds id and usersId to a subset of the amounts in IndexLoginBean.
 */
package com.example.wby.lixin.bean;

/**
 * Reply of /User/login: "ok" in end with the token, the avatar address (host-relative), the
 * account, its amounts in cents and the default delivery address.
 */
public class LoginBean {
    private String end;
    private String message;
    private String authorization;
    private String img;
    private UsersBean users;
    private UsersInfoBean usersInfo;
    private AddressBean address;

    public String getEnd() {
        return end;
    }

    public String getMessage() {
        return message;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getImg() {
        return img;
    }

    public UsersBean getUsers() {
        return users;
    }

    public UsersInfoBean getUsersInfo() {
        return usersInfo;
    }

    public AddressBean getAddress() {
        return address;
    }

    public static class UsersBean {
        private String username;
        private String payPassword;

        public String getUsername() {
            return username;
        }

        public String getPayPassword() {
            return payPassword;
        }
    }

    public static class UsersInfoBean {
        private long id;
        private long usersId;
        /**
         * A long count of cents, so 500000 means 5000.00, and sums past the int range still fit.
         */
        private long totalInvest;
        private long totalInvestWant;
        private String level;
        private long leftMoney;
        /**
         * A text flag rather than a boolean, so it is compared as a string.
         */
        private String isBindBank;

        public long getId() {
            return id;
        }

        public long getUsersId() {
            return usersId;
        }

        public long getTotalInvest() {
            return totalInvest;
        }

        public long getTotalInvestWant() {
            return totalInvestWant;
        }

        public String getLevel() {
            return level;
        }

        public long getLeftMoney() {
            return leftMoney;
        }

        public String getIsBindBank() {
            return isBindBank;
        }
    }

    /**
     * Has the same five fields and types as IndexLoginBean.AddressBean but is a separate class, so
     * a value of one type cannot be passed where the other is expected.
     */
    public static class AddressBean {
        private int id;
        private String contractName;
        private String phoneOpen;
        private String address;
        private String addressDetail;

        public int getId() {
            return id;
        }

        public String getContractName() {
            return contractName;
        }

        public String getPhoneOpen() {
            return phoneOpen;
        }

        public String getAddress() {
            return address;
        }

        public String getAddressDetail() {
            return addressDetail;
        }
    }
}
