/*
 * Shows one VIP tier page whose three content TextViews are filled from a VipInfoBean.InfoBean
 * passed in the fragment arguments under "bean". createView reads that bean and inflates the
 * layout. onCreateView binds the annotated fields to the view the base class returns. initData
 * writes the upgrade, interest and birthday gift texts into the content views; the title views are
 * bound but not written here.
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

public class VipBoJinFragment extends BaseFragment {
    @BindView(R.id.bojin_vip_title)
    TextView bojinVipTitle;
    @BindView(R.id.bojin_vip_content)
    TextView bojinVipContent;
    @BindView(R.id.bojin_vip_title1)
    TextView bojinVipTitle1;
    @BindView(R.id.bojin_vip_content1)
    TextView bojinVipContent1;
    @BindView(R.id.bojin_vip_title2)
    TextView bojinVipTitle2;
    @BindView(R.id.bojin_vip_content2)
    TextView bojinVipContent2;
    /**
     * Set in createView; stays null if the "bean" entry is absent, and initData would then throw.
     */
    private VipInfoBean.InfoBean infoBean;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments gives null when no bundle was set, making the next line throw
        // NullPointerException; a value of another type under "bean" fails the cast with
        // ClassCastException.
        Bundle arguments = getArguments();
        infoBean= (VipInfoBean.InfoBean) arguments.get("bean");
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.bojin_fragment, null);

        return inflate;
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        bojinVipContent.setText(infoBean.getUpgradeGift());
        bojinVipContent1.setText(infoBean.getInterestGift());
        bojinVipContent2.setText(infoBean.getBirthdayGift());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding targets the view from the base class, so every bound id must exist in that
        // hierarchy.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
}
