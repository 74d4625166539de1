package com.example.wby.lixin.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the assets screen: one fragment per page, in the order given.
 */
public class MyPagerAdapterAssets extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;

    public MyPagerAdapterAssets(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
