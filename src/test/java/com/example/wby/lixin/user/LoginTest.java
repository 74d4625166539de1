package com.example.wby.lixin.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.PackageManager;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.user.LoginActivity;
import com.example.wby.lixin.activity.user.RegistActivity;
import com.example.wby.lixin.activity.user.ResetPwdActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends UserTest {

    @Test
    public void loginStoresTheAccountAndSignsIn() throws Exception {
        String phone = newPhone();
        register(phone, "abc12345");
        // A pay password is set on the backend first, so that the stored "paypwd" flag can be
        // checked as "1".
        call("/User/resetPayPwd", null, "username", phone, "password", "135790", "code", smsCode(phone, "3"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.account_number_text, phone);
        type(login, R.id.account_password_text, "abc12345");
        click(login, R.id.login_btn);
        // Login completes asynchronously, and the screen finishing marks it done.
        waitFor(login::isFinishing);
        assertTrue(BaseApplication.isLoggedIn);
        assertEquals(phone, PreferenceUtils.getUserString("lixin", "username"));
        assertFalse(PreferenceUtils.getUserString("lixin", "authorization").isEmpty());
        // The new user has not bound a card, so "isbank" is "0".
        assertEquals("0", PreferenceUtils.getUserString("lixin", "isbank"));
        // Only that a pay password is set is kept on the device, not the password.
        assertEquals("1", PreferenceUtils.getUserString("lixin", "paypwd"));
    }

    @Test
    public void loginRefusesBadPhoneShortPasswordAndWrongPassword() throws Exception {
        String phone = newPhone();
        register(phone, "abc12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.account_number_text, phone);
        type(login, R.id.account_password_text, "abc");
        // With a password this short the button stays disabled, so no request can be made.
        assertFalse(view(login, R.id.login_btn).isEnabled());

        // This eleven-digit number fails the phone check before any request, so the toast is
        // already there after the click.
        type(login, R.id.account_number_text, "12345678901");
        type(login, R.id.account_password_text, "abc12345");
        click(login, R.id.login_btn);
        assertEquals("手机号码有误", lastToast());

        type(login, R.id.account_number_text, phone);
        type(login, R.id.account_password_text, "wrong123");
        click(login, R.id.login_btn);
        // The button is disabled while the request runs, so its coming back marks that the answer
        // has arrived.
        waitFor(() -> view(login, R.id.login_btn).isEnabled());
        assertEquals("密码错误", lastToast());
        assertFalse(login.isFinishing());
        assertFalse(BaseApplication.isLoggedIn);
    }

    @Test
    public void forgotAndRegisterLinksOpenTheirScreensOnceStorageIsGranted() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.user_regist_text);
        // Without storage permission the link asks for it instead of opening a screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // The permission result carries the request code: 10003 is expected to open registration
        // and 10002 the password reset screen.
        login.onRequestPermissionsResult(10003, storage, granted);
        assertStarted(RegistActivity.class, nextStarted());
        login.onRequestPermissionsResult(10002, storage, granted);
        assertStarted(ResetPwdActivity.class, nextStarted());

        // Once the permissions are granted, each link opens its screen straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        click(login, R.id.forgot_password);
        assertStarted(ResetPwdActivity.class, nextStarted());
        click(login, R.id.user_regist_text);
        assertStarted(RegistActivity.class, nextStarted());
    }
}
