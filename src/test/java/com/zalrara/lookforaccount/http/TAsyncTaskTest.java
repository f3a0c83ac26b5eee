/*
 * Checks how TAsyncTask calls its listener: onBeforeTask first, then onTask off the main thread,
 * then either onAfterTask with its result or onTaskError with what it threw. Each call gets the
 * task id, num and dialog flag that were set before execute.
 */
package com.zalrara.lookforaccount.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalrara.lookforaccount.config.TaskId;
import com.zalrara.lookforaccount.interfaces.AsyncTaskListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TAsyncTaskTest {

    /** Writes down each call it gets, and fails in onTask when told to. */
    private static class Recorder implements AsyncTaskListener {
        final List<String> calls = new ArrayList<>();
        final Exception failure;
        /**
         * Set by onTask to the thread it runs on, so run can check that it is not the main thread.
         */
        Thread worker;

        Recorder(Exception failure) {
            this.failure = failure;
        }

        public void onBeforeTask(int taskID, int num, boolean isShowDlg) {
            calls.add("before " + taskID + " " + num + " " + isShowDlg);
        }

        public Object onTask(int taskID, int num, boolean isShowDlg, Object... params) throws Exception {
            worker = Thread.currentThread();
            if (failure != null) {
                throw failure;
            }
            return "done " + params[0];
        }

        public void onAfterTask(int taskID, int num, boolean isShowDlg, Object result) {
            calls.add("after " + taskID + " " + num + " " + isShowDlg + " " + result);
        }

        public void onTaskError(int taskID, int num, boolean isShowDlg, Exception exception) {
            calls.add("error " + taskID + " " + num + " " + isShowDlg + " " + exception.getMessage());
        }
    }

    private static List<String> run(Recorder recorder) throws InterruptedException {
        TAsyncTask task = new TAsyncTask(TaskId.login, recorder);
        task.setNum(3);
        task.setShowDlg(true);
        // The single parameter reaches onTask as params[0], so the result reads done upload.
        task.execute("upload");
        // Waits up to about 5 seconds for the before call plus one after or error call, letting
        // queued main-looper work run in between.
        for (int i = 0; i < 500 && recorder.calls.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotSame(Looper.getMainLooper().getThread(), recorder.worker);
        return recorder.calls;
    }

    @Test
    public void resultReachesTheListenerWithTaskIdNumAndDialogFlag() throws Exception {
        // TaskId.login is expected to arrive as 102.
        assertEquals(List.of("before 102 3 true", "after 102 3 true done upload"), run(new Recorder(null)));
    }

    @Test
    public void whatOnTaskThrowsReachesOnTaskError() throws Exception {
        // The exception's message comes through unchanged, and no after call is recorded.
        assertEquals(List.of("before 102 3 true", "error 102 3 true no network"),
                run(new Recorder(new java.io.IOException("no network"))));
    }
}
