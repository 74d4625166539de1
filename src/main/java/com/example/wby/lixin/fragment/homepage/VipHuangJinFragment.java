/*
 * Displays a VIP tier page built from a VipInfoBean.InfoBean stored under "bean" in the fragment
 * arguments. createView pulls that bean and inflates the huangjin_vip_item layout. onCreateView
 * binds the six annotated TextViews to the view from the base class. initData then fills the three
 * content views with the upgrade, interest and birthday gift texts, leaving the title views
 * untouched.
 */
package com.example.wby.lixin.fragment.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.VipInfoBean;
import com.example.wby.lixin.fragment.BaseFragment;

public class VipHuangJinFragment extends BaseFragment {
    @BindView(R.id.huangjin_vip_title)
    TextView huangjinVipTitle;
    @BindView(R.id.huangjin_vip_content)
    TextView huangjinVipContent;
    @BindView(R.id.huangjin_vip_title1)
    TextView huangjinVipTitle1;
    @BindView(R.id.huangjin_vip_content1)
    TextView huangjinVipContent1;
    @BindView(R.id.huangjin_vip_title2)
    TextView huangjinVipTitle2;
    @BindView(R.id.huangjin_vip_content2)
    TextView huangjinVipContent2;
    /**
     * Assigned only in createView; a missing "bean" entry leaves it null and makes initData fail.
     */
    private VipInfoBean.InfoBean infoBean;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments bundle, getArguments returns null and the following line throws
        // NullPointerException; a non-InfoBean value throws ClassCastException on the cast.
        Bundle arguments = getArguments();
        infoBean= (VipInfoBean.InfoBean) arguments.get("bean");
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.huangjin_vip_item, null);

        return inflate;
    }
    @Override
    public void initData(View view, Bundle savedInstanceState) {
        huangjinVipContent.setText(infoBean.getUpgradeGift());
        huangjinVipContent1.setText(infoBean.getInterestGift());
        huangjinVipContent2.setText(infoBean.getBirthdayGift());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Ids bound here must be present in the view returned by the base class, or binding fails.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
}
