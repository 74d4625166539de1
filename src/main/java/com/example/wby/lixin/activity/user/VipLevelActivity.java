/*
 * Shows the user's VIP level screen: the combined investment total read from preferences, the
 * current and next level with their thresholds, a progress bar toward the next level, and a pager
 * of five level pages that cannot be swiped. onCreate binds views, reads the level, avatar and
 * both totals, renders the total, then calls loadVipInfo. The pages, the adapter and the
 * level-specific layout, labels, page and progress are set only when the privilege list request
 * succeeds. createFragments must run before the adapter reads fragments. Amounts are stored in fen
 * and shown in yuan or 万元.
 */
package com.example.wby.lixin.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.bean.VipInfoBean;
import com.example.wby.lixin.fragment.homepage.VipBaiYinFragment;
import com.example.wby.lixin.fragment.homepage.VipBoJinFragment;
import com.example.wby.lixin.fragment.homepage.VipHuangJinFragment;
import com.example.wby.lixin.fragment.homepage.VipPuTongFragment;
import com.example.wby.lixin.fragment.homepage.VipZuanShiFragment;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.ImageLoader;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.utils.ToastUtils;
import com.example.wby.lixin.view.NoScrollViewPager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe VIP等级 的activity 包含5个pager
 */

public class VipLevelActivity extends BaseActivity implements View.OnClickListener {
    /**
     * pb is the loading indicator, hidden once the request finishes either way; progressbar shows
     * progress toward the next level.
     */
    private ProgressBar pb, progressbar;
    /**
     * Built by createFragments only after a successful request. Its order fixes pages 0 to 4,
     * which match the level number passed to setCurrentItem.
     */
    private List<Fragment> fragments;
    //vip会员的等级 0 普通会员  1白银会员   2.黄金会员 3.铂金会员 4.钻石会员
    private String level, imgUrl;

    private ImageView vip_exit_btn, vip_user_img;
    /**
     * updateProgress gives it a layout weight equal to the bar's 0 to 100 progress value.
     */
    private View view_weight;
    // vipa  投资金额的布局   vipb显示当前vip等级    vipc  钻石会员时显示的布局。
    private LinearLayout llVipA, llVipB, llVipC;
    // 投资金额与会员等级的文字
    private TextView tv_total_invs, tv_curr_level, tv_curr_invs, tv_next_level, tv_next_invs, tv_top_invs;
    private TextView vip_grade_text, vip_upgrade, vip_tequan, vip_privilege, text;

    private NoScrollViewPager vp_grade_page;
    // 普通会员 0 的fragment
    private VipPuTongFragment vipPuTongFragment;
    private VipBaiYinFragment vipBaiYinFragment;
    private VipHuangJinFragment vipHuangJinFragment;
    private VipBoJinFragment vipBoJinFragment;
    private VipZuanShiFragment vipZuanShiFragment;
    // 各会员等级的特权数据
    private VipInfoBean vipInfoBean;

    private long total_invs; //累计投资金额，单位为分

    private long total_invs_want; //另一项累计投资金额，单位为分


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_grade_activity);
        pb = (ProgressBar) findViewById(R.id.pb);
        text = (TextView) findViewById(R.id.text);
        vip_privilege = (TextView) findViewById(R.id.vip_privilege);
        vip_tequan = (TextView) findViewById(R.id.vip_tequan);
        vip_upgrade = (TextView) findViewById(R.id.vip_upgrade);
        tv_curr_level = (TextView) findViewById(R.id.tv_curr_level);
        tv_curr_invs = (TextView) findViewById(R.id.tv_curr_invs);
        tv_next_level = (TextView) findViewById(R.id.tv_next_level);
        tv_next_invs = (TextView) findViewById(R.id.tv_next_invs);
        tv_total_invs = (TextView) findViewById(R.id.tv_total_invs);
        //weight 的权重用以布局 progressbar的进度
        view_weight = findViewById(R.id.view_weight);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        vip_exit_btn = (ImageView) findViewById(R.id.vip_exit_btn);
        vip_user_img = (ImageView) findViewById(R.id.vip_user_img);
        vip_grade_text = (TextView) findViewById(R.id.vip_grade_text);
        llVipA = (LinearLayout) findViewById(R.id.ll_vip_a);
        llVipB = (LinearLayout) findViewById(R.id.ll_vip_b);
        llVipC = (LinearLayout) findViewById(R.id.ll_vip_c);
        tv_top_invs = (TextView) findViewById(R.id.tv_top_invs);
        vp_grade_page = (NoScrollViewPager) findViewById(R.id.vp_grade_page);
        // level is kept as a string code and compared with equals against "0" to "4" in
        // loadVipInfo.
        level = PreferenceUtils.getUserString("lixin", "level");
        imgUrl = PreferenceUtils.getUserString("lixin", "img");
        // Both totals are stored as strings. A missing key falls back to "0", but a stored value
        // that is not a decimal integer makes Long.parseLong throw NumberFormatException and
        // onCreate fails.
        total_invs = Long.parseLong(PreferenceUtils.getUserStringOrDefault("lixin", "totalinvest", "0"));
        total_invs_want = Long.parseLong(PreferenceUtils.getUserStringOrDefault("lixin", "totalinvestwant", "0"));

        /**
         * 累计投资金额，满1万元时以万元显示
         */
        if (total_invs + total_invs_want >= 1000000l) {
            // Fen to 万元 is a division by 1000000, which always terminates, so divide needs no
            // scale. For example, 1234567 fen gives 1.234567, cut down to 1.23万元.
            tv_total_invs.setText(new BigDecimal(total_invs + total_invs_want).divide(new BigDecimal(1000000)).setScale(2, BigDecimal.ROUND_DOWN) + "万元");
        } else {
            // Below 1000000 fen (1万元) the sum is shown in yuan, truncated rather than rounded:
            // 45678 fen becomes 456.78元.
            tv_total_invs.setText(new BigDecimal(total_invs + total_invs_want).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_DOWN) + "元");
        }
        //显示用户图片的样式
        ImageLoader.loadCircleAvatar(imgUrl, vip_user_img);
        vip_exit_btn.setOnClickListener(this);
        // Opens VipUpdateActivity, which lists the investment range for each level.
        vip_upgrade.setOnClickListener(this);
        //不允许滑动
        vp_grade_page.setNoScroll(true);
        // The pager has no adapter until this request succeeds. On failure it is never filled.
        loadVipInfo();
    }


    @Override
    public void onClick(View view) {
        // Handles only the exit button, which closes this screen, and the upgrade label; other ids
        // fall through and do nothing.
        switch (view.getId()) {
            case R.id.vip_exit_btn:
                finish();
                break;
            case R.id.vip_upgrade:
                startActivity(new Intent(this, VipUpdateActivity.class));
                break;
        }
    }

    /**
     * @describe 加载vip 的投资等级 所需要的json 数据  主要是用来封装到VIP 的model 类中
     */
    private void loadVipInfo() {
        // Posts to the privilege list endpoint with an empty body. Both callbacks hide pb, so it
        // shows only while the request is pending.
        HttpManager.getInstance().post("/privilege/list.do", "", new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String json) {
                pb.setVisibility(View.GONE);
                // The parsed bean is stored before createFragments, which reads its info list.
                vipInfoBean = JsonUtils.fromJson(json, VipInfoBean.class);
                createFragments();
                // The adapter serves the fragments list as is, so there are five pages and each
                // position equals a level number.
                vp_grade_page.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return fragments.get(position);
                    }

                    @Override
                    public int getCount() {
                        return fragments.size();
                    }
                });
                // Level "4" has no next level. The range and progress rows are hidden, only the
                // top-level total row is shown, and updateProgress is not called.
                if ("4".equals(level)) {
                    // Unlike onCreate, this always uses 万元. For example, 150000000 fen shows 累计投资:
                    // 150.00万元.
                    tv_top_invs.setText("累计投资: " + new BigDecimal(total_invs + total_invs_want).divide(new BigDecimal(1000000)).setScale(2, BigDecimal.ROUND_DOWN) + "万元");
                    llVipA.setVisibility(View.GONE);
                    llVipB.setVisibility(View.GONE);
                    llVipC.setVisibility(View.VISIBLE);
                    vip_grade_text.setText("钻石会员");
                    vip_tequan.setText("(当前为钻石会员)");
                    // Page 4 is the last fragment added; false jumps there without a scroll
                    // animation.
                    vp_grade_page.setCurrentItem(4, false);
                } else {
                    llVipA.setVisibility(View.VISIBLE);
                    llVipB.setVisibility(View.VISIBLE);
                    llVipC.setVisibility(View.GONE);
                    // For level "0" the privilege texts are hidden but still take space, since
                    // INVISIBLE is used rather than GONE.
                    if ("0".equals(level)) {
                        text.setVisibility(View.INVISIBLE);
                        vip_privilege.setVisibility(View.INVISIBLE);
                        vip_tequan.setVisibility(View.INVISIBLE);
                        // The thresholds are passed as display text. The same bounds in yuan are
                        // hard-coded again in updateProgress, so both must change together.
                        showLevelInfo("普通会员", "白银会员", "0元", "5万");
                        vp_grade_page.setCurrentItem(0, false);
                    }
                    if ("1".equals(level)) {
                        showLevelInfo("白银会员", "黄金会员", "5万", "100万");
                        vp_grade_page.setCurrentItem(1, false);
                    }
                    if ("2".equals(level)) {
                        showLevelInfo("黄金会员", "铂金会员", "100万", "500万");
                        vp_grade_page.setCurrentItem(2, false);
                    }
                    if ("3".equals(level)) {
                        showLevelInfo("铂金会员", "钻石会员", "500万", "1200万");
                        vp_grade_page.setCurrentItem(3, false);
                    }
                    // Runs after the labels are set for every level other than "4"; for "0" to "3"
                    // it fills the bar and the weight view.
                    updateProgress(level);
                }

            }

            @Override
            public void onFailure() {
                // On failure the pager keeps no adapter and the layout stays as inflated.
                pb.setVisibility(View.GONE);
                ToastUtils.showToast("加载失败，请检查网络");
            }
        });
    }

    /**
     * @param level 当前会员的等级   vip 布局的投资金额就是用weight 计算权重 然后剩余的布局
     * @describe 用以 动态刷新vip进度条
     */
    private void updateProgress(String level) {
        // Bounds are in yuan. Each case spans from the current level's threshold to the next one,
        // matching the labels passed to showLevelInfo.
        long startValue = 0;
        long endValue = 50000;
        switch (level) {
            case "0":
                startValue = 0;
                endValue = 50000;
                break;
            case "1":
                startValue = 50000;
                endValue = 1000000;
                break;
            case "2":
                startValue = 1000000;
                endValue = 5000000;
                break;
            case "3":
                startValue = 5000000;
                endValue = 12000000;
                break;
            // Any other level, including "4", leaves the bar and weight view unchanged.
            default:
                return;
        }

        // Converts the fen total to whole yuan, truncating: 30000099 fen becomes 300000 yuan.
        BigDecimal value1 = new BigDecimal(total_invs + total_invs_want).divide(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_DOWN);
        BigDecimal startValue2 = new BigDecimal(startValue).setScale(0);
        BigDecimal endValue2 = new BigDecimal(endValue).setScale(0);
        // Fraction of the current range covered, to two places. At level "1" with 300000 yuan,
        // (300000 - 50000) / 950000 = 0.263..., kept as 0.26.
        BigDecimal result = value1.subtract(startValue2).setScale(0).divide(endValue2.subtract(startValue2), 2, BigDecimal.ROUND_HALF_EVEN).setScale(2, BigDecimal.ROUND_HALF_UP);
        // Turns the fraction into a whole percent, so 0.26 becomes 26 on the 0 to 100 bar.
        int currentProgress = new BigDecimal(100 * result.doubleValue()).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        progressbar.setProgress(currentProgress);
        // A width of 0 plus a weight of currentProgress makes the view's width come from its
        // weight in the parent LinearLayout, so it widens as progress grows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                currentProgress);
        view_weight.setLayoutParams(params);

    }

    /**
     * @describe 创建5个会员等级的fragment
     */
    private void createFragments() {
        // Builds a fresh list on each call. The level 0 page gets no arguments, and the four
        // higher pages get info entries 0 to 3 in order under the key "bean".
        fragments = new ArrayList<Fragment>();
        vipPuTongFragment = new VipPuTongFragment();
        vipBaiYinFragment = new VipBaiYinFragment();
        Bundle bundle1 = new Bundle();
        // The info list must hold at least four entries that implement Parcelable. Otherwise get
        // throws IndexOutOfBoundsException or the cast throws ClassCastException.
        bundle1.putParcelable("bean", (Parcelable) vipInfoBean.getInfo().get(0));
        vipBaiYinFragment.setArguments(bundle1);
        vipHuangJinFragment = new VipHuangJinFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putParcelable("bean", (Parcelable) vipInfoBean.getInfo().get(1));
        vipHuangJinFragment.setArguments(bundle2);
        vipBoJinFragment = new VipBoJinFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putParcelable("bean", (Parcelable) vipInfoBean.getInfo().get(2));
        vipBoJinFragment.setArguments(bundle3);
        vipZuanShiFragment = new VipZuanShiFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putParcelable("bean", (Parcelable) vipInfoBean.getInfo().get(3));
        vipZuanShiFragment.setArguments(bundle4);
        // The add order makes each page index equal its level number, which loadVipInfo relies on
        // in setCurrentItem.
        fragments.add(vipPuTongFragment);
        fragments.add(vipBaiYinFragment);
        fragments.add(vipHuangJinFragment);
        fragments.add(vipBoJinFragment);
        fragments.add(vipZuanShiFragment);
    }

    /**
     * 显示当前等级与下一等级及对应的投资金额
     */
    private void showLevelInfo(String currentLevel, String nextLevel,
                               String currentInvs, String nextInvs) {
        // For level "0" the caller has already made vip_tequan INVISIBLE, so this text is set but
        // not shown.
        vip_tequan.setText("(当前为" + currentLevel + ")");
        vip_grade_text.setText(currentLevel);
        tv_curr_level.setText(currentLevel);
        tv_curr_invs.setText(currentInvs);
        tv_next_level.setText(nextLevel);
        tv_next_invs.setText(nextInvs);
    }
}
