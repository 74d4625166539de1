/*
 * Presents a VIP tier page filled from a VipInfoBean.InfoBean passed in the fragment arguments
 * under "bean". createView keeps that bean and inflates the zuanshi_fragment layout. onCreateView
 * binds the annotated TextViews to the view the base class returns. initData copies the upgrade,
 * interest and birthday gift texts into the three content views; the titles are left unchanged.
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

public class VipZuanShiFragment extends BaseFragment {
    @BindView(R.id.zuanshi_vip_title)
    TextView zuanshiVipTitle;
    @BindView(R.id.zuanshi_vip_content)
    TextView zuanshiVipContent;
    @BindView(R.id.zuanshi_vip_title1)
    TextView zuanshiVipTitle1;
    @BindView(R.id.zuanshi_vip_content1)
    TextView zuanshiVipContent1;
    @BindView(R.id.zuanshi_vip_title2)
    TextView zuanshiVipTitle2;
    @BindView(R.id.zuanshi_vip_content2)
    TextView zuanshiVipContent2;
    /**
     * Only createView sets this; a missing "bean" entry leaves it null and initData then throws.
     */
    private VipInfoBean.InfoBean infoBean;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment without an arguments bundle gets null here, and the next line throws
        // NullPointerException; a stored value that is not an InfoBean throws ClassCastException.
        Bundle arguments = getArguments();
        infoBean= (VipInfoBean.InfoBean) arguments.get("bean");
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.zuanshi_fragment, null);
       return inflate;
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        zuanshiVipContent.setText(infoBean.getUpgradeGift());
        zuanshiVipContent1.setText(infoBean.getInterestGift());
        zuanshiVipContent2.setText(infoBean.getBirthdayGift());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All bound ids must exist inside the view from the base class, otherwise binding fails.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
}
