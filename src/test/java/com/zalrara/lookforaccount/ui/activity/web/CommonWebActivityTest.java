/*
 * Runs CommonWebActivity against a local JDK HttpServer whose status depends on the path: /missing
 * gives 404, /broken gives 500 and anything else gives 200. Any path ending in /late waits for a
 * semaphore permit before it is answered. The activity checks the page status on another thread,
 * so settle waits for one server answer, sleeps, then drains the main looper to run whatever the
 * check posted. The tests cover the progress bar, link handling, stepping back through WebView
 * history, teardown, the not-found toast, a late answer after the screen has closed, and tel and
 * sms links.
 */
package com.zalrara.lookforaccount.ui.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.sun.net.httpserver.HttpServer;
import com.zalrara.lookforaccount.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.InetSocketAddress;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest {

    private static final String NOT_FOUND = "不好意思,您访问的网页不存在!";
    private HttpServer server;
    private String base;
    /**
     * Counts responses that were fully sent, and settle expects exactly one per opened page.
     */
    private final AtomicInteger answered = new AtomicInteger();
    /**
     * The semaphore starts with no permits, so a /late request blocks until the test calls
     * release.
     */
    private final Semaphore late = new Semaphore(0);

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and base is built from the real port once the
        // server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/late")) {
                late.acquireUninterruptibly();
            }
            int status = path.startsWith("/missing") ? 404 : path.startsWith("/broken") ? 500 : 200;
            // A length of -1 sends no body, because only the status matters to the activity.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            // The count rises only after close, so seeing 1 means the response has really gone
            // out.
            answered.incrementAndGet();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // stop(0) shuts the server at once without waiting for open exchanges.
        server.stop(0);
    }

    private ActivityController<CommonWebActivity> open(String path) throws InterruptedException {
        return settle(Robolectric.buildActivity(CommonWebActivity.class,
                new Intent().putExtra("webUrl", base + path)).setup());
    }

    private ActivityController<CommonWebActivity> settle(ActivityController<CommonWebActivity> controller)
            throws InterruptedException {
        // Polls for up to 250 × 20 ms = 5 s for the first answer.
        for (int i = 0; i < 250 && answered.get() == 0; i++) {
            Thread.sleep(20);
        }
        // Exactly one is required, so an extra request from the activity fails here.
        assertEquals(1, answered.get());
        // The status check runs on its own thread: give it time to post, then run the main looper.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static WebView webView(CommonWebActivity activity) {
        // The WebView is the first child of rl_webview.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.rl_webview)).getChildAt(0);
    }

    @Test
    public void pageLoadsFollowsLinksAndStepsBackThenCloses() throws Exception {
        ActivityController<CommonWebActivity> controller = open("/ok");
        CommonWebActivity activity = controller.get();
        WebView webView = webView(activity);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(base + "/ok", shadow.getLastLoadedUrl());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());

        // The progress bar sits inside the WebView as its first child.
        ProgressBar bar = (ProgressBar) webView.getChildAt(0);
        shadow.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, bar.getVisibility());

        WebViewClient client = shadow.getWebViewClient();
        // A true result means the client took over the navigation and loaded the URL into the same
        // WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, base + "/next"));
        assertEquals(base + "/next", shadow.getLastLoadedUrl());
        // The shadow keeps no history of its own: record the two pages as a WebView would.
        shadow.pushEntryToHistory(base + "/ok");
        shadow.pushEntryToHistory(base + "/next");

        // With two history entries, the top back button calls goBack instead of closing the
        // screen.
        activity.findViewById(R.id.fl_top_back).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // A key other than back must leave the screen open.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(activity.isFinishing());
        // The hardware back key is consumed, and here it finishes the screen.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());

        controller.pause().stop().destroy();
        assertTrue(shadow.wasDestroyCalled());
        // Destroying the screen also removes the WebView from its parent.
        assertNull(webView.getParent());
    }

    @Test
    public void missingAndFailingPagesAreHidden() throws Exception {
        for (String path : new String[] {"/missing", "/broken"}) {
            // Both the toast and the answer counter are reset on each pass, so the second path is
            // judged only on its own result.
            ShadowToast.reset();
            answered.set(0);
            CommonWebActivity activity = open(path).get();
            // Polls for up to 5 s and runs the looper each round, because the toast is posted by
            // the status check.
            for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(NOT_FOUND, ShadowToast.getTextOfLatestToast());
            // A failed page is hidden as well as announced.
            assertEquals(View.GONE, webView(activity).getVisibility());
        }
    }

    @Test
    public void missingPageAnsweredAfterLeavingIsIgnored() throws Exception {
        // The screen is closed before the status check is answered.
        ActivityController<CommonWebActivity> controller = Robolectric.buildActivity(CommonWebActivity.class,
                new Intent().putExtra("webUrl", base + "/missing/late")).setup().pause().stop().destroy();
        // Releasing the permit lets the held 404 go out; settle then runs whatever the check
        // posts, and no toast may appear.
        late.release();
        settle(controller);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void telLinkOffersToDialAndSmsLinkComposes() throws Exception {
        CommonWebActivity activity = open("/ok").get();
        WebView webView = webView(activity);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // A tel link is not loaded; it brings up a confirm dialog that shows the number.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:123456"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ShadowAlertDialog shown = shadowOf(dialog);
        assertEquals("拨打电话", shown.getTitle().toString());
        assertEquals("123456", shown.getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, so the dial intent has been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:123456", dial.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(webView, "sms:10086"));
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The sms scheme is rewritten to smsto for the SENDTO intent.
        assertEquals("smsto:10086", sms.getDataString());
        // Neither link replaced the page that was loaded.
        assertEquals(base + "/ok", shadowOf(webView).getLastLoadedUrl());
    }
}
