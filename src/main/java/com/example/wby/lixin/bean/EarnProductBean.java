package com.example.wby.lixin.bean;

import java.util.List;

/**
 * One page of the fixed-income product list (/Views/fixedProducts) and the new-user products sent
 * with it.
 */
public class EarnProductBean {
    private List<ProductBean> product;
    private List<ProductBean> freshPros;

    public List<ProductBean> getProduct() {
        return product;
    }

    public List<ProductBean> getFreshPros() {
        return freshPros;
    }
}
