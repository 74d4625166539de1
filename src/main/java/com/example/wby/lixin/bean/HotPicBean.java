package com.example.wby.lixin.bean;

/**
 * Holder type of the payment result screens' picture list; no field of it is read.
 */
public class HotPicBean {

    public static class InfoBean {
    }
}
