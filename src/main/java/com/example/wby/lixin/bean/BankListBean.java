package com.example.wby.lixin.bean;

import java.util.List;

/**
 * Reply of /Views/getBankList: the banks a card can be bound with, and their limits.
 */
public class BankListBean {
    private List<BankBean> banks;

    public List<BankBean> getBanks() {
        return banks;
    }
}
