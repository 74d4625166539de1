/*
 * Robolectric tests for the money flows: binding a card, first recharge, recharge, withdraw, the
 * card view, account and assets, trade records and invites. Each test drives the real screens,
 * using open to build a screen from the intent next took from the previous one. Set-up such as
 * signing in, binding a card, charging and investing comes from inherited helpers. Results are
 * checked in stored preferences and through api or call. Amounts are stored in cents and shown in
 * yuan; for example, typing 100.5 leaves "10050" stored.
 */
package com.example.wby.lixin.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.activity.trade.AcStrappedDownCardRecharge;
import com.example.wby.lixin.activity.trade.DealRecordActivity;
import com.example.wby.lixin.activity.trade.DealRecordDetailActivity;
import com.example.wby.lixin.activity.trade.FcTradeRecharge;
import com.example.wby.lixin.activity.trade.RechargeActivity;
import com.example.wby.lixin.activity.trade.SnappedActivity;
import com.example.wby.lixin.activity.trade.WithdrawActivity;
import com.example.wby.lixin.activity.trade.WithdrawResultActivity;
import com.example.wby.lixin.activity.user.AcMyAccount;
import com.example.wby.lixin.activity.user.AcNoBankCard;
import com.example.wby.lixin.activity.user.AssetsDetailActivity;
import com.example.wby.lixin.activity.user.BankListActivity;
import com.example.wby.lixin.activity.user.BindBankCardActivity;
import com.example.wby.lixin.activity.user.BindCardGetCodeActivity;
import com.example.wby.lixin.activity.user.InviteRecordActivity;
import com.example.wby.lixin.activity.user.MyBankActivity;
import com.example.wby.lixin.activity.user.MyInvitePresentActivity;
import com.example.wby.lixin.bean.EarnProductBean;
import com.example.wby.lixin.bean.IndexLoginBean;
import com.example.wby.lixin.bean.ProductBean;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;

/** The money jobs, each through the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest extends MoneyTest {

    /**
     * Builds the activity from the intent and runs it through setup; a null intent is also passed
     * by some tests.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Takes the next intent the screen started and asserts it targets the expected class, so each
     * step of a flow fails at the screen that went wrong.
     */
    private static Intent next(Activity screen, Class<?> expected) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void bindBankCardPickingTheBankAndConfirmingBySms() throws Exception {
        signIn();
        BindBankCardActivity bind = open(BindBankCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindBankCardActivity.class).putExtra("ha", "grzx"));
        type(bind.findViewById(R.id.bank_user_name), "张三");
        type(bind.findViewById(R.id.bank_user_id_number), ID_CARD);
        // The card number is typed with spaces, but the account later reports it without them.
        type(bind.findViewById(R.id.bank_user_card_number), "6222 0200 0000 1234");
        click(bind.findViewById(R.id.bank_user_bank));
        Intent pick = next(bind, BankListActivity.class);
        // The bank picker is started with "hehe" set to "10" here, while the card screen passes
        // "9".
        assertEquals("10", pick.getStringExtra("hehe"));
        BankListActivity banks = open(BankListActivity.class, pick);
        waitNet();
        assertEquals("选择银行", text(banks.findViewById(R.id.he)));
        RecyclerView rows = list(banks.findViewById(R.id.bank_list));
        assertEquals("单笔限额5W 当日5.0W 当月100W ", text(rows.getChildAt(0).findViewById(R.id.bank_tv2)));
        click(rows.getChildAt(0));
        // The picker finishes with result code 211. Delivering that result to the bind screen is
        // what fills in the bank name.
        assertEquals(211, shadowOf(banks).getResultCode());
        shadowOf(bind).receiveResult(pick, 211, shadowOf(banks).getResultIntent());
        assertEquals("工商银行", text(bind.findViewById(R.id.bank_user_bank)));

        click(bind.findViewById(R.id.bank_perfect));
        BindCardGetCodeActivity code = open(BindCardGetCodeActivity.class, next(bind, BindCardGetCodeActivity.class));
        type(code.findViewById(R.id.phone), phone);
        click(code.findViewById(R.id.code));
        waitNet();
        // The SMS code is read from Backend by phone and purpose, here "bind".
        type(code.findViewById(R.id.co), Backend.smsCode(phone, "bind"));
        click(code.findViewById(R.id.check));
        waitNet();
        // On success the app returns to MainActivity with "wby" set to "wode", and "isbank" is
        // stored as "1".
        assertEquals("wode", next(code, MainActivity.class).getStringExtra("wby"));
        assertEquals("1", PreferenceUtils.getUserString("lixin", "isbank"));
        assertEquals("6222020000001234", api("/pay/getUserAccount").getAsJsonObject("info").get("bankAccount").getAsString());
    }

    @Test
    public void firstRechargeBindsTheCardFromTheNoCardPrompt() throws Exception {
        signIn();
        AcNoBankCard prompt = open(AcNoBankCard.class, null);
        click(prompt.findViewById(R.id.tv_bank_card_recharge));
        AcStrappedDownCardRecharge first = open(AcStrappedDownCardRecharge.class, next(prompt, AcStrappedDownCardRecharge.class));
        // The prompt finishes itself when it forwards to the first-recharge screen.
        assertTrue(prompt.isFinishing());
        type(first.findViewById(R.id.bank_user_name), "张三");
        type(first.findViewById(R.id.bank_user_id_number), ID_CARD);
        type(first.findViewById(R.id.bank_user_card_number), "6222020000001234");
        type(first.findViewById(R.id.et_recharge_price), "100");
        type(first.findViewById(R.id.et_phone_num), phone);
        click(first.findViewById(R.id.send_code_btn));
        waitNet();
        type(first.findViewById(R.id.user_auth_code), Backend.smsCode(phone, "charge"));
        click(first.findViewById(R.id.tv_recharge_ok));
        waitNet();
        assertEquals("2", next(first, DealRecordActivity.class).getStringExtra("key"));
        assertEquals("1", PreferenceUtils.getUserString("lixin", "isbank"));
        // 100 yuan typed becomes a balance of 10000 cents.
        assertEquals("10000", PreferenceUtils.getUserString("lixin", "leftmoney"));
    }

    private static ProductBean firstProduct() {
        return new Gson().fromJson(call("/Views/fixedProducts", null, "pageSize", "10", "currentPage", "1",
                "type", "0"), EarnProductBean.class).getProduct().get(0);
    }

    @Test
    public void rechargeByCardAndSmsRaisesTheBalance() throws Exception {
        signIn();
        bindCard();
        // The buy screen is built and then stopped before recharging. Restarting it later shows
        // whether it picks up the new balance.
        ActivityController<SnappedActivity> buy = Robolectric.buildActivity(SnappedActivity.class,
                new Intent().putExtra("bean", firstProduct())).setup();
        waitNet();
        buy.pause().stop();
        RechargeActivity recharge = open(RechargeActivity.class, null);
        waitNet();
        assertEquals("工商银行", text(recharge.findViewById(R.id.bank_text)));
        assertEquals("(尾号1234)", text(recharge.findViewById(R.id.bank_tail_text)));
        type(recharge.findViewById(R.id.chongzhi_jine_text), "100.5");
        click(recharge.findViewById(R.id.chongzhi_btn));
        waitNet();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("短信验证码已发送至" + phone, text(dialog.findViewById(R.id.dialog_error_text)));
        type(dialog.findViewById(R.id.code), Backend.smsCode(phone, "charge"));
        click(dialog.findViewById(R.id.positiveButton));
        waitNet();
        assertEquals("2", next(recharge, DealRecordActivity.class).getStringExtra("key"));
        // 100.5 yuan is 10050 cents, both in preferences and on the server.
        assertEquals("10050", PreferenceUtils.getUserString("lixin", "leftmoney"));
        assertEquals(10050, api("/User/getUserInfo").getAsJsonObject("usersInfo").get("leftMoney").getAsLong());
        // Back on the buy screen, the new balance shows.
        buy.restart();
        assertEquals("100.5元", text(buy.get().findViewById(R.id.snapped_yue)));
    }

    @Test
    public void withdrawWithTradePasswordShowsTheResult() throws Exception {
        signIn();
        bindCard();
        charge(50000);
        investOnce();
        // The preferences are set directly: 40000 cents shows as "400.00元", and "paypwd" and "stz"
        // are set to "1".
        PreferenceUtils.putUserString("lixin", "leftmoney", "40000");
        PreferenceUtils.putUserString("lixin", "paypwd", "1");
        PreferenceUtils.putUserString("lixin", "stz", "1");
        WithdrawActivity withdraw = open(WithdrawActivity.class, null);
        waitNet();
        assertEquals("400.00元", text(withdraw.findViewById(R.id.account_balance_text)));
        type(withdraw.findViewById(R.id.tixian_jine_text), "100");
        click(withdraw.findViewById(R.id.tixian_btn));
        Dialog pay = ShadowDialog.getLatestDialog();
        type(pay.findViewById(R.id.dialog_pwd_edit), "654321");
        click(pay.findViewById(R.id.positiveButton));
        waitNet();
        // A wrong password leaves the same dialog open with an error, so the right one is typed
        // into it again.
        assertEquals("提现失败,支付密码错误", text(pay.findViewById(R.id.dialog_error_text)));
        type(pay.findViewById(R.id.dialog_pwd_edit), "123456");
        click(pay.findViewById(R.id.positiveButton));
        waitNet();
        WithdrawResultActivity result = open(WithdrawResultActivity.class, next(withdraw, WithdrawResultActivity.class));
        // Withdrawing 100 yuan takes the stored 40000 cents down to 30000.
        assertEquals("30000", PreferenceUtils.getUserString("lixin", "leftmoney"));
        click(result.findViewById(R.id.rl_trade_record));
        // The trade-record link opens the withdraw tab ("3") and finishes the result screen.
        assertEquals("3", next(result, DealRecordActivity.class).getStringExtra("key"));
        assertTrue(result.isFinishing());
    }

    @Test
    public void myBankCardShowsTheBoundCardAndItsLimits() throws Exception {
        signIn();
        bindCard();
        MyBankActivity bank = open(MyBankActivity.class, null);
        waitNet();
        assertEquals("工商银行", text(bank.findViewById(R.id.mybank_name)));
        // The card number is masked except for its first and last four digits.
        assertEquals("6222 **** **** 1234", text(bank.findViewById(R.id.mybank_number)));
        assertEquals("单笔限额5W 当日5W 当月100W ", text(bank.findViewById(R.id.mybank_info)));
        click(bank.findViewById(R.id.mybank_info));
        assertEquals("9", next(bank, BankListActivity.class).getStringExtra("hehe"));
    }

    @Test
    public void myAccountAndAssetsDetail() throws Exception {
        signIn();
        bindCard();
        // Five charges of 1000 to 5000 cents. The newest, 5000 cents, is expected as the first
        // row, "+50.00".
        for (int i = 1; i <= 5; i++) {
            charge(i * 1000);
        }
        // Gson reads these unquoted keys because fromJson on a string parses leniently. Cents map
        // to the display: 12345 → "123.45", leftMoney 10345 → "103.45", freezeMoney 2000 →
        // "20.00", profit 88 → "0.88".
        IndexLoginBean.UsersInfoBean bean = new Gson().fromJson(
                "{totalMoney:12345,freezeMoney:2000,leftMoney:10345,totalInvest:2000,totalProfit:88}", IndexLoginBean.UsersInfoBean.class);
        AcMyAccount account = open(AcMyAccount.class,
                new Intent(RuntimeEnvironment.getApplication(), AcMyAccount.class).putExtra("bean", bean));
        waitNet();
        assertEquals("123.45", text(account.findViewById(R.id.tv_zc_all)));
        assertEquals("103.45", text(account.findViewById(R.id.tv_zc_invs)));
        assertEquals("20.00", text(account.findViewById(R.id.tv_zc_cash)));
        assertEquals("0.88", text(account.findViewById(R.id.tv_assets_leijiEarn)));
        RecyclerView rows = list(account.findViewById(R.id.rv));
        assertEquals(4, rows.getChildCount());
        assertEquals("+50.00", text(rows.getChildAt(0).findViewById(R.id.record_item_money)));
        // The eye toggles masking; two clicks restore the amount.
        click(account.findViewById(R.id.iv_eye));
        assertEquals("****", text(account.findViewById(R.id.tv_zc_all)));
        click(account.findViewById(R.id.iv_eye));
        assertEquals("123.45", text(account.findViewById(R.id.tv_zc_all)));
        click(account.findViewById(R.id.ll_see_more));
        next(account, DealRecordActivity.class);

        investOnce();
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.tab_wd));
        waitNet();
        click(main.findViewById(R.id.tv_total_money));
        AssetsDetailActivity assets = open(AssetsDetailActivity.class, next(main, AssetsDetailActivity.class));
        layout(assets.getWindow().getDecorView());
        // The total 150.00 is the five charges, 10 + 20 + 30 + 40 + 50 yuan, split into 50.00 left
        // and 100.00 invested after the investment.
        assertEquals("150.00", text(assets.findViewById(R.id.tv_zc_total)));
        assertEquals("50.00", text(assets.findViewById(R.id.tv_zc_left)));
        assertEquals("100.00", text(assets.findViewById(R.id.tv_zc_invest)));
        click(main.findViewById(R.id.tv_total_profit));
        AssetsDetailActivity earnings = open(AssetsDetailActivity.class, next(main, AssetsDetailActivity.class));
        // Opening from total profit puts the pager on page 1, the earnings page.
        assertEquals(1, ((ViewPager) earnings.findViewById(R.id.vp_assets)).getCurrentItem());
        layout(earnings.getWindow().getDecorView());
        assertEquals("0.00", text(earnings.findViewById(R.id.tv_sy_profit)));
        assertNotEquals("0.00", text(earnings.findViewById(R.id.tv_sy_profit_want)));
        earnings.onBackPressed();
        SnappedActivity buy = open(SnappedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SnappedActivity.class).putExtra("bean", firstProduct()));
        lastStarted();
        // Back on the buy screen finishes it without starting another screen.
        buy.onBackPressed();
        assertTrue(buy.isFinishing());
        assertNull(shadowOf(buy).getNextStartedActivity());
    }

    @Test
    public void tradeRecordsOpenOnTheKeyTabAndARowOpensItsDetail() throws Exception {
        signIn();
        bindCard();
        charge(12345);
        DealRecordActivity records = open(DealRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DealRecordActivity.class).putExtra("key", "2"));
        ViewPager pager = records.findViewById(R.id.viewpager);
        // The "key" extra "2" opens the pager on page 2, the recharge tab, which rechargeTab finds
        // among the fragments.
        assertEquals(2, pager.getCurrentItem());
        layout(records.getWindow().getDecorView());
        waitNet();
        RecyclerView rows = list(rechargeTab(records));
        // The 12345-cent charge shows as "+123.45".
        assertEquals("+123.45", text(rows.getChildAt(0).findViewById(R.id.record_item_money)));
        assertEquals("充值成功", text(rows.getChildAt(0).findViewById(R.id.record_item_tixian_state)));
        click(rows.getChildAt(0));
        DealRecordDetailActivity detail = open(DealRecordDetailActivity.class, next(records, DealRecordDetailActivity.class));
        assertEquals("充值", text(detail.findViewById(R.id.tv_detail_type)));
        assertEquals("+123.45", text(detail.findViewById(R.id.tv_detail_money)));
        assertTrue(text(detail.findViewById(R.id.tv_detail_flow)).startsWith("流水号：LX"));
    }

    /**
     * Returns the root view of the FcTradeRecharge fragment, or fails when that tab is not
     * attached.
     */
    private static View rechargeTab(DealRecordActivity records) {
        for (Fragment tab : records.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FcTradeRecharge) {
                return tab.getView();
            }
        }
        throw new AssertionError("no recharge tab");
    }

    @Test
    public void invitePrizesAndInviteRecords() throws Exception {
        signIn();
        invitee(phone);
        MyInvitePresentActivity prizes = open(MyInvitePresentActivity.class, null);
        waitNet();
        // One invitee is expected to give a draw count of "2", and the invite list masks the
        // invitee's phone.
        assertEquals("2", text(prizes.findViewById(R.id.tv_draw_count)));
        click(prizes.findViewById(R.id.tv_invite_record));
        InviteRecordActivity invites = open(InviteRecordActivity.class, next(prizes, InviteRecordActivity.class));
        waitNet();
        assertEquals("您已累计邀请人数1人", text(invites.findViewById(R.id.tv_invite_total)));
        RecyclerView rows = list(invites.findViewById(R.id.rcv_invite_record));
        assertTrue(text(rows.getChildAt(0).findViewById(R.id.tv_phone)).contains("****"));
    }
}
