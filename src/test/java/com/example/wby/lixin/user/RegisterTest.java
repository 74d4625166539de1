/*
 * Registration in two screens: RegistActivity takes the phone, captcha, SMS code of type "1" and
 * the agreement checkbox, then starts AcSetPassWrod with the phone as "username"; that screen
 * takes the password twice and signs the user in. stepOne fills the first screen up to the
 * agreement and next button, so each test decides those itself. The first test follows the started
 * intent into the second screen through to MainActivity. The second checks the toasts and that
 * nothing starts or signs in.
 */
package com.example.wby.lixin.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.activity.user.AcSetPassWrod;
import com.example.wby.lixin.activity.user.RegistActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends UserTest {

    /** Fills step one (phone, captcha, SMS code) and returns the screen. */
    private static RegistActivity stepOne(String phone) {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        String captcha = captcha(regist, R.id.iv_img_auth);
        type(regist, R.id.user_phone_text, phone);
        type(regist, R.id.user_phone_img_auth, captcha);
        click(regist, R.id.send_code_btn);
        // The SMS code is sent asynchronously, so it is polled on server.Backend before being
        // typed.
        waitFor(() -> server.Backend.smsCode(phone, "1") != null);
        type(regist, R.id.user_auth_code, server.Backend.smsCode(phone, "1"));
        return regist;
    }

    @Test
    public void registerWithCaptchaSmsCodeAgreementAndPassword() {
        String phone = newPhone();
        RegistActivity regist = stepOne(phone);
        ((CheckBox) view(regist, R.id.iv_echo)).setChecked(true);
        click(regist, R.id.next_btn);
        waitFor(regist::isFinishing);
        Intent next = nextStarted();
        assertStarted(AcSetPassWrod.class, next);
        assertEquals(phone, next.getStringExtra("username"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The second screen is built from the intent the first one started, so it gets the phone
        // and any other extras set there.
        AcSetPassWrod password = Robolectric.buildActivity(AcSetPassWrod.class, next).setup().get();
        type(password, R.id.first_pwd, "abc12345");
        type(password, R.id.two_pwd, "abc12345");
        click(password, R.id.setting_pwd_next_btn);
        waitFor(() -> BaseApplication.isLoggedIn);
        assertEquals(phone, PreferenceUtils.getUserString("lixin", "username"));
        // usersId is saved apart from the login flag, so it is polled on its own.
        waitFor(() -> !PreferenceUtils.getUserString("lixin", "usersId").isEmpty());
        Dialog choice = ShadowDialog.getLatestDialog();
        // The dialog's btn_neg button leads to MainActivity with "wby" set to "shouye".
        click(choice.findViewById(R.id.btn_neg));
        Intent home = nextStarted();
        assertStarted(MainActivity.class, home);
        assertEquals("shouye", home.getStringExtra("wby"));
    }

    @Test
    public void registerRefusesMissingAgreementWrongCodeAndBadPasswords() {
        String phone = newPhone();
        RegistActivity regist = stepOne(phone);
        // The agreement is still unticked here, and the refusal is read at once.
        click(regist, R.id.next_btn);
        assertEquals("请先勾选注册协议", lastToast());
        ((CheckBox) view(regist, R.id.iv_echo)).setChecked(true);
        // The typed code is chosen to differ from the issued one: "111111" if the backend holds
        // "000000", else "000000".
        type(regist, R.id.user_auth_code, "000000".equals(server.Backend.smsCode(phone, "1")) ? "111111" : "000000");
        click(regist, R.id.next_btn);
        waitFor(() -> view(regist, R.id.next_btn).isEnabled());
        assertEquals("验证码错误", lastToast());
        // With the code refused, the first screen starts nothing.
        assertNull(nextStarted());

        // As the first screen never moved on, the second is built from a hand-made intent with
        // "username" and, under "yzm", the code the backend issued.
        Intent next = new Intent().putExtra("username", phone).putExtra("yzm", server.Backend.smsCode(phone, "1"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AcSetPassWrod password = Robolectric.buildActivity(AcSetPassWrod.class, next).setup().get();
        type(password, R.id.first_pwd, "abc12345");
        type(password, R.id.two_pwd, "abc12346");
        click(password, R.id.setting_pwd_next_btn);
        assertEquals("两次输入密码不一致", lastToast());
        // Matching entries with an underscore are refused by the format rule.
        type(password, R.id.first_pwd, "abc_12345");
        type(password, R.id.two_pwd, "abc_12345");
        click(password, R.id.setting_pwd_next_btn);
        assertEquals("密码格式错误", lastToast());
        assertFalse(BaseApplication.isLoggedIn);
        // After both refusals the user is still signed out and the next button stays enabled for
        // another try.
        assertTrue(view(password, R.id.setting_pwd_next_btn).isEnabled());
    }
}
