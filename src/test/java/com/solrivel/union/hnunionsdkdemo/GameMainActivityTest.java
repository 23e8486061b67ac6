/*
 * Checks GameMainActivity under Robolectric: its state after launch, the quit prompt reached from
 * the page and from the back key, the SDK calls it makes and the answers its listeners log,
 * meta-data lookup, and forwarding of lifecycle calls. Most tests start with GameHost.launch so
 * static state is fresh; the lifecycle test builds its own controller. Results are read from the
 * logs captured under the SDK, ad and app tags, because the SDK classes here answer by logging or
 * by calling listeners rather than by returning values.
 */
package com.solrivel.union.hnunionsdkdemo;

import static com.solrivel.union.hnunionsdkdemo.GameHost.last;
import static com.solrivel.union.hnunionsdkdemo.GameHost.launch;
import static com.solrivel.union.hnunionsdkdemo.GameHost.logs;
import static com.solrivel.union.hnunionsdkdemo.GameHost.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.brarenex.hdscjhsjs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {

    @Test
    public void startShowsThePageFullScreenWithBridgeAdsAndLogin() throws Exception {
        GameMainActivity activity = launch();

        assertSame(activity, GameMainActivity.mGameMainActivity);
        assertSame(activity.findViewById(R.id.wv), GameMainActivity.webview);
        // Tests the bit, not the whole flags value, since the window also carries other flags.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("file:///android_asset/web/index.html", shadowOf(GameMainActivity.webview).getLastLoadedUrl());
        assertSame(GameMainActivity.j2j, shadowOf(GameMainActivity.webview).getJavascriptInterface("JavaToJs"));
        // The bridge's page calls are javascript: URLs naming onMessage and Listener, so the
        // bundled page must define both functions.
        String html = new String(activity.getAssets().open("web/index.html").readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html.contains("function onMessage(") && html.contains("function Listener("));
        assertTrue(logs("HNCUnionSDK").contains("onMainActivityCreate"));
        // Interstitial slots 2 and 3 and the second banner are left out here; JavaToJsTest covers
        // their states.
        assertTrue(activity.interstitialAd.isReady() && activity.interstitialAd4.isReady()
                && activity.rewardVideoAd2.isReady() && activity.fullVideoAd.isReady());
        assertTrue(activity.bannerAd.isReady() && activity.mBannerIsShow);
        assertTrue(logs("HNAd").contains("BANNER visible true"));
        // HNCUnionSDK.login always answers with onFailure("not signed in"), so this line proves
        // the login listener ran during create.
        assertTrue(logs(GameMainActivity.TAG).contains("login onFailure errMsg=not signed in"));
    }

    @Test
    public void exitAndBackKeyBringTheQuitPromptAndCancelKeepsTheApp() {
        GameMainActivity activity = launch();

        page("exit");
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A dialog button dismisses the dialog through a message posted to the main looper, so the
        // looper must run before isShowing turns false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        assertFalse(activity.isFinishing());

        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Each quit request builds a new dialog, so the back key must produce a different instance
        // from the one just cancelled.
        assertNotSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void sdkCallsReachTheSdkAndItsAnswersTheirListeners() {
        launch();

        // These static calls take no activity, so launch must run before them.
        GameMainActivity.pay();
        GameMainActivity.checkMissingOrders();
        GameMainActivity.jumpSpecialArea();
        GameMainActivity.reportUserGameInfoData();
        GameMainActivity.onEvent("level");
        GameMainActivity.onEventObject("shop");
        GameMainActivity.onEventValue("coin", 5);
        GameMainActivity.querySubscriptionStatus();
        GameMainActivity.querySubscriptionRecords();
        GameMainActivity.loadFullVideoAd();

        List<String> app = logs(GameMainActivity.TAG);
        assertTrue(app.contains("pay onFailure errMsg=not paid"));
        assertTrue(app.contains("checkMissingOrders onFailure errMsg=no missing orders"));
        List<String> sdk = logs("HNCUnionSDK");
        // Expects a 22-digit order id and pay code test1, as PayInfo.toString prints them.
        assertTrue(sdk.stream().anyMatch(m -> m.matches("pay cpOrderId=\\d{22} payCode=test1")));
        assertTrue(sdk.contains("jumpSpecialArea"));
        assertTrue(sdk.stream().anyMatch(m -> m.startsWith("reportUserGameInfoData") && m.contains("combatValue=")));
        // Also fixes the maps that are passed: {ss=1} for the event object, and an empty map with
        // value 5 for the event value.
        assertTrue(sdk.containsAll(List.of("onEvent level", "onEventObject shop {ss=1}", "onEventValue coin {} 5")));
        assertEquals("FULLVIDEO loadAd 1000002636", last(logs("HNAd")));
    }

    @Test
    public void metaDataGivesTheValueOrTheDefault() throws Exception {
        GameMainActivity activity = launch();
        Bundle metaData = new Bundle();
        metaData.putString("CHANNEL", "store");
        metaData.putString("EMPTY", "");
        // Replaces the meta-data in the package manager's own package info, which is what a
        // meta-data lookup of the application reads.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;

        assertEquals("store", GameMainActivity.getMetaDataFromApplication(activity, "CHANNEL", "none"));
        assertEquals("none", GameMainActivity.getMetaDataFromApplication(activity, "MISSING", "none"));
        // An empty value counts as missing and gives the default.
        assertEquals("none", GameMainActivity.getMetaDataFromApplication(activity, "EMPTY", "none"));
        // A null activity or an empty key gives "" rather than the default.
        assertEquals("", GameMainActivity.getMetaDataFromApplication(null, "CHANNEL", "none"));
        assertEquals("", GameMainActivity.getMetaDataFromApplication(activity, "", "none"));
    }

    @Test
    public void lifecycleReachesTheSdkAndTheAdSlots() {
        // setup runs create, start, resume and makes the activity visible, which produces the
        // onStart and onResume entries checked below.
        ActivityController<GameMainActivity> controller = Robolectric.buildActivity(GameMainActivity.class).setup();
        GameMainActivity activity = controller.get();

        controller.newIntent(new Intent("again")).saveInstanceState(new Bundle());
        activity.onConfigurationChanged(new Configuration());
        // These two callbacks are called directly because the controller offers no way to trigger
        // them.
        activity.onActivityResult(7, 1, null);
        activity.onRequestPermissionsResult(8, new String[] {"p"}, new int[] {0});
        controller.pause().stop().restart().destroy();

        List<String> sdk = logs("HNCUnionSDK");
        for (String call : new String[] {"onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy",
                "onNewIntent", "onConfigurationChanged", "onActivityResult 7 1", "onRequestPermissionsResult 8 [p] [0]"}) {
            // Matches by prefix because some entries end with an object's toString. The call name
            // is the assertion message, so a failure names the missing call.
            assertTrue(call, sdk.stream().anyMatch(m -> m.startsWith(call)));
        }
        List<String> ads = logs("HNAd");
        // Checks one slot type per callback and assumes every slot forwards the same callbacks.
        assertTrue(ads.containsAll(List.of("BANNER onPause", "FEED onSaveInstanceState", "REWARDVIDEO onRestart",
                "FULLVIDEO onDestroy", "INTERSTITIAL onStop")));
        assertTrue(ads.stream().anyMatch(m -> m.startsWith("INTERSTITIAL onNewIntent")));
    }
}
