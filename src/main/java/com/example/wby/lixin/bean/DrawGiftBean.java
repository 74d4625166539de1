package com.example.wby.lixin.bean;

import java.util.List;

/**
 * Reply of /html5/user/lucky_draw/log: the number of prizes won, and one page of them by kind.
 */
public class DrawGiftBean {
    private Long allCount;
    private List<CardBean.CouponBean> coupons;
    private List<CardBean.CouponCapitalBean> couponCapitals;
    private List<CardBean.CouponInterestsBean> couponInterests;

    public Long getAllCount() {
        return allCount;
    }

    public List<CardBean.CouponBean> getCoupons() {
        return coupons;
    }

    public List<CardBean.CouponCapitalBean> getCouponCapitals() {
        return couponCapitals;
    }

    public List<CardBean.CouponInterestsBean> getCouponInterests() {
        return couponInterests;
    }
}
