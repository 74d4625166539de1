/*
 * Shows the user's coupons in three swipeable tabs (unused, used and expired), each backed by its
 * own fragment. onCreate inflates the layout, wires the back image to onBackPressed and the "use"
 * text to CardExplainActivity, and calls setupTabs. setupTabs builds matching title and fragment
 * lists, hands them to TabViewpager and links the TabLayout to the pager.
 */
package com.example.wby.lixin.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.activity.function.CardExplainActivity;
import com.example.wby.lixin.adapter.TabViewpager;
import com.example.wby.lixin.fragment.homepage.MyCard_Fragmentv1;
import com.example.wby.lixin.fragment.homepage.MyCard_Fragmentv2;
import com.example.wby.lixin.fragment.homepage.MyCard_Fragmentv3;
import com.example.wby.lixin.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 我的优惠劵界面
 */
public class MyCardActivity extends BaseActivity {

	/**
	 * TAB
	 **/
	private TabLayout tabLayout;
	// 页卡容器
	private ViewPager viewPager;
	// 标题
	private List<String> tabTitles;
	//Fragment
	private MyCard_Fragmentv1 unusedFragment;
	private MyCard_Fragmentv2 usedFragment;
	private MyCard_Fragmentv3 expiredFragment;
	private List<Fragment> fragments;
	private TabViewpager pagerAdapter;


	/**
	 * 设置tab
	 */
	private void setupTabs() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tabLayout = (TabLayout) findViewById(R.id.tabLayout);
		// Titles and fragments are paired by index, so the two lists must keep the same length and
		// order. Adding a tab means adding to both lists.
		tabTitles = new ArrayList<>();
		fragments = new ArrayList<>();
		tabTitles.add("未使用");
		tabTitles.add("已使用");
		tabTitles.add("已失效");
		unusedFragment = new MyCard_Fragmentv1();
		usedFragment = new MyCard_Fragmentv2();
		expiredFragment = new MyCard_Fragmentv3();
		fragments.add(unusedFragment);
		fragments.add(usedFragment);
		fragments.add(expiredFragment);
		// The support fragment manager lets the adapter host the three fragments under this
		// activity.
		pagerAdapter = new TabViewpager(getSupportFragmentManager(), this, tabTitles, fragments);
		viewPager.setAdapter(pagerAdapter);
		// Runs after setAdapter so the tabs are created from the adapter's pages and their titles.
		tabLayout.setupWithViewPager(viewPager);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The back and "use" views, and the views in setupTabs, are only found once this layout is
		// inflated.
		setContentView(R.layout.homepage_mycard2);

		ImageView exit = (ImageView) findViewById(R.id.back);
		exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyCardActivity.this.onBackPressed();
			}
		});
		//设置Tab
		setupTabs();
		//如何使用优惠劵的介绍页面
		TextView use = (TextView) findViewById(R.id.use);
		use.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(AppUtils.getContext(), CardExplainActivity.class);
				startActivity(intent);
			}
		});
	}
}
