/* Stand-in for the ad, payment and sign-in SDK, which is not served (see README): only what the app calls. */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * One ad slot. A load with an id is ready at once; banner and feed slots are shown by making them
 * visible; the others play to a viewer who watches, is rewarded (reward slots) and closes them.
 */
public class HNAd {
    private static final String TAG = "HNAd";
    private final IHNAdListener listener;
    private final HNAdType type;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(String id) {
        Log.d(TAG, type + " loadAd " + id);
        ready = !TextUtils.isEmpty(id);
        if (ready) {
            listener.onAdReady();
        } else {
            listener.onAdFailed(new HNAdError(type + ": no ad id"));
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String id) {
        Log.d(TAG, type + " showAd " + id);
        if (!ready) {
            loadAd(id);
        }
        if (!ready) {
            return;
        }
        if (type == HNAdType.BANNER || type == HNAdType.FEED) {
            setVisibility(true);
            return;
        }
        ready = false;
        listener.onAdShow();
        if (type == HNAdType.REWARDVIDEO) {
            handler.post(listener::onAdReward);
        }
        handler.post(listener::onAdDismissed);
    }

    public void setVisibility(boolean visible) {
        Log.d(TAG, type + " visible " + visible);
    }

    public void onStart() {
        Log.d(TAG, type + " onStart");
    }

    public void onRestart() {
        Log.d(TAG, type + " onRestart");
    }

    public void onResume() {
        Log.d(TAG, type + " onResume");
    }

    public void onPause() {
        Log.d(TAG, type + " onPause");
    }

    public void onStop() {
        Log.d(TAG, type + " onStop");
    }

    public void onDestroy() {
        Log.d(TAG, type + " onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, type + " onNewIntent " + intent);
    }

    public void onSaveInstanceState(Bundle bundle) {
        Log.d(TAG, type + " onSaveInstanceState");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, type + " onConfigurationChanged " + newConfig);
    }
}
