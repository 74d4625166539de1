package com.example.wby.lixin.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.wby.lixin.AppTest;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.utils.AppState;
import com.example.wby.lixin.utils.SharedpfTools;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Home, messages and discover tests: a guest by default, users made through the stand-in's API. */
abstract class HomeTest extends AppTest {

    @Before
    public void asGuest() throws ReflectiveOperationException {
        BaseApplication.isLoggedIn = false;
        AppState.FeatureFlags.popNoticesPending = false;
        // The pop-up notices shown are kept through a static SharedpfTools, which would outlive this test's preferences.
        Field tools = SharedpfTools.class.getDeclaredField("instance");
        tools.setAccessible(true);
        tools.set(null, null);
    }

    /** Opens the main screen, taps the tab and returns the view of the fragment it shows under tag. */
    static View mainTab(int tab, String tag) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        await(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && main.getSupportFragmentManager().findFragmentByTag(tag).isVisible());
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Runs the main looper, moving its clock on (for delayed posts), until the condition holds. */
    static void await(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Every view with the id under root, in layout order. */
    static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The drawable resource an ImageView shows. */
    static int icon(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }
}
