/*
 * Shows the user's assets in two swipeable pages, assets first and earnings second, with a pair of
 * radio-button tabs kept in step with the pager. Both fragments receive the same user-info parcel
 * taken from the launching intent. Tapping a tab or swiping a page ends in selectZcTab or
 * selectSyTab, which restyle the two buttons and move the pager. The starting page comes from the
 * "currPage" extra.
 */
package com.example.wby.lixin.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.adapter.MyPagerAdapterAssets;
import com.example.wby.lixin.bean.IndexLoginBean;
import com.example.wby.lixin.fragment.homepage.AssetsSyFragment;
import com.example.wby.lixin.fragment.homepage.AssetsZcFragment;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.view.AutoRadioGroup;

import java.util.ArrayList;

public class AssetsDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private RadioButton zcButton, syButton;
    private ImageView backButton;
    private AutoRadioGroup assetsTabGroup;
    private ViewPager viewPager;
    /**
     * Static, so the value is shared by every instance of this screen. It is set only in onCreate
     * and reused by setupPager.
     */
    private static int currentPage = 0;
    private ArrayList<Fragment> fragments;
    private MyPagerAdapterAssets pagerAdapter;
    private IndexLoginBean.UsersInfoBean userInfoBean;

    /**
     * Index order matters: the assets fragment sits at 0 and the earnings fragment at 1, matching
     * the pager positions used by the tab methods. Both fragments share one Bundle instance.
     */
    private ArrayList<Fragment> createFragments() {
        userInfoBean = getIntent().getParcelableExtra("bean");
        ArrayList<Fragment> mFragments = new ArrayList<>();
        AssetsSyFragment syFragment = new AssetsSyFragment();
        AssetsZcFragment zcFragment = new AssetsZcFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", userInfoBean);
        syFragment.setArguments(bundle);
        zcFragment.setArguments(bundle);
        mFragments.add(zcFragment);
        mFragments.add(syFragment);
        return mFragments;
    }

    /**
     * Rebuilds the adapter over the existing fragment list on restart and jumps to currentPage.
     * That is the page requested at launch, not the last one swiped to.
     */
    private void setupPager() {
        pagerAdapter = new MyPagerAdapterAssets(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPage);
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    private void selectSyTab() {
        zcButton.setTextColor(AppUtils.getColor(R.color.white));
        syButton.setTextColor(AppUtils.getColor(R.color.blue));
        zcButton.setBackgroundResource(R.drawable.assets_v2_left_tab_shape);
        syButton.setBackgroundResource(R.drawable.assets_v2_right_shape_white);
        // Setting the page can fire onPageSelected, which calls back into this method; the second
        // setCurrentItem(1) targets the page already shown, fires no further event, and the loop
        // stops. Example: on page 0, a tap on the earnings tab moves the pager to 1,
        // onPageSelected(1) calls selectSyTab, and setCurrentItem(1) then does nothing.
        viewPager.setCurrentItem(1);
    }

    private void selectZcTab() {
        zcButton.setTextColor(AppUtils.getColor(R.color.blue));
        syButton.setTextColor(AppUtils.getColor(R.color.white));
        zcButton.setBackgroundResource(R.drawable.assets_v2_left_shape_white);
        syButton.setBackgroundResource(R.drawable.assets_v2_right_tab_shape);
        viewPager.setCurrentItem(0);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Acts only while the checked button is pressed, so check changes that do not come from a
        // touch are ignored. A tap also reaches onClick, so the tab method may run twice, which
        // only repeats the same styling.
        if (findViewById(checkedId).isPressed()) {
            switch (checkedId) {
                case R.id.rb_assets_zcze:
                    selectZcTab();
                    break;
                case R.id.rb_assets_sytj:
                    selectSyTab();
                    break;
            }
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 is treated as the earnings page.
        if (position == 0) {
            selectZcTab();
        } else {
            selectSyTab();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_assets_back:
                onBackPressed();
                break;
            case R.id.rb_assets_zcze:
                selectZcTab();
                break;
            case R.id.rb_assets_sytj:
                selectSyTab();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assets_detail_v2_layout);
        backButton = (ImageView) findViewById(R.id.iv_assets_back);
        viewPager = (ViewPager) findViewById(R.id.vp_assets);
        assetsTabGroup = (AutoRadioGroup) findViewById(R.id.rgb_assets_tab);
        zcButton = (RadioButton) findViewById(R.id.rb_assets_zcze);
        syButton = (RadioButton) findViewById(R.id.rb_assets_sytj);
        fragments = createFragments();
        // The adapter is set further down, after the listeners are attached, so the page listener
        // is already in place for any page change.
        pagerAdapter = new MyPagerAdapterAssets(getSupportFragmentManager(), fragments);
        backButton.setOnClickListener(this);
        syButton.setOnClickListener(this);
        zcButton.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
        assetsTabGroup.setOnCheckedChangeListener(this);
        viewPager.setAdapter(pagerAdapter);
        // Values other than 0 and 1 select neither tab, leaving the pager on its first page and
        // both buttons in their layout styling.
        currentPage = this.getIntent().getIntExtra("currPage", 0);
        if (currentPage == 0) {
            selectZcTab();
        } else if (currentPage == 1) {
            selectSyTab();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        setupPager();
    }
}
