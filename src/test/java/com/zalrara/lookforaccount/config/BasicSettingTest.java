/*
 * Checks that BasicSetting's defaults hold on a fresh install and that stored values outlive the
 * instance, by dropping the cached singleton and reading again from SharedPreferences. It also
 * follows IntentUtils.isUserLogin as the account id changes.
 */
package com.zalrara.lookforaccount.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalrara.lookforaccount.utils.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BasicSettingTest {

    private static BasicSetting fresh(Context context) {
        // Clearing the static instance forces getInstance to build a new one, so later reads come
        // from storage and not from memory.
        BasicSetting.basicSetting = null;
        return BasicSetting.getInstance(context);
    }

    @Test
    public void profileAndLoginSurviveANewInstanceAndDefaultsHold() {
        Context context = RuntimeEnvironment.getApplication();
        BasicSetting settings = fresh(context);
        assertEquals("", settings.getUsername());
        assertEquals(0, settings.getUserCity());
        assertTrue(settings.getFirstStart());
        assertFalse(settings.getUserLogin());
        assertFalse(IntentUtils.isUserLogin(context));

        settings.storeUsername("13800000000");
        settings.storeNickname("小明");
        settings.storeUserCity(310100);
        settings.storeFirstStart(false);
        settings.storeUserLogin(true);
        settings.storeAccountid(-7);

        BasicSetting again = fresh(context);
        assertEquals("13800000000", again.getUsername());
        assertEquals("小明", again.getNickname());
        assertEquals(310100, again.getUserCity());
        assertFalse(again.getFirstStart());
        assertTrue(again.getUserLogin());
        // The username is stored in the user_info preferences under user_name.
        assertEquals("13800000000", context.getSharedPreferences("user_info", 0).getString("user_name", null));
        assertTrue(IntentUtils.isUserLogin(context));

        // With the login flag still true, account id -7 counted as logged in and 0 does not, so
        // isUserLogin depends on the id as well.
        again.storeAccountid(0);
        assertFalse(IntentUtils.isUserLogin(context));
    }
}
