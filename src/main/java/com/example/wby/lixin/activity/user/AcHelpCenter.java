/*
 * Builds the help center as four swipeable tabs, each a FcHelpCenter fragment given its own help
 * page address. onCreate reuses the ac_deal_record layout, changes its title and makes the back
 * icon call finish(). setupTabs then builds the title list and the fragment list in the same
 * order, hands both to TabViewpager and links the tab strip to the pager.
 */
package com.example.wby.lixin.activity.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.adapter.TabViewpager;
import com.example.wby.lixin.config.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class AcHelpCenter extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabViewpager pagerAdapter;
    private List<String> tabTitles;
    private List<Fragment> fragments;
    private FcHelpCenter accountFragment;//账户管理
    private FcHelpCenter noticeFragment;//投资须知
    private FcHelpCenter welfareFragment;//平台福利
    private FcHelpCenter knowledgeFragment;//投资知识


    private TextView titleText;
    private ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The deal record layout is reused, so the view ids looked up below belong to that layout.
        setContentView(R.layout.ac_deal_record);
        backButton = (ImageView)findViewById(R.id.iv_assets_back);

        titleText = (TextView)findViewById(R.id.he);

        titleText.setText("帮助中心");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setupTabs();
    }

    private void setupTabs()
    {
        viewPager = (ViewPager)findViewById(R.id.viewpager);
        tabLayout=(TabLayout)findViewById(R.id.tabLayout);
        tabTitles=new ArrayList<>();
        fragments = new ArrayList<Fragment>();
        tabTitles.add("账户管理");
        tabTitles.add("投资须知");
        tabTitles.add("平台福利");
        tabTitles.add("投资知识");


        // Each fragment receives scheme, host and one help path joined into a single address under
        // the key "url". setArguments is called before the fragment is attached, as the fragment
        // API requires.
        accountFragment = new FcHelpCenter();
        Bundle bundle0 = new Bundle();
        bundle0.putString("url", ApiUrls.scheme+ApiUrls.host+ApiUrls.qaOneUrl);
        accountFragment.setArguments(bundle0);


        noticeFragment = new FcHelpCenter();
        Bundle bundle1 = new Bundle();
        bundle1.putString("url", ApiUrls.scheme+ApiUrls.host+ApiUrls.qaTwoUrl);
        noticeFragment.setArguments(bundle1);

        welfareFragment =new FcHelpCenter();
        Bundle bundle2 = new Bundle();
        bundle2.putString("url", ApiUrls.scheme+ApiUrls.host+ApiUrls.qaThreeUrl);
        welfareFragment.setArguments(bundle2);

        knowledgeFragment = new FcHelpCenter();
        Bundle bundle3 = new Bundle();
        bundle3.putString("url", ApiUrls.scheme+ApiUrls.host+ApiUrls.qaForeUrl);
        knowledgeFragment.setArguments(bundle3);

        // The order must match tabTitles: index 0 is account management, index 1 investment notes,
        // index 2 platform benefits and index 3 investment knowledge.
        fragments.add(accountFragment);
        fragments.add(noticeFragment);
        fragments.add(welfareFragment);
        fragments.add(knowledgeFragment);

        // The fragment manager, the title list and the fragment list are all handed to
        // TabViewpager, which supplies the pages.
        pagerAdapter=new TabViewpager(getSupportFragmentManager(),AcHelpCenter.this,tabTitles,fragments);
        viewPager.setAdapter(pagerAdapter);
        // This runs after setAdapter so the TabLayout can build its tabs from the adapter and
        // follow page swipes.
        tabLayout.setupWithViewPager(viewPager);
    }
}
