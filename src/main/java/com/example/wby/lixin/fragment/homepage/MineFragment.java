/*
 * Mine tab of the home screen: a guest sees only the login entry, and a logged-in user sees an
 * account summary plus entries to the account screens. Each time the tab resumes or is shown
 * again, refresh() first draws the figures kept in the user preferences. It then asks
 * /Views/indexUser for fresh ones, stores them back under the same keys and draws again. The
 * usersInfo from that reply is what the account and assets entries pass on, so those entries do
 * nothing until a reply has arrived. Clicks on every registered view go through the one onClick
 * switch.
 */
package com.example.wby.lixin.fragment.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.index.NoticeActivity;
import com.example.wby.lixin.activity.promotion.PromotionActivity;
import com.example.wby.lixin.activity.trade.DealRecordActivity;
import com.example.wby.lixin.activity.trade.EarnCalendarActivity;
import com.example.wby.lixin.activity.trade.FreeRecordActivity;
import com.example.wby.lixin.activity.trade.RechargeActivity;
import com.example.wby.lixin.activity.trade.WithdrawActivity;
import com.example.wby.lixin.activity.user.AcHelpCenter;
import com.example.wby.lixin.activity.user.AcMyAccount;
import com.example.wby.lixin.activity.user.AcNoBankCard;
import com.example.wby.lixin.activity.user.AssetsDetailActivity;
import com.example.wby.lixin.activity.user.BindBankCardActivity;
import com.example.wby.lixin.activity.user.InvestRecordActivity;
import com.example.wby.lixin.activity.user.LoginActivity;
import com.example.wby.lixin.activity.user.MyBankActivity;
import com.example.wby.lixin.activity.user.MyCardActivity;
import com.example.wby.lixin.activity.user.MyInvitePresentActivity;
import com.example.wby.lixin.activity.user.PersonalCenterActivity;
import com.example.wby.lixin.activity.user.VipLevelActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.IndexLoginBean;
import com.example.wby.lixin.fragment.BaseFragment;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.ImageLoader;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.PreferenceUtils;

import java.util.HashMap;

/**
 * The mine tab: a login entry for guests; for a user, the account summary and the entries to the
 * account screens (the total and the earnings figures open the assets detail on their tab).
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Every view id that gets this fragment as its click listener. onClick has a case for each id
     * except R.id.tv_settings, which reaches the default branch and opens the personal center. A
     * new entry needs its id here and a case below, or its clicks will also land in that default.
     */
    private static final int[] ENTRIES = {R.id.tv_login, R.id.ll_account, R.id.tv_total_money, R.id.tv_total_profit,
            R.id.tv_deal_record, R.id.tv_invest_record, R.id.tv_free_record, R.id.tv_my_card, R.id.tv_my_bank, R.id.tv_recharge,
            R.id.tv_withdraw, R.id.tv_invite, R.id.tv_vip, R.id.tv_notice, R.id.tv_promotion, R.id.tv_calendar, R.id.tv_help,
            R.id.tv_settings};
    /**
     * The inflated layout, set in createView. refresh and showSummary find their views through it,
     * so they must not run before createView.
     */
    private View root;
    /**
     * User info from the latest successful /Views/indexUser reply. It is null until one arrives,
     * and while it is null the account, total and profit entries ignore clicks.
     */
    private IndexLoginBean.UsersInfoBean usersInfo;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_mine, container, false);
        // Each id in ENTRIES must exist in fragment_mine, because a missing one makes findViewById
        // return null and the setOnClickListener call throw.
        for (int id : ENTRIES) {
            root.findViewById(id).setOnClickListener(this);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume lets the figures and the badge pick up changes made on screens
        // opened from here, such as the notice flags cleared before NoticeActivity opens.
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires when the tab is switched by show/hide rather than resumed, so only
        // the shown case refreshes.
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        // Exactly one of the two panels is visible, chosen by BaseApplication.isLoggedIn. A guest
        // stops here, and no request is sent.
        root.findViewById(R.id.ll_logged_out).setVisibility(BaseApplication.isLoggedIn ? View.GONE : View.VISIBLE);
        root.findViewById(R.id.ll_logged_in).setVisibility(BaseApplication.isLoggedIn ? View.VISIBLE : View.GONE);
        if (!BaseApplication.isLoggedIn) {
            return;
        }
        // Stored values are drawn first so the tab is filled before the network answers. The reply
        // then redraws it.
        showSummary();
        HashMap<String, Object> params = new HashMap<String, Object>();
        // A missing authorization or username is sent as an empty string rather than left out of
        // the JSON.
        params.put("authorization", PreferenceUtils.getUserStringOrDefault("lixin", "authorization", ""));
        params.put("username", PreferenceUtils.getUserStringOrDefault("lixin", "username", ""));
        params.put("phone_type", "1");
        // HttpManager delivers the result on the main thread, so the callback may touch views
        // directly. A failed request leaves the stored figures on screen, since only onSuccess is
        // overridden.
        HttpManager.getInstance().post("/Views/indexUser", AppUtils.encodeParams(params), new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                IndexLoginBean bean = JsonUtils.fromJson(result, IndexLoginBean.class);
                // A reply that does not parse, or that carries no usersInfo, changes nothing: the
                // previous usersInfo and stored values stay.
                if (bean == null || bean.getUsersInfo() == null || root == null) {
                    return;
                }
                usersInfo = bean.getUsersInfo();
                // Amounts are stored as strings of cents, the form that money() reads back.
                // AssetsZcFragment falls back on these same keys when it gets no bean.
                PreferenceUtils.putUserString("lixin", "totalmoney", usersInfo.getTotalMoney() + "");
                PreferenceUtils.putUserString("lixin", "totalprofit", usersInfo.getTotalProfit() + "");
                PreferenceUtils.putUserString("lixin", "freezemoney", usersInfo.getFreezeMoney() + "");
                PreferenceUtils.putUserString("lixin", "leftmoney", usersInfo.getLeftMoney() + "");
                // isbank is stored as the server sends it. onClick treats only the exact string
                // "1" as a bound card.
                PreferenceUtils.putUserString("lixin", "isbank", usersInfo.getIsBindBank());
                showSummary();
            }
        });
    }

    /** Shows what the app keeps of the user: the money figures, name, level, avatar and new-message mark. */
    private void showSummary() {
        setText(R.id.tv_username, PreferenceUtils.getUserString("lixin", "username"));
        setText(R.id.tv_level, "VIP" + PreferenceUtils.getUserString("lixin", "level"));
        setText(R.id.tv_total_money, money("totalmoney"));
        setText(R.id.tv_total_profit, money("totalprofit"));
        setText(R.id.tv_freeze_money, money("freezemoney"));
        setText(R.id.tv_left_money, money("leftmoney"));
        // The badge shows when either the notice or the message flag is set, and both default to
        // false. Opening notices clears them.
        boolean unread = PreferenceUtils.getUserBooleanOrDefault("lixin", "notice", false)
                || PreferenceUtils.getUserBooleanOrDefault("lixin", "message", false);
        root.findViewById(R.id.tv_message_badge).setVisibility(unread ? View.VISIBLE : View.GONE);
        // An empty stored URL leaves the avatar view as it was.
        String img = PreferenceUtils.getUserString("lixin", "img");
        if (img.length() > 0) {
            ImageLoader.loadCircleAvatar(img, (ImageView) root.findViewById(R.id.iv_avatar));
        }
    }

    /**
     * Formats the stored cents as yuan through AssetsZcFragment.yuan. For example, "12345" gives
     * "123.45", "1999" gives "19.99" and an empty value gives "0.00".
     */
    private String money(String key) {
        return AssetsZcFragment.yuan(PreferenceUtils.getUserString("lixin", key));
    }

    /**
     * The id must name a TextView inside root.
     */
    private void setText(int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    @Override
    public void onClick(View v) {
        // Read on every click, so a card bound on another screen takes effect here without waiting
        // for a refresh.
        boolean bankBound = "1".equals(PreferenceUtils.getUserString("lixin", "isbank"));
        // Every case either sets a target class or returns, so the startActivity at the end always
        // has an explicit target.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_login:
                intent.setClass(getActivity(), LoginActivity.class);
                break;
            case R.id.ll_account:
                // With no reply yet there is no bean to hand over, so the click is ignored.
                if (usersInfo == null) {
                    return;
                }
                intent.setClass(getActivity(), AcMyAccount.class).putExtra("bean", usersInfo);
                break;
            case R.id.tv_total_money:
            case R.id.tv_total_profit:
                if (usersInfo == null) {
                    return;
                }
                // currPage picks the assets detail tab: 0 for a click on the total money, 1 for a
                // click on the total profit.
                intent.setClass(getActivity(), AssetsDetailActivity.class).putExtra("bean", usersInfo)
                        .putExtra("currPage", v.getId() == R.id.tv_total_money ? 0 : 1);
                break;
            case R.id.tv_deal_record:
                intent.setClass(getActivity(), DealRecordActivity.class);
                break;
            case R.id.tv_invest_record:
                intent.setClass(getActivity(), InvestRecordActivity.class);
                break;
            case R.id.tv_free_record:
                intent.setClass(getActivity(), FreeRecordActivity.class);
                break;
            case R.id.tv_my_card:
                intent.setClass(getActivity(), MyCardActivity.class);
                break;
            case R.id.tv_my_bank:
                // returnRoute is set to 4 before the bank, recharge and withdraw flows. Each of
                // these opens a binding screen instead when no card is bound (recharge opens
                // AcNoBankCard).
                BaseApplication.returnRoute = 4;
                // The "ha" extra differs by entry: "grzx" here and "tx" for withdraw.
                intent.setClass(getActivity(), bankBound ? MyBankActivity.class : BindBankCardActivity.class).putExtra("ha", "grzx");
                break;
            case R.id.tv_recharge:
                BaseApplication.returnRoute = 4;
                intent.setClass(getActivity(), bankBound ? RechargeActivity.class : AcNoBankCard.class);
                break;
            case R.id.tv_withdraw:
                BaseApplication.returnRoute = 4;
                intent.setClass(getActivity(), bankBound ? WithdrawActivity.class : BindBankCardActivity.class).putExtra("ha", "tx");
                break;
            case R.id.tv_invite:
                intent.setClass(getActivity(), MyInvitePresentActivity.class);
                break;
            case R.id.tv_vip:
                intent.setClass(getActivity(), VipLevelActivity.class);
                break;
            case R.id.tv_notice:
                // Both unread flags are cleared before notices open, so the badge is gone when the
                // tab resumes.
                PreferenceUtils.putUserBoolean("lixin", "notice", false);
                PreferenceUtils.putUserBoolean("lixin", "message", false);
                intent.setClass(getActivity(), NoticeActivity.class);
                break;
            case R.id.tv_promotion:
                intent.setClass(getActivity(), PromotionActivity.class);
                break;
            case R.id.tv_calendar:
                intent.setClass(getActivity(), EarnCalendarActivity.class);
                break;
            case R.id.tv_help:
                intent.setClass(getActivity(), AcHelpCenter.class);
                break;
            // Among the registered ids, only tv_settings reaches this branch.
            default:
                intent.setClass(getActivity(), PersonalCenterActivity.class);
                break;
        }
        startActivity(intent);
    }
}
