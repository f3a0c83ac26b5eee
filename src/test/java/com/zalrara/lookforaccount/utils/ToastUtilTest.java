/*
 * Checks ToastUtil's plain toasts and its three JSON result checks. A returnValue of 1 means
 * success, while any other value, a missing value or bad JSON means failure, and errorMessage is
 * toasted only when the flag is true. shown() reads and clears the latest toast so each assert
 * sees only the call just before it.
 */
package com.zalrara.lookforaccount.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Toast;

import com.zalrara.lookforaccount.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static String shown() {
        String text = ShadowToast.getTextOfLatestToast();
        // Clearing means a call that shows nothing reads as null next time.
        ShadowToast.reset();
        return text;
    }

    @Test
    public void showsTextAndResourcesShortOrLong() {
        ToastUtil.showShortToast(context, "保存成功");
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        assertEquals("保存成功", shown());
        ToastUtil.showLongToast(context, R.string.back);
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        // The resource id is resolved to its text before it is shown.
        assertEquals("返回", shown());
    }

    @Test
    public void checkJsonForToastTellsSuccessAndToastsErrors() {
        assertTrue(ToastUtil.checkJsonForToast("{\"returnValue\":1}", true, context));
        // The plain check shows nothing on success.
        assertNull(shown());
        assertFalse(ToastUtil.checkJsonForToast("{\"returnValue\":0,\"errorMessage\":\"密码错误\"}", true, context));
        assertEquals("密码错误", shown());
        assertFalse(ToastUtil.checkJsonForToast("{\"returnValue\":0,\"errorMessage\":\"密码错误\"}", false, context));
        // With the flag false, even an error message stays silent.
        assertNull(shown());
        assertFalse(ToastUtil.checkJsonForToast("{\"errorMessage\":\"密码错误\"}", true, context));
        assertFalse(ToastUtil.checkJsonForToast("not json", true, context));
        // Null here proves that neither the missing returnValue nor the bad JSON produced a toast.
        assertNull(shown());
    }

    @Test
    public void checkJsonForToast2ToastsTheSuccessMessageWhenGiven() {
        assertTrue(ToastUtil.checkJsonForToast2("{\"returnValue\":1}", true, context, "已提交"));
        assertEquals("已提交", shown());
        // An empty success message shows no toast.
        assertTrue(ToastUtil.checkJsonForToast2("{\"returnValue\":1}", true, context, ""));
        assertNull(shown());
        assertFalse(ToastUtil.checkJsonForToast2("{\"returnValue\":0,\"errorMessage\":\"超时\"}", true, context, "已提交"));
        assertEquals("超时", shown());
    }

    @Test
    public void checkJsonForToast3ReturnsTheCodeAndKeepsMinusTwoQuiet() {
        assertEquals(1, ToastUtil.checkJsonForToast3("{\"returnValue\":1}", true, context, "已提交"));
        assertEquals("已提交", shown());
        // -2 is returned silently even with the flag set, unlike other failure codes such as 3
        // below.
        assertEquals(-2, ToastUtil.checkJsonForToast3("{\"returnValue\":-2,\"errorMessage\":\"请登录\"}", true, context, null));
        assertNull(shown());
        assertEquals(3, ToastUtil.checkJsonForToast3("{\"returnValue\":3,\"errorMessage\":\"余额不足\"}", true, context, null));
        assertEquals("余额不足", shown());
        // A missing returnValue and malformed JSON both give -1 and no toast.
        assertEquals(-1, ToastUtil.checkJsonForToast3("{\"errorMessage\":\"余额不足\"}", true, context, null));
        assertEquals(-1, ToastUtil.checkJsonForToast3("{", true, context, null));
        assertNull(shown());
    }
}
