package com.example.wby.lixin.bean;

/**
 * Reply of /User/setImage: "ok" in end and the new avatar address (host-relative) in img.
 */
public class UserHeadUpBean {
    private String end;
    private String message;
    private String img;

    public String getEnd() {
        return end;
    }

    public String getMessage() {
        return message;
    }

    public String getImg() {
        return img;
    }
}
