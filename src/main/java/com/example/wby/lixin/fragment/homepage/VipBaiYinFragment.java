/*
 * Shows one VIP level's gifts in the vip_item layout. createView reads a VipInfoBean.InfoBean from
 * the fragment's arguments under "bean". initData then writes its upgrade, interest and birthday
 * gift texts into the three content views bound by ButterKnife. createView must run before
 * initData, because beanInfo is set only there.
 */
package com.example.wby.lixin.fragment.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.VipInfoBean;
import com.example.wby.lixin.fragment.BaseFragment;

public class VipBaiYinFragment extends BaseFragment {
    private VipInfoBean.InfoBean beanInfo;
    @BindView(R.id.vip_item_img)
    ImageView vipItemImg;
    @BindView(R.id.vip_item_title)
    TextView vipItemTitle;
    @BindView(R.id.vip_item_content)
    TextView vipItemContent;
    @BindView(R.id.vip_item_img1)
    ImageView vipItemImg1;
    @BindView(R.id.vip_item_title1)
    TextView vipItemTitle1;
    @BindView(R.id.vip_item_content1)
    TextView vipItemContent1;
    @BindView(R.id.vip_item_img2)
    ImageView vipItemImg2;
    @BindView(R.id.vip_item_title2)
    TextView vipItemTitle2;
    @BindView(R.id.vip_item_content2)
    TextView vipItemContent2;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must exist and hold a VipInfoBean.InfoBean under "bean". Missing arguments
        // throw NullPointerException, and a different type throws ClassCastException.
        beanInfo = (VipInfoBean.InfoBean) getArguments().get("bean");
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.vip_item, null);
        return view;
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        // Only the three content views are filled here; the images and titles keep whatever the
        // layout defines.
        vipItemContent.setText(beanInfo.getUpgradeGift());

        vipItemContent1.setText(beanInfo.getInterestGift());

        vipItemContent2.setText(beanInfo.getBirthdayGift());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the nine annotated views in the view returned by super.onCreateView.
        ButterKnife.bind(this, view);
        return view;
    }
}
