package com.example.wby.lixin.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.activity.trade.AcStrappedDownCardRecharge;
import com.example.wby.lixin.activity.trade.DealRecordActivity;
import com.example.wby.lixin.activity.trade.FcTradeAll;
import com.example.wby.lixin.activity.trade.RechargeActivity;
import com.example.wby.lixin.activity.trade.SnappedActivity;
import com.example.wby.lixin.activity.trade.WithdrawActivity;
import com.example.wby.lixin.activity.trade.WithdrawResultActivity;
import com.example.wby.lixin.activity.user.AssetsDetailActivity;
import com.example.wby.lixin.activity.user.BindBankCardActivity;
import com.example.wby.lixin.activity.user.InviteRecordActivity;
import com.example.wby.lixin.activity.user.MyBankActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The rules the money jobs rest on: what each screen refuses, and where its way back leads. */
@RunWith(RobolectricTestRunner.class)
public class MoneyRulesTest extends MoneyTest {

    /**
     * Returns the newest toast right after the click, so each assertion reads the answer to that
     * click. Later steps in a test rely on the fields filled by earlier steps staying filled.
     */
    private static String toastAfterClick(View button) {
        click(button);
        return lastToast();
    }

    @Test
    public void bindCardChecksNameIdBankAndCardInTurn() {
        // The "ha" extra carries "shouye" in, and the exit button is expected to hand the same
        // value back as "wby" on the screen it starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindBankCardActivity.class).putExtra("ha", "shouye");
        BindBankCardActivity bind = Robolectric.buildActivity(BindBankCardActivity.class, intent).setup().get();
        View next = bind.findViewById(R.id.bank_perfect);
        // Each step fixes only the field that the previous step refused, so the toasts prove the
        // order of the checks: name, ID number, bank, then card number.
        type(bind.findViewById(R.id.bank_user_name), "zhang");
        assertEquals("姓名不合格", toastAfterClick(next));
        type(bind.findViewById(R.id.bank_user_name), "张三");
        type(bind.findViewById(R.id.bank_user_id_number), "110105194912310021");
        assertEquals("身份证号码不合格", toastAfterClick(next));
        type(bind.findViewById(R.id.bank_user_id_number), ID_CARD);
        assertEquals("请选择要绑定卡的银行", toastAfterClick(next));
        type(bind.findViewById(R.id.bank_user_bank), "工商银行");
        type(bind.findViewById(R.id.bank_user_card_number), "6222020000001234");
        assertEquals("请输入正确的银行卡号", toastAfterClick(next));
        // None of the refused clicks may start another screen.
        assertNull(shadowOf(bind).getNextStartedActivity());
        click(bind.findViewById(R.id.bank_card_exit_btn));
        assertEquals("shouye", shadowOf(bind).getNextStartedActivity().getStringExtra("wby"));
        assertTrue(bind.isFinishing());
    }

    @Test
    public void firstRechargeRefusesBadInputBeforeAnyCode() {
        // The send-code button checks the phone number first, then that every field is filled,
        // then the minimum amount. Each step below fills just enough to reach the next check.
        AcStrappedDownCardRecharge first = Robolectric.buildActivity(AcStrappedDownCardRecharge.class).setup().get();
        View send = first.findViewById(R.id.send_code_btn);
        type(first.findViewById(R.id.et_phone_num), "1234");
        assertEquals("手机号码有误", toastAfterClick(send));
        type(first.findViewById(R.id.et_phone_num), "13912345678");
        assertEquals("请先填写完整信息", toastAfterClick(send));
        type(first.findViewById(R.id.bank_user_name), "张三");
        type(first.findViewById(R.id.bank_user_id_number), ID_CARD);
        type(first.findViewById(R.id.bank_user_card_number), "6222020000001234");
        type(first.findViewById(R.id.et_recharge_price), "1");
        assertEquals("最低充值金额2元", toastAfterClick(send));
        // This field keeps only digits, so typing "2.5" leaves "25".
        type(first.findViewById(R.id.et_recharge_price), "2.5");
        assertEquals("25", text(first.findViewById(R.id.et_recharge_price)));
        // No code was ever sent, so any typed code is expected to be refused at the confirm
        // button.
        type(first.findViewById(R.id.user_auth_code), "123456");
        assertEquals("验证码不正确", toastAfterClick(first.findViewById(R.id.tv_recharge_ok)));
    }

    @Test
    public void rechargeAmountKeepsTwoDecimalsAndStartsAtTwoYuan() {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        View amount = recharge.findViewById(R.id.chongzhi_jine_text);
        View button = recharge.findViewById(R.id.chongzhi_btn);
        // The button stays disabled while the amount is empty.
        assertFalse(button.isEnabled());
        // The third decimal is dropped, so "12.345" becomes "12.34".
        type(amount, "12.345");
        assertEquals("12.34", text(amount));
        assertTrue(button.isEnabled());
        // A leading zero may not be followed by another digit, so "05" stays "0". A lone "." gets
        // a leading zero and becomes "0.".
        type(amount, "05");
        assertEquals("0", text(amount));
        type(amount, ".");
        assertEquals("0.", text(amount));
        // 1.99 fits the field's format but is below the 2 yuan minimum, so the click stops at the
        // toast and no payment dialog opens.
        type(amount, "1.99");
        assertEquals("充值2元起", toastAfterClick(button));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withdrawRefusesSmallOrOverBalanceAmountsAndBeforeFirstInvestment() {
        // The stored balance "1000" is read as 10.00 yuan: below, 10.01 is refused and 10 passes.
        // Setting "paypwd" to "1" marks a pay password as set, and "stz" set to "1" lets the
        // withdrawal go on to the pay dialog.
        PreferenceUtils.putUserString("lixin", "leftmoney", "1000");
        PreferenceUtils.putUserString("lixin", "paypwd", "1");
        PreferenceUtils.putUserString("lixin", "stz", "1");
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        View amount = withdraw.findViewById(R.id.tixian_jine_text);
        View button = withdraw.findViewById(R.id.tixian_btn);
        // The checks run in this order: the 2 yuan minimum first, then the balance.
        type(amount, "1.5");
        assertEquals("提现2元起", toastAfterClick(button));
        type(amount, "10.01");
        assertEquals("填入的提现金额不能大于本人余额哦", toastAfterClick(button));
        type(amount, "10");
        click(button);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        pay.dismiss();

        // With "stz" at "0" the same valid amount opens a notice instead of the pay dialog. The
        // notice's positive button goes to MainActivity with "wby" set to "shouye".
        PreferenceUtils.putUserString("lixin", "stz", "0");
        click(button);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("首次投资后方可提现", text(notice.findViewById(R.id.tv_msg)));
        click(notice.findViewById(R.id.btn_pos));
        Intent home = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("shouye", home.getStringExtra("wby"));
    }

    @Test
    public void waysBackFollowTheReturnCodeAndResetIt() {
        MyBankActivity bank = Robolectric.buildActivity(MyBankActivity.class).setup().get();
        // Route 4 sends MyBankActivity's back press to MainActivity and resets the route to -1.
        // With -1, the second back press just finishes the screen.
        BaseApplication.returnRoute = 4;
        bank.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(bank).getNextStartedActivity().getComponent().getClassName());
        assertEquals(-1, BaseApplication.returnRoute);
        bank.onBackPressed();
        assertTrue(bank.isFinishing());

        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // From RechargeActivity, route 3 returns to SnappedActivity. The flags must be exactly
        // CLEAR_TOP plus SINGLE_TOP, so an existing instance is reused rather than a new one
        // stacked.
        BaseApplication.returnRoute = 3;
        click(recharge.findViewById(R.id.chongzhi_exit_btn));
        Intent buy = shadowOf(recharge).getNextStartedActivity();
        assertEquals(SnappedActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, buy.getFlags());

        Activity result = Robolectric.buildActivity(WithdrawResultActivity.class).setup().get();
        // Route 5 makes the finish button close the result screen and open AssetsDetailActivity.
        BaseApplication.returnRoute = 5;
        click(result.findViewById(R.id.btn_finish));
        assertTrue(result.isFinishing());
        assertEquals(AssetsDetailActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tradeRecordsWithoutRowsShowTheEmptyView() throws Exception {
        // A freshly registered user has no trades, so the list is expected to show only its empty
        // view.
        signIn();
        DealRecordActivity records = Robolectric.buildActivity(DealRecordActivity.class).setup().get();
        // Laying out the whole window makes the pager create its tab fragments. Without it,
        // FcTradeAll would have no view to search.
        layout(records.getWindow().getDecorView());
        waitNet();
        View allTab = null;
        // The tab is found by its fragment type rather than its position, and its view is then
        // searched for the first RecyclerView.
        for (Fragment tab : records.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FcTradeAll) {
                allTab = tab.getView();
            }
        }
        // The empty view is the list's first child, and its text sits two levels below it.
        ViewGroup emptyRow = (ViewGroup) list(allTab).getChildAt(0);
        assertEquals("暂无数据", text(((ViewGroup) emptyRow.getChildAt(0)).getChildAt(0)));
    }

    @Test
    public void inviteRecordsPageByTwentyAndStartAgainOnReturn() throws Exception {
        signIn();
        // Each invitee registers with this user's phone as the invite id, giving 21 invitees, one
        // more than a page.
        for (int i = 0; i < 21; i++) {
            invitee(phone);
        }
        ActivityController<InviteRecordActivity> controller = Robolectric.buildActivity(InviteRecordActivity.class).setup();
        waitNet();
        RecyclerArrayAdapter<?> rows = (RecyclerArrayAdapter<?>) list(controller.get().findViewById(R.id.rcv_invite_record)).getAdapter();
        // The first load fills one page of 20 rows.
        assertEquals(20, rows.getCount());
        // Laying the list out again is expected to reach its end and ask for the next page, which
        // adds the 21st row.
        list(controller.get().findViewById(R.id.rcv_invite_record));
        waitNet();
        assertEquals(21, rows.getCount());
        // Pausing and resuming reloads from the first page, so the count drops back to 20 while
        // the total text still reports all 21.
        controller.pause().resume();
        waitNet();
        assertEquals(20, rows.getCount());
        assertEquals("您已累计邀请人数21人", text(controller.get().findViewById(R.id.tv_invite_total)));
    }
}
