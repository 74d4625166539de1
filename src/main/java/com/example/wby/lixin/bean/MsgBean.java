package com.example.wby.lixin.bean;

/**
 * The plain server reply: its code ("success"/"err"), end ("ok"…), messages and, after a login,
 * the token.
 */
public class MsgBean {
    private String code;
    private String msg;
    private String end;
    private String message;
    private String authorization;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getEnd() {
        return end;
    }

    public String getMessage() {
        return message;
    }

    public String getAuthorization() {
        return authorization;
    }
}
