/*
 * Tests the personal centre screen of a signed-in user: the masked phone and verification label,
 * logout through a confirm dialog, an avatar chosen from the album through pick and crop results
 * fed back by Robolectric, clearing the cache directory, and the entries that open other account
 * screens. Each test signs in, builds the activity, clicks its views and checks the intents it
 * starts, the dialogs, the toasts and the saved preferences.
 */
package com.example.wby.lixin.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.discover.SuggestionActivity;
import com.example.wby.lixin.activity.user.AboutUsActivity;
import com.example.wby.lixin.activity.user.ModifyPwdActivity;
import com.example.wby.lixin.activity.user.PersonalCenterActivity;
import com.example.wby.lixin.activity.user.SetTradePwdActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest extends UserTest {

    @Test
    public void logoutClearsTheLogin() throws Exception {
        String phone = signedIn("abc12345");
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // The phone is masked by keeping the first three characters and everything from index 7,
        // so 13812345678 shows as 138****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), ((TextView) view(centre, R.id.personal_phone)).getText().toString());
        assertEquals("未验证", ((TextView) view(centre, R.id.personal_name)).getText().toString());
        click(centre, R.id.exit_login_btn);
        // The logout button only opens a dialog; its btn_pos button confirms.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        assertTrue(centre.isFinishing());
        assertFalse(BaseApplication.isLoggedIn);
        assertEquals("", PreferenceUtils.getUserString("lixin", "username"));
        // The toast is polled because it may appear after the screen has begun finishing.
        waitFor(() -> "成功退出账户".equals(lastToast()));
    }

    @Test
    public void avatarFromTheAlbumIsCroppedAndUploaded() throws Exception {
        signedIn("abc12345");
        // Camera and storage are granted up front, so the album choice goes straight to the pick
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String before = PreferenceUtils.getUserString("lixin", "img");
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        click(centre, R.id.personal_head_layout);
        // The head layout opens a popup window; the last window view is taken as the newest one,
        // which holds the album entry.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        click(windows.get(windows.size() - 1).findViewById(R.id.album_text));
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result carries a content Uri, and the screen answers it by starting the system
        // crop action.
        shadowOf(centre).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result hands back a 250×250 bitmap in the "data" extra, which the screen
        // uploads.
        Bitmap cropped = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
        shadowOf(centre).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        waitFor(() -> "上传成功".equals(lastToast()));
        String img = PreferenceUtils.getUserString("lixin", "img");
        // After the upload the saved img value has changed and points under /images/avatar/.
        assertNotEquals(before, img);
        assertTrue(img, img.contains("/images/avatar/"));
    }

    @Test
    public void clearCacheEmptiesTheCacheAfterConfirming() throws Exception {
        signedIn("abc12345");
        // 4096 zero bytes in the cache directory make the size label read "4.00KB", since 4096 /
        // 1024 = 4.00.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.txt"))) {
            out.write(new byte[4096]);
        }
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        TextView size = view(centre, R.id.tv_cache_num);
        assertEquals("4.00KB", size.getText().toString());
        click(centre, R.id.rl_cache);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clearing only happens once the positive button of the confirm dialog is pressed.
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "缓存清除完毕".equals(lastToast()));
        // The label drops to "0.0Byte", and a second tap then only shows a toast.
        assertEquals("0.0Byte", size.getText().toString());
        click(centre, R.id.rl_cache);
        assertEquals("暂无缓存", lastToast());
    }

    @Test
    public void entriesOpenTheAccountScreens() throws Exception {
        signedIn("abc12345");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // Each entry must start its screen; nextStarted returns the started intents in order, so
        // each check follows its own click.
        click(centre, R.id.personal_login_pwd_layout);
        assertStarted(ModifyPwdActivity.class, nextStarted());
        click(centre, R.id.personal_trade_pwd_layout);
        assertStarted(SetTradePwdActivity.class, nextStarted());
        click(centre, R.id.personal_version_info_layout);
        assertStarted(AboutUsActivity.class, nextStarted());
        click(centre, R.id.ll_yjfk);
        assertStarted(SuggestionActivity.class, nextStarted());
    }
}
