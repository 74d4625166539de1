/*
 * Checks that the app's launcher entry hands over to MainActivity, then renders that screen and
 * records what it shows. The launcher class comes from the package manager, not from a fixed name.
 * The test runs it until it starts its successor, then builds the successor from the very intent
 * that was sent. Once main-looper work has had time to settle, the decor view is drawn to a PNG
 * and each visible, non-empty text is printed.
 */
package com.example.wby.lixin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.lixin.activity.index.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The start: launches the launcher activity the manifest declares against the backend stand-in,
 * follows it to the screen it forwards to, writes target/start.png and prints the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreenTest extends AppTest {

    @Test
    public void launcherForwardsToMain() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.example.wby.lixin");
        // queryIntentActivities returns the activities matching the MAIN/LAUNCHER filter in this
        // package; get(0) needs at least one, and an empty list throws here.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher).setup().get();
        // idleFor moves the looper clock forward two seconds and runs everything that falls due,
        // so a delayed forward posted by the launcher fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Network answers and the images they name arrive on the main looper.
        long end = System.currentTimeMillis() + 3000;
        // Real time, not looper time: idle() runs only what is already queued, so the 50 ms sleeps
        // give other threads room to post their results over about 3 s.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create the target directory; it must already exist, or this
        // throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START " + screen.getClass().getSimpleName() + " -> target/start.png");
        printTexts(root);
    }

    /**
     * Depth-first walk that skips whole subtrees that are not VISIBLE, so an INVISIBLE or GONE
     * parent hides its children's text too; any TextView subclass, such as a Button, is printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("START text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
