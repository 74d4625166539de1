package com.example.wby.lixin.fragment.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.IndexLoginBean;
import com.example.wby.lixin.fragment.BaseFragment;
import com.example.wby.lixin.utils.PreferenceUtils;

import java.math.BigDecimal;

/**
 * 资产总额 tab of the assets screen: total, available, frozen and invested money, in yuan. From the
 * argument "bean" when given, else from the amounts the last /User/getUserInfo stored.
 */
public class AssetsZcFragment extends BaseFragment {

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.assets_zc_fragment, container, false);
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        IndexLoginBean.UsersInfoBean bean = getArguments() == null ? null : (IndexLoginBean.UsersInfoBean) getArguments().getParcelable("bean");
        String total = bean != null ? bean.getTotalMoney() + "" : PreferenceUtils.getUserString("lixin", "totalmoney");
        String left = bean != null ? bean.getLeftMoney() + "" : PreferenceUtils.getUserString("lixin", "leftmoney");
        String freeze = bean != null ? bean.getFreezeMoney() + "" : PreferenceUtils.getUserString("lixin", "freezemoney");
        ((TextView) view.findViewById(R.id.tv_zc_total)).setText(yuan(total));
        ((TextView) view.findViewById(R.id.tv_zc_left)).setText(yuan(left));
        ((TextView) view.findViewById(R.id.tv_zc_freeze)).setText(yuan(freeze));
        // What is invested now is the frozen money, as the account screen shows it.
        ((TextView) view.findViewById(R.id.tv_zc_invest)).setText(yuan(freeze));
    }

    /** Cents to yuan, two places, truncated; nothing stored reads 0.00. */
    static String yuan(String cents) {
        if (cents.isEmpty()) {
            return "0.00";
        }
        return new BigDecimal(cents).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_DOWN) + "";
    }
}
