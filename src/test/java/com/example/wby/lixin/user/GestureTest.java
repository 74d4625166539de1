/*
 * Robolectric tests of the gesture lock: setting a pattern, verifying it, when the lock is
 * demanded, and the switch in the personal centre. The draw helper turns a digit string into a
 * touch sequence on the pad's drawing view. The screens react to the finished gesture by updating
 * tips, finishing, or writing the PreferenceUtils values "isSet" and "PARAM_INTENT_CODE".
 * Verification checks against the saved pattern and sets the static BaseApplication.isLoggedIn,
 * while the lock check reads BaseActivity.backgroundTimes.
 */
package com.example.wby.lixin.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.activity.user.AboutUsActivity;
import com.example.wby.lixin.activity.user.GestureVerifyActivity;
import com.example.wby.lixin.activity.user.PersonalCenterActivity;
import com.example.wby.lixin.activity.user.SetGesturePwdActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GestureTest extends UserTest {

    /** Draws a pattern ("1" to "9", left to right, top to bottom) on the screen's gesture pad. */
    private static void draw(Activity screen, String pattern) {
        // The drawing view is the first child of the first child of the gesture container.
        View line = ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.gesture_container)).getChildAt(0)).getChildAt(0);
        // The view gets its size only after layout, so the main looper is advanced in 20 ms steps
        // until the view has a width.
        while (line.getWidth() == 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The pad is a 3 by 3 grid of square cells, and each point sits half a cell into its
        // column and row. For a width of 900, "6" is point 5, in column 2 and row 1, so x = 750
        // and y = 450.
        float cell = line.getWidth() / 3f;
        long time = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        for (int i = 0; i < pattern.length(); i++) {
            int point = pattern.charAt(i) - '1';
            x = cell * (point % 3 + 0.5f);
            y = cell * (point / 3 + 0.5f);
            // All events share one timestamp. The first point presses down, the rest move, and the
            // gesture is released at the last point.
            line.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        line.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
        // Idling lets the screen's response to the finished gesture run before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void setGesturePasswordByDrawingItTwice() throws Exception {
        signedIn("abc12345");
        SetGesturePwdActivity set = Robolectric.buildActivity(SetGesturePwdActivity.class).setup().get();
        draw(set, "12369");
        View pad = ((ViewGroup) set.findViewById(R.id.gesture_container)).getChildAt(0);
        View line = ((ViewGroup) pad).getChildAt(0);
        assertTrue(line.getLeft() > 0);
        assertEquals(pad.getWidth() - line.getRight(), line.getLeft());
        // The first drawing only asks for a repeat. The second, matching drawing saves the pattern
        // and the set flag, then finishes the screen.
        assertEquals("请再次绘制解锁图案", text(set, R.id.text_tip));
        draw(set, "12369");
        assertTrue(set.isFinishing());
        assertTrue(PreferenceUtils.getUserBoolean("lixin", "isSet"));
        assertEquals("12369", PreferenceUtils.getUserString("lixin", "PARAM_INTENT_CODE"));
    }

    @Test
    public void setGestureRefusesShortAndMismatchedPatterns() throws Exception {
        signedIn("abc12345");
        SetGesturePwdActivity set = Robolectric.buildActivity(SetGesturePwdActivity.class).setup().get();
        // Three points fall below the minimum of four.
        draw(set, "123");
        assertEquals("最少连接4个点, 请重新输入", text(set, R.id.text_tip));
        // Two valid patterns that differ fail the confirmation, so nothing is saved and the screen
        // stays open.
        draw(set, "1478");
        draw(set, "1479");
        assertEquals("设置失败，请重新绘制", text(set, R.id.text_tip));
        assertFalse(set.isFinishing());
        assertFalse(PreferenceUtils.getUserBoolean("lixin", "isSet"));
    }

    @Test
    public void verifyAcceptsTheSavedGestureAndRefusesAnother() throws Exception {
        signedIn("abc12345");
        PreferenceUtils.putUserString("lixin", "PARAM_INTENT_CODE", "75321");
        // Cleared so the test can see that the correct gesture sets it again.
        BaseApplication.isLoggedIn = false;
        GestureVerifyActivity verify = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
        draw(verify, "12357");
        assertEquals("密码错误", text(verify, R.id.state_text));
        assertFalse(verify.isFinishing());
        // Lets 1.4 s of delayed main-thread work pass after the wrong try, before the test draws
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        draw(verify, "75321");
        assertTrue(verify.isFinishing());
        assertTrue(BaseApplication.isLoggedIn);
    }

    @Test
    public void lockAsksForTheGestureOnlyAfterFiveMinutesAway() throws Exception {
        signedIn("abc12345");
        PreferenceUtils.putUserBoolean("lixin", "isSet", true);
        // The lock compares this stored time with now. Four minutes away starts nothing and six
        // minutes away starts GestureVerifyActivity, so the threshold lies between the two.
        BaseActivity.backgroundTimes.put("appGotoBackTime", System.currentTimeMillis() - 4 * 60 * 1000);
        Robolectric.buildActivity(AboutUsActivity.class).setup();
        assertNull(nextStarted());
        BaseActivity.backgroundTimes.put("appGotoBackTime", System.currentTimeMillis() - 6 * 60 * 1000);
        Robolectric.buildActivity(AboutUsActivity.class).setup();
        assertStarted(GestureVerifyActivity.class, nextStarted());
    }

    @Test
    public void personalCentreSwitchTurnsTheGestureOffAndOn() throws Exception {
        signedIn("abc12345");
        PreferenceUtils.putUserBoolean("lixin", "isSet", true);
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        CompoundButton gesture = centre.findViewById(R.id.gesture_switch_btn);
        // With "isSet" true the switch starts checked, and opening the screen starts nothing else.
        assertTrue(gesture.isChecked());
        assertNull(nextStarted());
        // Turning the switch off clears the flag directly, while turning it on opens the screen
        // for drawing a new pattern.
        gesture.setChecked(false);
        assertFalse(PreferenceUtils.getUserBoolean("lixin", "isSet"));
        gesture.setChecked(true);
        assertStarted(SetGesturePwdActivity.class, nextStarted());
    }
}
