/*
 * Supplies four fixed pages to a ViewPager through FragmentStatePagerAdapter. getItem creates a
 * different fragment class for each position and stores the position under "ARG_PAGE" in its
 * arguments, so each page can read its own index.
 */
package com.example.wby.lixin.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.example.wby.lixin.fragment.earn.PageFragment_v0_gs;
import com.example.wby.lixin.fragment.earn.PageFragment_v1_gs;
import com.example.wby.lixin.fragment.earn.PageFragment_v2_gs;
import com.example.wby.lixin.fragment.earn.PageFragment_v3_gs;
import com.example.wby.lixin.utils.LogUtils;

public class EarnPagerAdapter extends FragmentStatePagerAdapter {
    public EarnPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // The same Bundle is attached to whichever fragment is chosen below.
        args.putInt("ARG_PAGE", position);
        Fragment fragment;
        if (position == 0) {
            fragment = new PageFragment_v0_gs();
            fragment.setArguments(args);
        }else if (position == 1){
            fragment = new PageFragment_v1_gs();
            fragment.setArguments(args);
        }else if (position == 2){
            fragment = new PageFragment_v2_gs();
            fragment.setArguments(args);
        }else {
            fragment = new PageFragment_v3_gs();
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Logs every call. The base class reuses a fragment it already holds for this position and
        // calls getItem only when none exists.
        LogUtils.logError("wby","instantiateItem" + position );
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return 4;
    }
}
