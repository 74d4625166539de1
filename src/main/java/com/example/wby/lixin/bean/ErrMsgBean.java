package com.example.wby.lixin.bean;

/**
 * A failed payment reply: its code and message.
 */
public class ErrMsgBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
