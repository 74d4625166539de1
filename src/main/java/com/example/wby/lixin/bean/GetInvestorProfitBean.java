package com.example.wby.lixin.bean;

/**
 * One row of the earnings list on the assets screen; its view holder reads no field of it.
 */
public class GetInvestorProfitBean {
}
