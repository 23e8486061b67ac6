/*
 * Feeds messages to the JavaToJs bridge as the page would, then checks which ad slots the bridge
 * drives and which javascript: calls reach the page. A message is split on "&": first a kind
 * (config, banner, feed, inter, reward, full, yujiazai), then a slot number, and for banner and
 * feed a show flag of 1 or 0. HNAd runs the reward and close callbacks through posted tasks. Until
 * pageCalls runs the looper, a shown interstitial or video has not closed and has not reloaded.
 */
package com.solrivel.union.hnunionsdkdemo;

import static com.solrivel.union.hnunionsdkdemo.GameHost.last;
import static com.solrivel.union.hnunionsdkdemo.GameHost.launch;
import static com.solrivel.union.hnunionsdkdemo.GameHost.logs;
import static com.solrivel.union.hnunionsdkdemo.GameHost.page;
import static com.solrivel.union.hnunionsdkdemo.GameHost.pageCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.hnu.pub.HNCUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JavaToJsTest {
    /**
     * HNAd posts the reward before the close, so onMessage(11) always comes before onMessage(10).
     */
    private static final List<String> REWARD_CODES = List.of("javascript:onMessage(11)", "javascript:onMessage(10)");

    @Test
    public void configSendsCustomDataToTheListenerQuotedIntact() {
        launch();
        HNCUnionSDK.setCustomData("{\"k\":\"a\\\"b\\\\c 5%\"}");
        try {
            page("config");
            assertEquals(List.of("javascript:Listener(JSON.parse(\"{\\\"k\\\":\\\"a\\\\\\\"b\\\\\\\\c 5\\u0025\\\"}\"))"),
                    pageCalls());
        } finally {
            // The custom data is static, so without this reset it would leak into later tests.
            HNCUnionSDK.setCustomData("{}");
        }
    }

    @Test
    public void callsFromTheBridgeThreadReachThePageOnTheMainThread() throws Exception {
        launch();
        Thread bridge = new Thread(() -> {
            GameMainActivity.j2j.send(10);
            page("config");
        });
        bridge.start();
        bridge.join();
        // Right after join the web view still shows the start page, so no URL was loaded from the
        // bridge thread. The loads arrive, in call order, only when pageCalls runs the main
        // looper.
        assertEquals("file:///android_asset/web/index.html", shadowOf(GameMainActivity.webview).getLastLoadedUrl());
        assertEquals(List.of("javascript:onMessage(10)", "javascript:Listener(JSON.parse(\"{}\"))"), pageCalls());
    }

    @Test
    public void bannerMessagesShowAndHideEachSlot() {
        GameMainActivity activity = launch();
        assertFalse(activity.bannerAd1.isReady());

        // Slot 2 is bannerAd1. It is not loaded at launch, so showing it loads it first.
        page("banner&2&1");
        assertTrue(activity.bannerAd1.isReady() && activity.mBannerIsShow1);
        assertEquals("BANNER visible true", last(logs("HNAd")));
        page("banner&2&0");
        assertFalse(activity.mBannerIsShow1);
        assertEquals("BANNER visible false", last(logs("HNAd")));
        page("banner&1&0");
        assertFalse(activity.mBannerIsShow);
        assertEquals("BANNER visible false", last(logs("HNAd")));
    }

    @Test
    public void interstitialsShowWhenReadyElseLoadAndReloadWhenClosed() {
        GameMainActivity activity = launch();
        HNAd[] slots = {activity.interstitialAd, activity.interstitialAd2, activity.interstitialAd3, activity.interstitialAd4};

        // All four interstitials are ready at launch. Showing each one leaves it not ready,
        // because its close, and the reload that follows, wait in the looper.
        for (int i = 0; i < slots.length; i++) {
            page("inter&" + (i + 1));
            assertFalse(slots[i].isReady());
        }
        assertEquals(4, logs("HNAd").stream().filter(m -> m.startsWith("INTERSTITIAL showAd")).count());
        // Slot 3 is not ready, so the message loads it instead of showing it. The log ends with
        // the load and the slot becomes ready.
        page("inter&3");
        assertEquals("INTERSTITIAL loadAd 1000003864", last(logs("HNAd")));
        assertTrue(slots[2].isReady());
        // Running the posted close callbacks reloads each of the four slots.
        pageCalls();
        for (HNAd slot : slots) {
            assertTrue(slot.isReady());
        }
    }

    @Test
    public void interstitialsAreDroppedWhileAFullScreenVideoIsUp() {
        GameMainActivity activity = launch();

        page("full");
        assertTrue(GameMainActivity.isFull);
        // While the full-screen video is up, the interstitial is not shown and stays ready.
        page("inter&1");
        assertTrue(activity.interstitialAd.isReady());
        pageCalls();
        assertFalse(GameMainActivity.isFull);
        page("inter&1");
        assertFalse(activity.interstitialAd.isReady());
    }

    @Test
    public void fullVideoShowsThenIgnoresCallsWithin3000ms() {
        GameMainActivity activity = launch();

        page("full");
        assertEquals("FULLVIDEO showAd 1000002636", last(logs("HNAd")));
        assertFalse(activity.fullVideoAd.isReady());
        int count = logs("HNAd").size();
        page("full");
        assertEquals(count, logs("HNAd").size());
        // mFullVideoTime is the time of the last show in milliseconds, so subtracting 3001 puts it
        // just past the gate.
        GameMainActivity.mFullVideoTime -= 3001;
        page("full");
        assertEquals("FULLVIDEO loadAd 1000002636", last(logs("HNAd")));
    }

    @Test
    public void rewardSlotsSendRewardThenCloseEachBehindItsOwnGate() {
        launch();

        page("reward&1");
        assertEquals(REWARD_CODES, pageCalls());
        page("reward&1");
        assertEquals(List.of(), pageCalls());
        // Slot 2 has its own timestamp, so slot 1's gate does not block it.
        page("reward&2");
        assertEquals(REWARD_CODES, pageCalls());
        GameMainActivity.mRewardVideoTime -= 3001;
        page("reward&1");
        assertEquals(REWARD_CODES, pageCalls());
    }

    @Test
    public void feedShowsOnceReadyAndAHideAskedWhileLoadingWins() {
        GameMainActivity activity = launch();

        page("feed&1&1");
        assertTrue(activity.feedAd.isReady() && activity.mFeedIsShow);
        assertEquals("FEED visible true", last(logs("HNAd")));
        page("feed&1&0");
        assertEquals("FEED visible false", last(logs("HNAd")));

        // Hiding slot 2 before it has loaded must win. The loadAd call below calls onAdReady at
        // once, as a finished load would, and the slot stays hidden.
        page("feed&2&0");
        activity.feedAd2.loadAd("1000008027");
        assertEquals("FEED visible false", last(logs("HNAd")));
        assertFalse(activity.mFeedIsShow2);
    }

    @Test
    public void preloadLoadsOnlyTheFirstInterstitialNotReady() {
        GameMainActivity activity = launch();
        int count = logs("HNAd").size();
        // All interstitials are ready at launch, so preload has nothing to load.
        page("yujiazai");
        assertEquals(count, logs("HNAd").size());

        // After slots 1 and 3 are shown and the looper has not run, both are not ready. The first
        // preload loads only slot 1; the next one reaches slot 3.
        page("inter&1");
        page("inter&3");
        page("yujiazai");
        assertEquals("INTERSTITIAL loadAd 1000003862", last(logs("HNAd")));
        assertFalse(activity.interstitialAd3.isReady());
        page("yujiazai");
        assertEquals("INTERSTITIAL loadAd 1000003864", last(logs("HNAd")));
        assertTrue(activity.interstitialAd3.isReady());
    }

    @Test
    public void unknownTypesAndIndexesAreIgnored() {
        launch();
        int count = logs("HNAd").size();

        // Slot 9, banner or feed slot 3, and the kind "video" are all unknown to the bridge.
        for (String message : new String[] {"inter&9", "banner&3&1", "feed&3&1", "video&1"}) {
            page(message);
        }
        assertEquals(count, logs("HNAd").size());
        assertEquals(List.of(), pageCalls());
    }
}
