package com.example.wby.lixin.bean;

/**
 * Reply of /pay/user/charge/first: the recharge order made with the new card, null when the
 * details were refused.
 */
public class FirstRechargeBean {
    private ChargeGetSmsBean.CzRecordBean czRecord;

    public ChargeGetSmsBean.CzRecordBean getCzRecord() {
        return czRecord;
    }
}
