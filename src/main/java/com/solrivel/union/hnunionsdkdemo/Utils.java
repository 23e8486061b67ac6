/*
 * Switches an activity between full screen and normal view by setting two layers together: the
 * window's FLAG_FULLSCREEN and the decor view's system UI flags.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class Utils {
    /**
     * true hides the status and navigation bars of the activity's window, false shows them again.
     */
    public static void changeFullScreen(Activity activity, boolean isFull) {
        Window window = activity.getWindow();
        if (isFull) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // With sticky immersive mode, a swipe shows the bars only briefly, and they hide again
            // without the app resetting any flags.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // SYSTEM_UI_FLAG_VISIBLE is zero, so this also clears the hide-navigation and
            // immersive flags set above.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
