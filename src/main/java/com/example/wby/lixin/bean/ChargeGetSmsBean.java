package com.example.wby.lixin.bean;

/**
 * Reply of /pay/user/charge: the recharge order whose id is confirmed with the SMS code.
 */
public class ChargeGetSmsBean {
    private CzRecordBean czRecord;

    public CzRecordBean getCzRecord() {
        return czRecord;
    }

    public static class CzRecordBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
