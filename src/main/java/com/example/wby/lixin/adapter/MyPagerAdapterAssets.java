package com.example.wby.lixin.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Pages of the assets screen: one fragment per page, in the order given, without titles.
 */
public class MyPagerAdapterAssets extends TabViewpager {

    public MyPagerAdapterAssets(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, null, Collections.nCopies(fragments.size(), ""), fragments);
    }
}
