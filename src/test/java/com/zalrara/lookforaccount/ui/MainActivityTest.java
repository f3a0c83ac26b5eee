/*
 * Drives the launcher activity under Robolectric. One test checks that each of the three home
 * buttons starts CommonWebActivity with its promotion URL, and that a first back press only shows
 * a toast. The other checks that a second back press finishes every open screen and calls
 * System.exit(0), which a temporary SecurityManager intercepts. Both tests start from launch().
 */
package com.zalrara.lookforaccount.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;

import com.zalrara.lookforaccount.R;
import com.zalrara.lookforaccount.base.BaseActivity;
import com.zalrara.lookforaccount.ui.activity.web.CommonWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zalrara.lookforaccount");
        // Asserting the component proves MainActivity is the manifest's launcher entry, not merely
        // an activity that can be built.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private static boolean back(Activity activity) {
        // onKeyDown is called directly, so the result says whether the activity itself consumed
        // the back key.
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void buttonsOpenPromotionPagesAndFirstBackAsksAgain() {
        MainActivity activity = launch();
        int[] buttons = {R.id.btn_chuchuang, R.id.btn_chengzhang, R.id.btn_tisheng};
        String[] words = {"从零起飞", "加速奔跑", "订阅服务"};
        String[] pages = {"startup", "growing", "lifting"};
        for (int i = 0; i < buttons.length; i++) {
            Button button = activity.findViewById(buttons[i]);
            assertEquals(words[i], button.getText().toString());
            button.performClick();
            // getNextStartedActivity removes the intent it returns, so each iteration sees only
            // the intent from its own click.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(CommonWebActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("http://mmarket.example/promotion201604/" + pages[i] + "?v=official_1.0",
                    started.getStringExtra("webUrl"));
        }

        assertTrue(back(activity));
        assertEquals("再按一次退出找记账", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void secondBackWithinThreeSecondsFinishesEveryScreenAndExits() {
        MainActivity activity = launch();
        // A second screen is open so the test can show that exit finishes screens other than
        // MainActivity too.
        Activity web = Robolectric.buildActivity(CommonWebActivity.class,
                new Intent().putExtra("webUrl", "http://127.0.0.1:1/")).setup().get();
        // This first press opens the three-second window, and the second press below must land
        // inside it, so nothing slow may run between the two.
        back(activity);
        SecurityManager previous = System.getSecurityManager();
        // Every permission is allowed so Robolectric keeps working, but System.exit becomes a
        // SecurityException carrying the status, so the JVM running the tests survives.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            back(activity);
            // Reached only if the second back press returned without trying to exit.
            throw new AssertionError("the second back did not end the process");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in finally so later tests never run with exit blocked.
            System.setSecurityManager(previous);
        }
        assertTrue(activity.isFinishing());
        assertTrue(web.isFinishing());
        // activityHolder is a field on BaseActivity, so an empty holder means exit cleared every
        // registered screen.
        assertTrue(BaseActivity.activityHolder.isEmpty());
    }
}
