/*
 * Shows a VIP tier page with a fixed layout and no data: createView inflates the layout and binds
 * it with ButterKnife at once, and initData does nothing. No arguments are read, so no "bean"
 * entry is needed.
 */
package com.example.wby.lixin.fragment.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.example.wby.lixin.R;
import com.example.wby.lixin.fragment.BaseFragment;

public class VipPuTongFragment extends BaseFragment {
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.putong_fragment, null);
        ButterKnife.bind(this,inflate);
        return inflate;
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {

    }
}
