package com.example.wby.lixin.bean;

/**
 * Reply of /pay/user/charge when no order was made: the reason.
 */
public class ChargeGetSmsErrBean {
    private String resp_msg;

    public String getResp_msg() {
        return resp_msg;
    }
}
