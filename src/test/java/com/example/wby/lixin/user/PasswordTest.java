/*
 * Drives the password screens through Robolectric against server.Backend: resetting a forgotten
 * login password by SMS, changing it while signed in, and setting a trade password. verifyPhone
 * walks the first step that reset and the trade password share: read the captcha, type phone and
 * captcha, send, poll until the backend holds an SMS code, type that code and press next. Each
 * test then waits for the second step's fields to show before filling them. Results are checked
 * through loginEnd on the backend, the static login flag, saved preferences and the last toast.
 * The SMS type is "2" for reset and "3" for the trade password.
 */
package com.example.wby.lixin.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.activity.user.ModifyPwdActivity;
import com.example.wby.lixin.activity.user.ResetPwdActivity;
import com.example.wby.lixin.activity.user.SetTradePwdActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.fragment.TradePwdFragment;
import com.example.wby.lixin.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Forgotten login password, changing it, and the trade password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends UserTest {

    /** Step one of both SMS screens: image code, send, then the SMS code the server "sent". */
    private static void verifyPhone(Activity screen, String phone, String type, int phoneId, int sendId, int codeId, int nextId) {
        // The captcha is read before anything is typed, because captcha waits until the image view
        // has a drawable and only then asks server.Backend for the code.
        String captcha = captcha(screen, R.id.iv_img_auth);
        type(screen, phoneId, phone);
        type(screen, R.id.user_phone_img_auth, captcha);
        click(screen, sendId);
        // Sending is asynchronous, so the code is polled for this phone and SMS type; reading it
        // right after the click could still give null.
        waitFor(() -> server.Backend.smsCode(phone, type) != null);
        type(screen, codeId, server.Backend.smsCode(phone, type));
        click(screen, nextId);
    }

    /** Both steps of the trade password screen have a next button under the same id. */
    private static View secondStep(SetTradePwdActivity trade) {
        // The fragment is found by its class-name tag and its root view is returned, so a
        // findViewById on it reaches the second step's next button rather than the first step's
        // button under the same id.
        return trade.getSupportFragmentManager().findFragmentByTag(TradePwdFragment.class.getName()).getView();
    }

    @Test
    public void resetForgottenPasswordThenLoginWithIt() throws Exception {
        String phone = newPhone();
        register(phone, "old12345");
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        verifyPhone(reset, phone, "2", R.id.retrieve_phone_text, R.id.retrieve_send_code_btn, R.id.retrieve_auth_code, R.id.retrieve_next_btn);
        // The second step echoes the phone number, so waiting for it shows the SMS step was
        // accepted before the password fields are used.
        waitFor(() -> ((TextView) view(reset, R.id.send_phone_content)).getText().toString().contains(phone));
        // The field can exist while still hidden until the step switches, so both the lookup and
        // isShown are checked.
        waitFor(() -> reset.findViewById(R.id.confirm_first_pwd) != null && reset.findViewById(R.id.confirm_first_pwd).isShown());
        type(reset, R.id.confirm_first_pwd, "new12345");
        type(reset, R.id.confirm_two_pwd, "new12345");
        click(reset, R.id.confirm_btn);
        // Finishing marks the reset as done; the backend must then accept the new password and
        // answer "error" for the old one.
        waitFor(reset::isFinishing);
        assertEquals("ok", loginEnd(phone, "new12345"));
        assertEquals("error", loginEnd(phone, "old12345"));
    }

    @Test
    public void resetRefusesWrongSmsCodeAndBadNewPasswords() throws Exception {
        String phone = newPhone();
        register(phone, "old12345");
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        verifyPhone(reset, phone, "2", R.id.retrieve_phone_text, R.id.retrieve_send_code_btn, R.id.retrieve_auth_code, R.id.retrieve_next_btn);
        waitFor(() -> reset.findViewById(R.id.confirm_first_pwd) != null && reset.findViewById(R.id.confirm_first_pwd).isShown());
        type(reset, R.id.confirm_first_pwd, "new12345");
        // The two entries differ, and the toast is read at once without waiting, so this refusal
        // is expected on the click itself.
        type(reset, R.id.confirm_two_pwd, "new12346");
        click(reset, R.id.confirm_btn);
        assertEquals("两次输入密码不一致", lastToast());
        // Both entries match and are three characters long, so only the format rule is left to
        // refuse them.
        type(reset, R.id.confirm_first_pwd, "new");
        type(reset, R.id.confirm_two_pwd, "new");
        click(reset, R.id.confirm_btn);
        assertEquals("密码格式错误", lastToast());
        assertFalse(reset.isFinishing());

        // A fresh screen is used for the wrong-code case, and no code is sent from it.
        ResetPwdActivity again = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        String captcha = captcha(again, R.id.iv_img_auth);
        type(again, R.id.retrieve_phone_text, phone);
        type(again, R.id.user_phone_img_auth, captcha);
        // The typed code is chosen to differ from whatever the backend holds: if that is "123456"
        // it types "654321", otherwise "123456".
        type(again, R.id.retrieve_auth_code, "123456".equals(server.Backend.smsCode(phone, "2")) ? "654321" : "123456");
        click(again, R.id.retrieve_next_btn);
        // The toast is only read once the next button is enabled again, which the test takes as
        // the server having answered.
        waitFor(() -> view(again, R.id.retrieve_next_btn).isEnabled());
        assertEquals("验证码错误", lastToast());
        // After every refusal the old password still logs in.
        assertEquals("ok", loginEnd(phone, "old12345"));
    }

    @Test
    public void changePasswordSignsOutAndTheOldOneFails() throws Exception {
        String phone = signedIn("old12345");
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        type(modify, R.id.old_pwd, "old12345");
        type(modify, R.id.new_pwd, "new12345");
        type(modify, R.id.affirm_pwd, "new12345");
        click(modify, R.id.modification_complete_btn);
        waitFor(modify::isFinishing);
        // A successful change starts MainActivity, clears the static login flag and empties the
        // saved username, then the backend holds only the new password.
        assertStarted(MainActivity.class, nextStarted());
        assertFalse(BaseApplication.isLoggedIn);
        assertEquals("", PreferenceUtils.getUserString("lixin", "username"));
        assertEquals("error", loginEnd(phone, "old12345"));
        assertEquals("ok", loginEnd(phone, "new12345"));
    }

    @Test
    public void changePasswordRefusesMismatchAndWrongOldPassword() throws Exception {
        signedIn("old12345");
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        type(modify, R.id.old_pwd, "old12345");
        type(modify, R.id.new_pwd, "new12345");
        // The confirmation differs from the new password, which is refused on the click without
        // waiting.
        type(modify, R.id.affirm_pwd, "new12346");
        click(modify, R.id.modification_complete_btn);
        assertEquals("两次密码输入不一致", lastToast());
        // new_pwd still holds "new12345", so retyping only the old password and the confirmation
        // leaves a wrong old password as the one fault, which only the server can spot.
        type(modify, R.id.old_pwd, "bad12345");
        type(modify, R.id.affirm_pwd, "new12345");
        click(modify, R.id.modification_complete_btn);
        waitFor(() -> view(modify, R.id.modification_complete_btn).isEnabled());
        assertEquals("原密码错误", lastToast());
        // A refused change leaves the user signed in.
        assertTrue(BaseApplication.isLoggedIn);
    }

    @Test
    public void setTradePasswordBySmsCode() throws Exception {
        String phone = signedIn("abc12345");
        SetTradePwdActivity trade = Robolectric.buildActivity(SetTradePwdActivity.class).setup().get();
        waitFor(() -> trade.findViewById(R.id.trade_phone_text) != null);
        // The phone field comes filled with the signed-in account's number; verifyPhone then types
        // the same number again.
        assertEquals(phone, ((TextView) view(trade, R.id.trade_phone_text)).getText().toString());
        verifyPhone(trade, phone, "3", R.id.trade_phone_text, R.id.trade_send_code_btn, R.id.trade_auth_code, R.id.trade_next_btn);
        waitFor(() -> ((TextView) view(trade, R.id.trade_send_phone_content)).getText().toString().contains(phone));
        waitFor(() -> trade.findViewById(R.id.trade_first_pwd) != null && trade.findViewById(R.id.trade_first_pwd).isShown());
        type(trade, R.id.trade_first_pwd, "135790");
        type(trade, R.id.trade_two_pwd, "135790");
        // The click goes through secondStep, because the activity-level lookup of trade_next_btn
        // could hit the first step's button.
        click(secondStep(trade).findViewById(R.id.trade_next_btn));
        waitFor(trade::isFinishing);
        // Success is seen through the saved paypwd preference, which must read "1".
        assertEquals("1", PreferenceUtils.getUserString("lixin", "paypwd"));
    }

    @Test
    public void tradePasswordRefusesAnotherPhoneAndMismatch() throws Exception {
        String phone = signedIn("abc12345");
        String other = newPhone();
        register(other, "abc12345");
        SetTradePwdActivity trade = Robolectric.buildActivity(SetTradePwdActivity.class).setup().get();
        String captcha = captcha(trade, R.id.iv_img_auth);
        // The phone of another registered account is typed, and no code is sent; the toast is read
        // at once, so the check against the signed-in phone happens on the click.
        type(trade, R.id.trade_phone_text, other);
        type(trade, R.id.user_phone_img_auth, captcha);
        // Any code does here, since the phone check refuses before the code matters.
        type(trade, R.id.trade_auth_code, "123456");
        click(trade, R.id.trade_next_btn);
        assertEquals("只能使用该帐号手机号进行验证", lastToast());

        // The same screen is reused, now with the account's own phone, to reach the second step.
        verifyPhone(trade, phone, "3", R.id.trade_phone_text, R.id.trade_send_code_btn, R.id.trade_auth_code, R.id.trade_next_btn);
        waitFor(() -> trade.findViewById(R.id.trade_first_pwd) != null && trade.findViewById(R.id.trade_first_pwd).isShown());
        type(trade, R.id.trade_first_pwd, "135790");
        type(trade, R.id.trade_two_pwd, "135791");
        click(secondStep(trade).findViewById(R.id.trade_next_btn));
        // Differing trade passwords are refused, and the screen stays open.
        assertEquals("两次输入密码不一致", lastToast());
        assertFalse(trade.isFinishing());
    }
}
