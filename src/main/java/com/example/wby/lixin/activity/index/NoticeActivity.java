/*
 * Shows a two-tab screen that pages between NoticePtdtFragment and NoticeGrxxFragment. onCreate
 * sets the layout, wires the back image to finish the activity, builds the pager in initViewPager
 * and then draws vertical dividers between the tabs. Tab titles and fragments are kept in two
 * parallel lists that the TabViewpager adapter reads by position.
 */
package com.example.wby.lixin.activity.index;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.adapter.TabViewpager;
import com.example.wby.lixin.fragment.homepage.NoticeGrxxFragment;
import com.example.wby.lixin.fragment.homepage.NoticePtdtFragment;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity {

    //定义视图

    private TabLayout tabLayout;

    private ViewPager viewPager;

    //定义适配器

    private TabViewpager pagerAdapter;

    //定义集合用于存放fragment

    private List<Fragment> fragments;

    //定义集合存放集合的标题

    private List<String> titles;
    private ImageView backButton;


    //定义需要用到的fragment

    private NoticePtdtFragment ptdtFragment;

    private  NoticeGrxxFragment grxxFragment;




    private void initViewPager() {

        //获取控件

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        //设置标题
        titles = new ArrayList<>();

        fragments = new ArrayList<>();

        // Titles are added in the same order as the fragments below, so index 0 pairs the first
        // title with ptdtFragment and index 1 pairs the second with grxxFragment.
        titles.add("平台公告");

        titles.add("个人消息");


        //初始化定义的fragment

        ptdtFragment = new NoticePtdtFragment();

        grxxFragment = new NoticeGrxxFragment();



        //将fragment添加到集合中

        fragments.add(ptdtFragment);



        fragments.add(grxxFragment);


        //创建适配器

        pagerAdapter = new TabViewpager(getSupportFragmentManager(), this, titles, fragments);

        //设置Viewpager适配器

        viewPager.setAdapter(pagerAdapter);


        //绑定viewpager

        tabLayout.setupWithViewPager(viewPager);

    }



    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.index_msg_center_layout2);

        backButton = (ImageView) findViewById(R.id.iv_assets_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initViewPager();
        // Runs after initViewPager so the tab strip, which is the TabLayout's first child, already
        // holds the tabs the dividers sit between.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        // Divider padding is given in pixels and is applied at both ends of each divider.
        linearLayout.setDividerPadding(30);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));
    }
}
