/*
 * Drives the launched activity from standard input, one command per line. After each command it
 * drains the main looper, so work that the command posted runs before anything is printed. The
 * static field seen carries the last URL observed from one pageCalls call to the next, so each URL
 * is reported once. launch resets that field together with the activity's static fields. The other
 * test classes share these helpers through static imports.
 */
package com.solrivel.union.hnunionsdkdemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: Robolectric hosts GameMainActivity, and this class stands in for the page and the
 * keys. Each line of standard input goes to the bridge the page sees as "JavaToJs"; "back" presses
 * the back key, "ok" / "cancel" press the buttons of the dialog that is up. It prints the app's log
 * and each javascript: URL the page is sent, and ends at the end of input or when the app quits.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {
    /**
     * The last URL read from the web view. It is compared by reference, not by equals. launch sets
     * it to null, so the first javascript: URL after a launch always counts.
     */
    private static String seen;

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        GameMainActivity activity = launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        AlertDialog shown = null;
        // The finishing check runs before each read, so confirming the quit prompt with "ok" ends
        // the loop without waiting for more input.
        for (String line; !activity.isFinishing() && (line = in.readLine()) != null; ) {
            line = line.trim();
            // The dialog is taken before the command runs, so "ok" and "cancel" press the buttons
            // of the dialog that was already showing.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (line.equals("back")) {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else if (line.equals("ok") || line.equals("cancel")) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.getButton(line.equals("ok") ? DialogInterface.BUTTON_POSITIVE
                            : DialogInterface.BUTTON_NEGATIVE).performClick();
                }
            } else if (!line.isEmpty()) {
                page(line);
            }
            for (String url : pageCalls()) {
                System.out.println("page <- " + url);
            }
            // The dialog is fetched again after pageCalls has run the posted tasks, because a quit
            // prompt appears only once its task has run.
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog != shown && dialog.isShowing()) {
                System.out.println("dialog: " + shadowOf(dialog).getMessage() + " [ok / cancel]");
            }
            // Keeping the dialog that was just seen means a dialog left open across several
            // commands is announced only once.
            shown = dialog;
        }
    }

    /** Starts the app as a new process would, its static state fresh. */
    static GameMainActivity launch() {
        // Static fields keep their values from an earlier launch in the same run. Zero timestamps
        // leave the 3000 ms video gates open for the first show.
        GameMainActivity.mFullVideoTime = GameMainActivity.mRewardVideoTime = GameMainActivity.mRewardVideoTime2 = 0;
        GameMainActivity.isFull = false;
        seen = null;
        return Robolectric.setupActivity(GameMainActivity.class);
    }

    /** Sends a message as the page does, to the object registered as "JavaToJs". */
    static void page(String message) {
        ((JavaToJs) shadowOf(GameMainActivity.webview).getJavascriptInterface("JavaToJs")).onMessage(message);
    }

    /** The messages logged under tag since the test began. */
    static List<String> logs(String tag) {
        // ShadowLog keeps every item for the whole test, so callers compare list sizes or the last
        // entry to find new messages.
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list.
     */
    static String last(List<String> list) {
        return list.get(list.size() - 1);
    }

    /** Runs the main looper a task at a time; returns each javascript: URL the page was sent since the last call. */
    static List<String> pageCalls() {
        ShadowWebView web = shadowOf(GameMainActivity.webview);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        List<String> calls = new ArrayList<>();
        while (true) {
            String url = web.getLastLoadedUrl();
            // Equal text loaded from two separate strings is reported twice. A URL that stayed
            // unchanged between tasks is reported once. The page's file: URL is never reported.
            if (url != seen && url.startsWith("javascript:")) {
                calls.add(url);
            }
            seen = url;
            // The check comes after the URL is read, so a load made by the last task is still
            // caught.
            if (looper.isIdle()) {
                return calls;
            }
            // Runs one task at a time, so the URL each task loads is read before the next task can
            // replace it. If one task loads twice, only the second URL is seen.
            looper.runOneTask();
        }
    }
}
