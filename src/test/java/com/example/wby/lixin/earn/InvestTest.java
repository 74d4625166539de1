/*
 * Drives SnappedActivity, the buy screen, for accounts funded through investor(). It checks
 * expected earnings across amounts, member levels and coupons, and the order of the checks that
 * block a payment. It also checks how amounts above the product's limit or above what is left get
 * cut, and where a right or wrong pay password leads. Each payment goes through the password
 * dialog opened by lijizhifu_btn. Coupon choices go through EarnUseCardActivity and come back
 * through receiveResult.
 */
package com.example.wby.lixin.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.earn.EarnUseCardActivity;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.activity.trade.AcStrappedDownCardRecharge;
import com.example.wby.lixin.activity.trade.EchoInvestExplainActivity;
import com.example.wby.lixin.activity.trade.PayDefeatedActivity;
import com.example.wby.lixin.activity.trade.PaySuccessActivity;
import com.example.wby.lixin.activity.trade.SnappedActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.ProductBean;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InvestTest extends EarnTest {

    /** The buy screen for a product, once the user's balance and coupons have arrived. */
    private static SnappedActivity buyScreen(String productId) throws Exception {
        // product() finds the id in the fixedProducts list; an unknown id yields the first fresh
        // product instead.
        SnappedActivity buy = Robolectric.buildActivity(SnappedActivity.class, new Intent().putExtra("bean", product(productId)))
                .setup().get();
        waitFor(() -> text(buy, R.id.snapped_kajuan).length() > 0);
        return buy;
    }

    private static void pay(SnappedActivity buy, String password) {
        // getLatestDialog is taken to be the password dialog, so the typed amount must already
        // pass every amount check.
        click(buy, R.id.lijizhifu_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.TextView) dialog.findViewById(R.id.dialog_pwd_edit)).setText(password);
        dialog.findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject firstInvestment() throws Exception {
        return call("/User/getInvestors", null, "username", PreferenceUtils.getUserString("lixin", "username"),
                "authorization", PreferenceUtils.getUserString("lixin", "authorization"), "pageSize", "10", "currentPage", "1",
                "type", "1").getAsJsonArray("Investors").get(0).getAsJsonObject();
    }

    @Test
    public void firstInvestmentOpensTheSuccessScreenAndAllowsWithdrawal() throws Exception {
        investor(2000);
        SnappedActivity buy = buyScreen("1002");
        type(buy, R.id.snapper_investment_edit, "500");
        // Fits 500 × 8.5% × 90 / 365 = 10.479 cut to two decimals, with 8.5% as asserted later for
        // 1002 and 90 days as in its title.
        assertEquals("10.47元", text(buy, R.id.snapped_earnings));
        click(buy, R.id.ck_repeat_invs);
        // Ticking ck_repeat_invs asks for confirmation; pressing btn_pos is what gives the
        // purchase repeatInvApply status 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        pay(buy, PAY_PWD);
        waitFor(buy::isFinishing);
        Intent result = nextStarted();
        assertStarted(PaySuccessActivity.class, result);
        assertEquals("500", result.getStringExtra("money"));
        assertEquals("1", firstInvestment().getAsJsonObject("repeatInvApply").get("status").getAsString());
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, result).setup().get();
        waitFor(() -> success.findViewById(R.id.money) != null && success.findViewById(R.id.money).getWidth() > 0);
        View card = (View) success.findViewById(R.id.money).getParent().getParent();
        // The card holding the amount must span its parent's full width.
        assertEquals(((View) card.getParent()).getWidth(), card.getWidth());
        assertEquals("1", PreferenceUtils.getUserStringOrDefault("lixin", "stz", "0"));
    }

    @Test
    public void wrongPasswordIsRefusedByTheServerAndOpensTheFailureScreen() throws Exception {
        investor(2000);
        SnappedActivity buy = buyScreen("1002");
        click(buy, R.id.tv_snap_echo_intro);
        assertStarted(EchoInvestExplainActivity.class, nextStarted());
        type(buy, R.id.snapper_investment_edit, "500");
        // 000000 is not PAY_PWD (135790), so the server refuses and the screen finishes toward
        // PayDefeatedActivity.
        pay(buy, "000000");
        waitFor(buy::isFinishing);
        Intent result = nextStarted();
        assertStarted(PayDefeatedActivity.class, result);
        PayDefeatedActivity failed = Robolectric.buildActivity(PayDefeatedActivity.class, result).setup().get();
        waitFor(() -> failed.findViewById(R.id.tv_continue_invs) != null);
        click(failed, R.id.tv_continue_invs);
        Intent next = nextStarted();
        assertStarted(MainActivity.class, next);
        assertEquals("licai", next.getStringExtra("wby"));
    }

    @Test
    public void amountChecksStopThePaymentInOrder() throws Exception {
        investor(2000);
        SnappedActivity buy = buyScreen("1003");
        click(buy, R.id.lijizhifu_btn);
        assertEquals("请输入金额", lastToast());
        // 3000 yuan exceeds the 2000 recharged; this check answers with a dialog, not a toast.
        type(buy, R.id.snapper_investment_edit, "3000");
        click(buy, R.id.lijizhifu_btn);
        assertEquals("您的余额不足", text(ShadowDialog.getLatestDialog(), R.id.tv_msg));
        // 999 is within the balance but under the product's minimum, and 1000 passes that check.
        type(buy, R.id.snapper_investment_edit, "999");
        click(buy, R.id.lijizhifu_btn);
        assertEquals("未达到起投金额", lastToast());
        // Clearing paypwd, then isLoggedIn, shows that the pay-password check runs before the
        // login check, both after the amount checks.
        PreferenceUtils.putUserString("lixin", "paypwd", "");
        type(buy, R.id.snapper_investment_edit, "1000");
        click(buy, R.id.lijizhifu_btn);
        assertEquals("请先设置支付密码", lastToast());
        BaseApplication.isLoggedIn = false;
        click(buy, R.id.lijizhifu_btn);
        assertEquals("请重新登陆", lastToast());
    }

    @Test
    public void amountsAboveTheLimitOrTheAmountLeftAreCut() throws Exception {
        investor(2000);
        SnappedActivity limited = buyScreen("1002");
        // An amount over 1002's limit empties the field; for 1003, an amount over what is left is
        // cut to 4200000 instead, with no balance check while typing.
        type(limited, R.id.snapper_investment_edit, "100001");
        assertEquals("投资金额不能超过项目限投金额", lastToast());
        assertEquals("", text(limited, R.id.snapper_investment_edit));
        SnappedActivity open = buyScreen("1003");
        type(open, R.id.snapper_investment_edit, "4200001");
        assertEquals("投资金额不能超过项目剩余金额", lastToast());
        assertEquals("4200000", text(open, R.id.snapper_investment_edit));
    }

    @Test
    public void memberLevelRaisesTheRate() throws Exception {
        investor(2000);
        // Set after investor(), which writes level 0. Level 2 adds 0.2 to the 8.5% base for 8.7%,
        // and 500 × 8.7% × 90 / 365 = 10.726 shows as 10.72.
        PreferenceUtils.putUserString("lixin", "level", "2");
        SnappedActivity buy = buyScreen("1002");
        assertEquals("8.7%", text(buy, R.id.snapped_yield));
        assertEquals("0.2%", text(buy, R.id.snapped_vip));
        type(buy, R.id.snapper_investment_edit, "500");
        assertEquals("10.72元", text(buy, R.id.snapped_earnings));
    }

    @Test
    public void couponsCountOnlyAboveTheirThresholdAndAChosenCashCouponIsPaid() throws Exception {
        investor(10000);
        SnappedActivity buy = buyScreen("1002");
        // Amounts just below and at 1010 and 5050 show that each coupon counts from exactly its
        // threshold; the final 1010 checks that the count falls back.
        String[][] counts = {{"1009", "1"}, {"1010", "2"}, {"5049", "2"}, {"5050", "3"}, {"1010", "2"}};
        for (String[] amountAndCount : counts) {
            type(buy, R.id.snapper_investment_edit, amountAndCount[0]);
            assertEquals(amountAndCount[0], "您有" + amountAndCount[1] + "张可用卡券", text(buy, R.id.snapped_kajuan));
        }
        click(buy, R.id.ohcard);
        Intent pick = nextStarted();
        assertStarted(EarnUseCardActivity.class, pick);
        EarnUseCardActivity cards = Robolectric.buildActivity(EarnUseCardActivity.class, pick).setup().get();
        click(cards, R.id.finish);
        // finish returns code 50 without any tap here, and the buy screen reads the returned
        // intent as the 10 yuan cash coupon.
        assertEquals(50, shadowOf(cards).getResultCode());
        shadowOf(buy).receiveResult(pick, 50, shadowOf(cards).getResultIntent());
        assertEquals("已选10元现金券", text(buy, R.id.snapped_kajuan));
        // With 1010 typed: 1010 × 8.5% × 90 / 365 = 21.16, plus the 10 yuan coupon gives 31.16,
        // and 1010 − 10 = 1000 is paid.
        assertEquals("31.16元", text(buy, R.id.snapped_earnings));
        assertEquals("1000", text(buy, R.id.snapper_jine_text));
        pay(buy, PAY_PWD);
        waitFor(buy::isFinishing);
        assertStarted(PaySuccessActivity.class, nextStarted());
        // coupon is in cents: 10 yuan is 1000.
        assertEquals(1000, firstInvestment().get("coupon").getAsLong());
    }

    @Test
    public void rechargeWithoutACardFromTheBuyScreenComesBackToTheSameProduct() throws Exception {
        investor(0);
        SnappedActivity buy = buyScreen("1002");
        // investor(0) binds no card, and recharge opens AcStrappedDownCardRecharge.
        click(buy, R.id.snapped_chongzhi);
        assertStarted(AcStrappedDownCardRecharge.class, lastStarted());
        // Going back restarts the buy screen with the same product bean and finishes this one.
        buy.onBackPressed();
        Intent again = lastStarted();
        assertStarted(SnappedActivity.class, again);
        assertEquals("1002", ((ProductBean) again.getParcelableExtra("bean")).getId());
        assertTrue(buy.isFinishing());
    }

    /** Picks the coupon with the note in the coupon screen and hands the choice back. */
    private static void choose(SnappedActivity buy, String note) {
        click(buy, R.id.ohcard);
        Intent pick = nextStarted();
        EarnUseCardActivity cards = Robolectric.buildActivity(EarnUseCardActivity.class, pick).setup().get();
        View root = cards.getWindow().getDecorView();
        waitFor(() -> row(root, note) != null);
        row(root, note).performClick();
        click(cards, R.id.finish);
        // Passes on whatever code and intent the coupon screen set, unlike the fixed 50 in the
        // cash coupon test.
        shadowOf(buy).receiveResult(pick, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
    }

    @Test
    public void rateCouponRaisesTheRateAndCapitalCouponLowersTheAmountPaid() throws Exception {
        investor(10000);
        SnappedActivity buy = buyScreen("1002");
        // 5050 reaches the highest threshold seen above, so both the rate and the capital coupon
        // can be picked.
        type(buy, R.id.snapper_investment_edit, "5050");
        choose(buy, "注册加息券");
        assertEquals("已选1.0%加息券", text(buy, R.id.snapped_kajuan));
        assertEquals("9.5%", text(buy, R.id.snapped_yield));
        // 5050 × 9.5% × 90 / 365 = 118.29, while a rate coupon leaves the amount paid at 5050.00.
        assertEquals("118.29元", text(buy, R.id.snapped_earnings));
        assertEquals("5050.00", text(buy, R.id.snapper_jine_text));
        // Retyping the amount drops the chosen coupon, as the yield back at 8.5% shows.
        type(buy, R.id.snapper_investment_edit, "5050");
        assertEquals("8.5%", text(buy, R.id.snapped_yield));
        choose(buy, "注册抽奖 本金券");
        assertEquals("已选50元本金券", text(buy, R.id.snapped_kajuan));
        // Earnings stay on the full 5050 (5050 × 8.5% × 90 / 365 = 105.84) while 50 less, 5000, is
        // paid.
        assertEquals("105.84元", text(buy, R.id.snapped_earnings));
        assertEquals("5000", text(buy, R.id.snapper_jine_text));
    }
}
