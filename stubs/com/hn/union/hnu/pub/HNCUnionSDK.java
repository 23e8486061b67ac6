/* Stand-in for the ad, payment and sign-in SDK, which is not served (see README): only what the app calls. */
package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.PayInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Nothing is ever paid, nobody is signed in, there are no missing orders nor subscriptions; custom
 * data is "{}" unless a test sets it; quit asks on the UI thread, as the page calls from its own;
 * everything else is only logged.
 */
public class HNCUnionSDK {
    private static final String TAG = "HNCUnionSDK";
    private static String customData = "{}";

    /** For tests only: the JSON text that requestCustomData answers. */
    public static void setCustomData(String json) {
        customData = json;
    }

    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        listener.onSuccess(customData);
    }

    public static void pay(Activity activity, PayInfo payInfo, IHNEPayResultListener listener) {
        Log.d(TAG, "pay " + payInfo);
        listener.onFailure("not paid");
    }

    public static void checkMissingOrders(Activity activity, IMissingRewardResultListener listener) {
        listener.onFailure("no missing orders");
    }

    public static void login(Activity activity, IHNELoginResultListener listener) {
        listener.onFailure("not signed in");
    }

    public static void querySubscriptionStatus(Activity activity, IHNQuerySubsResultListener listener) {
        listener.onSuccess(new ArrayList<>());
    }

    public static void querySubscriptionRecords(Activity activity, IHNQuerySubsResultListener listener) {
        listener.onSuccess(new ArrayList<>());
    }

    public static void quit(Activity activity, IHNQuitResultListener listener) {
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("OK", (dialog, which) -> listener.onQuit())
                .setNegativeButton("Cancel", (dialog, which) -> listener.onCancel())
                .show());
    }

    public static void jumpSpecialArea(Activity activity) {
        Log.d(TAG, "jumpSpecialArea");
    }

    public static void reportUserGameInfoData(Activity activity, Map<String, String> dataMap) {
        Log.d(TAG, "reportUserGameInfoData " + dataMap);
    }

    public static void onEvent(Activity activity, String eventId) {
        Log.d(TAG, "onEvent " + eventId);
    }

    public static void onEventObject(Activity activity, String eventId, Map<String, Object> dataMap) {
        Log.d(TAG, "onEventObject " + eventId + " " + dataMap);
    }

    public static void onEventValue(Activity activity, String eventId, Map<String, String> dataMap, int du) {
        Log.d(TAG, "onEventValue " + eventId + " " + dataMap + " " + du);
    }

    public static void onMainActivityCreate(Activity activity) {
        Log.d(TAG, "onMainActivityCreate");
    }

    public static void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public static void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged " + newConfig);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions)
                + " " + Arrays.toString(grantResults));
    }
}
