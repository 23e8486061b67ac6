/*
 * Hosts a local WebView game page and connects it to the HNCUnionSDK ad, login, payment, analytics
 * and quit services. onCreate starts the SDK, requests its custom data and builds the ad slots
 * through initAd. It then logs in, switches to full screen and finally loads the page with a
 * JavaToJs bridge. The static show, load and set methods reach the ads through the static
 * mGameMainActivity reference, so they work only after onCreate has stored it. Reward callbacks
 * report to the page by sending codes through the bridge. Lifecycle callbacks are forwarded to the
 * SDK and the ad objects, and the back key leads into the SDK quit flow, which ends the process on
 * confirmation.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.brarenex.hdscjhsjs.R;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Single activity for the game. It keeps the ad slots as instance fields but exposes static entry
 * points, so callers without an activity reference can still drive ads through mGameMainActivity.
 */
public class GameMainActivity extends Activity {

    /**
     * One tag shared by every log line in the class, including the login, payment and quit flows,
     * not only ads.
     */
    public static final String TAG = "[AdManager]";
    /**
     * Ad slots that initAd builds behind null checks, so a second initAd call keeps the existing
     * objects instead of replacing them.
     */
    public HNAd bannerAd;
    public HNAd bannerAd1;
    public HNAd interstitialAd;
    public HNAd interstitialAd2;
    public HNAd rewardVideoAd;
    public HNAd rewardVideoAd2;
    public HNAd feedAd;
    public HNAd feedAd2;
    public HNAd feedAd3;
    public HNAd fullVideoAd;
    public HNAd infeedAd;
    public HNAd interstitialAd3;
    public HNAd interstitialAd4;
    /**
     * Last visibility requested through the matching set*Show method. The feed listeners read
     * mFeedIsShow and mFeedIsShow2 back in onAdReady to apply a request that was made before the
     * ad was ready.
     */
    public boolean mBannerIsShow;
    public boolean mBannerIsShow1;
    public boolean mFeedIsShow;
    public boolean mFeedIsShow2;
    public boolean mFeedIsShow3;
    public boolean mInfeedIsShow;
    /**
     * Time in milliseconds of the last accepted showRewardVideoAd or showRewardVideoAd2 call. A
     * value of 0 means no call has been accepted yet, and it bypasses the 3000 ms throttle.
     */
    public static long mRewardVideoTime = 0;
    public static long mRewardVideoTime2 = 0;
    /**
     * Assigned in onCreate. Every static method dereferences it without a null check, so none of
     * them may run before onCreate.
     */
    public static GameMainActivity mGameMainActivity;

    /**
     * Page view and bridge object, both assigned in webview(). The reward listeners call j2j.send,
     * so they rely on webview() having run, which onCreate does right after initAd.
     */
    public static WebView webview;
    public static JavaToJs j2j;
    /**
     * When true, the failure, dismissal and reward callbacks of rewardVideoAd2, and the same
     * callbacks of fullVideoAd, call onExit, so a video shown on the way out ends in the quit
     * flow.
     */
    public static boolean isClickBack = false;

    /**
     * Throttle stamp for showFullVideoAd, following the same rule as mRewardVideoTime.
     */
    public static long mFullVideoTime = 0;
    /**
     * True between fullVideoAd's onAdShow and its onAdDismissed.
     */
    public static boolean isFull = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity_main);

        mGameMainActivity = this;
        Log.d(TAG, "initSdk");
        // The SDK's create hook runs before any other HNCUnionSDK or HNAd call made in this
        // method.
        HNCUnionSDK.onMainActivityCreate(this);
        requestCustomData(this, new IHNCustomListener() {
            @Override
            public void onSuccess(String str) {
                Log.i(TAG, "custom data str : " + str);
            }

            @Override
            public void onFail(String str) {
                Log.i(TAG, str);
            }
        });
        // 初始化广告
        initAd();
        // 登录
        login();
        Utils.changeFullScreen(this, true);
        webview();
    }

    /**
     * 获取sdk下发的配置信息
     */
    public static void requestCustomData(Activity activity, IHNCustomListener mCCustomListener) {
        // The result arrives through the listener. onCreate only logs it, both on success and on
        // failure.
        HNCUnionSDK.requestCustomData(activity, mCCustomListener);
    }

    public void onTestClick(View view){

    }

    /**
     * 初始化广告
     */
    public void initAd() {
        // 初始化插屏广告
        if (interstitialAd == null) {
            // Interstitial slot 1 is loaded immediately and reloaded on each dismissal, so a fresh
            // ad is pending for the next showInterstitialAd call.
            interstitialAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "interstitial onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    if (interstitialAd != null) {
                        interstitialAd.loadAd(AdConstant.INTERSTITIAL_ID);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            interstitialAd.loadAd(AdConstant.INTERSTITIAL_ID);
        }
        if (interstitialAd2 == null) {
            // Slot 2 repeats slot 1's pattern with INTERSTITIAL_ID2, reloading that same ID after
            // each dismissal.
            interstitialAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "interstitial onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    if (interstitialAd2 != null) {
                        interstitialAd2.loadAd(AdConstant.INTERSTITIAL_ID2);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            interstitialAd2.loadAd(AdConstant.INTERSTITIAL_ID2);
        }
        if (interstitialAd3 == null) {
            // Slots 3 and 4 come from newInterstitialAd. Both are given INTERSTITIAL_ID3, which
            // matches the ID that showInterstitialAd3 and showInterstitialAd4 pass.
            interstitialAd3 = newInterstitialAd(AdConstant.INTERSTITIAL_ID3);
        }
        if (interstitialAd4 == null) {
            interstitialAd4 = newInterstitialAd(AdConstant.INTERSTITIAL_ID3);
        }
        // 初始化激励视频广告
        if (rewardVideoAd == null) {
            // Reward slot 1 reports to the page through the bridge. It sends 11 when the reward
            // callback fires and 10 when the video is dismissed, and then requests the next ad.
            rewardVideoAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    j2j.send(10);
                    if (rewardVideoAd != null) {
                        rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    j2j.send(11);

                }
            }, HNAdType.REWARDVIDEO);
            // The initial load goes through the static helper, which reads rewardVideoAd via
            // mGameMainActivity. This works because the field was assigned by the statement above
            // and mGameMainActivity is already set.
            loadRewardVideoAd();
        }
        if (rewardVideoAd2 == null) {
            // Reward slot 2 behaves like slot 1, sending 10 and 11 to the page. When isClickBack
            // is set, it also calls onExit on failure, dismissal and reward.
            rewardVideoAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    // On failure with isClickBack set, onExit runs before the log line, so the
                    // quit flow starts even though no ad was shown.
                    if (isClickBack) {
                        mGameMainActivity.onExit();
                    }
                    Log.i(TAG, "rewardVideo onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    j2j.send(10);
                    // On the exit path, dismissal sends 10 to the page first and then calls
                    // onExit. The reload below still runs after onExit returns.
                    if (isClickBack) {
                        mGameMainActivity.onExit();
                    }
                    if (rewardVideoAd2 != null) {
                        rewardVideoAd2.loadAd(AdConstant.REWARDVIDEO_ID2);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    // When isClickBack is set, the reward path calls onExit before sending 11, so
                    // the page receives the code after the quit flow has been requested.
                    if (isClickBack) {
                        mGameMainActivity.onExit();
                    }
                    j2j.send(11);

                }
            }, HNAdType.REWARDVIDEO);
            loadRewardVideoAd2();
        }
        // 初始化全屏视频
        if (fullVideoAd == null) {
            // Full-screen video slot. isFull tracks whether the ad is on screen, and with
            // isClickBack set each of failure, dismissal and reward calls onExit.
            fullVideoAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                    isFull = true;
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    if (isClickBack) {
                        mGameMainActivity.onExit();
                    }
                    Log.i(TAG, "fullVideo onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");

                    if (isClickBack) {
                        mGameMainActivity.onExit();
                    }
                    if (fullVideoAd != null) {
                        fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
                    }
                    // isFull is cleared only after the exit check and the reload request.
                    isFull = false;
                }

                @Override
                public void onAdReward() {
                    if (isClickBack) {
                        mGameMainActivity.onExit();
                    }
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, HNAdType.FULLVIDEO);
            fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
        }
        // 初始化Feed信息流
        if (feedAd == null) {
            // Feed slot 1 is not loaded in initAd. Its first request comes from setFeedShow1,
            // which falls back to loadFeedAd when the ad is not ready.
            feedAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "feed onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Reapplies the last requested visibility. If setFeedShow1(true) ran while the
                    // ad was not ready, it requested the ad; once onAdReady fires, isReady holds
                    // and this call makes the ad visible. A stored false hides it instead.
                    setFeedShow1(mGameMainActivity.mFeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    // Dismissal clears the stored request and reloads. The next onAdReady then
                    // replays false, which keeps the new ad hidden until setFeedShow1(true) is
                    // called.
                    mGameMainActivity.mFeedIsShow = false;
                    feedAd.loadAd(AdConstant.FEED_ID);
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
        }
        if (feedAd2 == null) {
            // Feed slot 2 mirrors slot 1, using mFeedIsShow2, setFeedShow2 and FEED_ID2.
            feedAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "feed onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    setFeedShow2(mGameMainActivity.mFeedIsShow2);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    mGameMainActivity.mFeedIsShow2 = false;
                    feedAd2.loadAd(AdConstant.FEED_ID2);
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
        }
        // 初始化banner广告
        IHNAdListener bannerListener = new IHNAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "banner onAdShow");
            }

            @Override
            public void onAdFailed(HNAdError hnAdError) {
                Log.i(TAG, "banner onAdFailed: " + hnAdError.toString());
            }

            @Override
            public void onAdReady() {
                Log.i(TAG, "banner onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "banner onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "banner onAdDismissed");
            }

            @Override
            public void onAdReward() {
                Log.i(TAG, "banner onAdReward");
            }
        };
        if (bannerAd == null) {
            bannerAd = new HNAd(this, bannerListener, HNAdType.BANNER);
        }
        if (bannerAd1 == null) {
            bannerAd1 = new HNAd(this, bannerListener, HNAdType.BANNER);
        }
        // 展示banner广告
        loadBanner();
    }

    /**
     * 创建插屏广告: like interstitialAd2, the slot loads at once and reloads on dismissal.
     */
    private HNAd newInterstitialAd(final String id) {
        // One-element holder. The listener has to refer to the HNAd that receives it in its own
        // constructor, and a local variable cannot be used inside its own initialiser. slot[0] is
        // filled as soon as the constructor returns, before loadAd is called.
        final HNAd[] slot = new HNAd[1];
        slot[0] = new HNAd(this, new IHNAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "interstitial onAdShow");
            }

            @Override
            public void onAdFailed(HNAdError hnAdError) {
                Log.i(TAG, "interstitial onAdFailed: " + hnAdError.toString());
            }

            @Override
            public void onAdReady() {
                Log.i(TAG, "interstitial onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "interstitial onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "interstitial onAdDismissed");
                // Reloads the same ID that was passed in, so each slot made here stays bound to
                // one ID.
                slot[0].loadAd(id);
            }

            @Override
            public void onAdReward() {
                Log.i(TAG, "interstitial onAdReward");
            }
        }, HNAdType.INTERSTITIAL);
        slot[0].loadAd(id);
        return slot[0];
    }

    /**
     * Calls showAd rather than loadAd. setFeedShow1 uses this method as its not-ready path, after
     * which onAdReady applies mFeedIsShow.
     */
    public static void loadFeedAd() {
        Log.i(TAG, "加载feed广告---->");
        if (mGameMainActivity.feedAd != null) {
            mGameMainActivity.feedAd.showAd(AdConstant.FEED_ID);
        }

    }

    public static void loadFeedAd2() {
        Log.i(TAG, "加载feed广告---->");
        if (mGameMainActivity.feedAd2 != null) {
            mGameMainActivity.feedAd2.showAd(AdConstant.FEED_ID2);
        }
        
    }

    /**
     * Stores the request first so that onAdReady can replay it. Showing an ad that is ready just
     * makes it visible, and showing one that is not ready triggers loadFeedAd. Hiding always sets
     * the ad invisible, whether it is ready or not. If feedAd is null, only the stored flag
     * changes.
     */
    public static void setFeedShow1(boolean isShow) {
        mGameMainActivity.mFeedIsShow = isShow;
        if (mGameMainActivity.feedAd != null) {
            Log.i(TAG, "设置feed广告Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.feedAd.isReady()) {
                    mGameMainActivity.feedAd.setVisibility(isShow);
                } else {
                    loadFeedAd();
                }
            }else {
                mGameMainActivity.feedAd.setVisibility(isShow);
            }

        }
    }
    /**
     * Same as setFeedShow1, applied to feedAd2 and mFeedIsShow2, with loadFeedAd2 as the not-ready
     * path.
     */
    public static void setFeedShow2(boolean isShow) {
        mGameMainActivity.mFeedIsShow2 = isShow;
        if (mGameMainActivity.feedAd2 != null) {
            Log.i(TAG, "设置feed广告Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.feedAd2.isReady()) {
                    mGameMainActivity.feedAd2.setVisibility(isShow);
                } else {
                    loadFeedAd2();
                }
            }else {
                mGameMainActivity.feedAd2.setVisibility(isShow);
            }

        }
    }
    /**
     * Plain reload with no throttle, unlike showFullVideoAd.
     */
    public static void loadFullVideoAd() {
        if (mGameMainActivity.fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告---->");
            mGameMainActivity.fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
        }
    }
    /**
     * Throttled: a call counts only if none was accepted yet or more than 3000 ms have passed.
     * Example: a call accepted at t=10000 makes a call at 12500 do nothing and a call at 13001
     * proceed. A call at exactly 13000 is still rejected because the comparison is strict. The
     * stamp updates even when the ad is not ready and only a load is started.
     */
    public static void showFullVideoAd() {
        long curTime =  System.currentTimeMillis();
        boolean isLoad = (0 == mFullVideoTime)||(curTime - mFullVideoTime > 3000);
        if (isLoad) {
            mFullVideoTime = curTime;
            if (mGameMainActivity.fullVideoAd != null) {
                if (mGameMainActivity.fullVideoAd.isReady()) {
                    Log.i(TAG, "展示全屏视频广告...");
                    mGameMainActivity.fullVideoAd.showAd(AdConstant.FULLVIDEO_ID);
                } else {
                    Log.i(TAG, "full video ad is not ready");
                    mGameMainActivity.fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
                }
            }
        }
    }
    public static void loadRewardVideoAd() {
        if (mGameMainActivity.rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告---->");
            mGameMainActivity.rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
        }
    }
    public static void loadRewardVideoAd2() {
        if (mGameMainActivity.rewardVideoAd2 != null) {
            Log.i(TAG, "加载激励视频广告---->");
            mGameMainActivity.rewardVideoAd2.loadAd(AdConstant.REWARDVIDEO_ID2);
        }
    }

    /**
     * Same throttle as showFullVideoAd but with its own stamp, so calls for reward slot 1 and slot
     * 2 do not block each other.
     */
    public static void showRewardVideoAd() {
        long curTime =  System.currentTimeMillis();
        boolean isLoad = (0 == mRewardVideoTime)||(curTime - mRewardVideoTime > 3000);
        if (isLoad) {
            mRewardVideoTime = curTime;
            if (mGameMainActivity.rewardVideoAd != null) {
                if (mGameMainActivity.rewardVideoAd.isReady()) {
                    Log.i(TAG, "展示激励视频广告...");
                    mGameMainActivity.rewardVideoAd.showAd(AdConstant.REWARDVIDEO_ID);
                } else {
                    Log.i(TAG, "reward video ad is not ready");
                    mGameMainActivity.rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
                }
            }
        }
    }
    /**
     * Slot 2 copy of showRewardVideoAd, throttled on mRewardVideoTime2 and using REWARDVIDEO_ID2.
     */
    public static void showRewardVideoAd2() {
        long curTime =  System.currentTimeMillis();
        boolean isLoad = (0 == mRewardVideoTime2)||(curTime - mRewardVideoTime2 > 3000);
        if (isLoad) {
            mRewardVideoTime2 = curTime;
            if (mGameMainActivity.rewardVideoAd2 != null) {
                if (mGameMainActivity.rewardVideoAd2.isReady()) {
                    Log.i(TAG, "展示激励视频广告...");
                    mGameMainActivity.rewardVideoAd2.showAd(AdConstant.REWARDVIDEO_ID2);
                } else {
                    Log.i(TAG, "reward video ad is not ready");
                    mGameMainActivity.rewardVideoAd2.loadAd(AdConstant.REWARDVIDEO_ID2);
                }
            }
        }
    }
    /**
     * No throttle. Each call either shows a ready ad or requests a load, and the dismissal
     * listener reloads after a show.
     */
    public static void showInterstitialAd() {
        if (mGameMainActivity.interstitialAd != null) {
            if (mGameMainActivity.interstitialAd.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd.showAd(AdConstant.INTERSTITIAL_ID);
            } else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd.loadAd(AdConstant.INTERSTITIAL_ID);
            }
        }
    }

    /**
     * Logs the same message twice, then runs the same show-or-load logic as showInterstitialAd for
     * slot 2.
     */
    public static void showInterstitialAd2() {
        Log.i(TAG, "展示插屏---->");
        Log.d(TAG, "展示插屏---->");
        if (mGameMainActivity.interstitialAd2 != null) {
            if (mGameMainActivity.interstitialAd2.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd2.showAd(AdConstant.INTERSTITIAL_ID2);
            } else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd2.loadAd(AdConstant.INTERSTITIAL_ID2);
            }
        }
    }

    public static void showInterstitialAd3() {
        if (mGameMainActivity.interstitialAd3 != null) {
            if (mGameMainActivity.interstitialAd3.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd3.showAd(AdConstant.INTERSTITIAL_ID3);
            } else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd3.loadAd(AdConstant.INTERSTITIAL_ID3);
            }
        }
    }
    /**
     * Uses INTERSTITIAL_ID3 for both show and load, the same ID that newInterstitialAd bound to
     * interstitialAd4.
     */
    public static void showInterstitialAd4() {
        if (mGameMainActivity.interstitialAd4 != null) {
            if (mGameMainActivity.interstitialAd4.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd4.showAd(AdConstant.INTERSTITIAL_ID3);
            } else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd4.loadAd(AdConstant.INTERSTITIAL_ID3);
            }
        }
    }

    /**
     * Shows banner 1 and records it as visible through setBannerShow(true). Does nothing while
     * bannerAd is null.
     */
    public static void loadBanner() {
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd.showAd(AdConstant.BANNER_ID);
            setBannerShow(true);
        }
    }
    /**
     * Stores the request in mBannerIsShow. A true request either reveals a ready banner or falls
     * back to loadBanner, and a false request hides the banner.
     */
    public static void setBannerShow(boolean isShow) {
        mGameMainActivity.mBannerIsShow = isShow;
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.bannerAd.isReady()) {
                    mGameMainActivity.bannerAd.setVisibility(true);
                } else {
                    loadBanner();
                }
            }else {
                mGameMainActivity.bannerAd.setVisibility(false);
            }
        }
    }

    /**
     * Unlike loadBanner, this does not touch mBannerIsShow1 or call setBannerShow1.
     */
    public static void loadBanner1() {
        if (mGameMainActivity.bannerAd1 != null) {
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd1.showAd(AdConstant.BANNER_ID);
        }
    }
    public static void setBannerShow1(boolean isShow) {
        mGameMainActivity.mBannerIsShow1 = isShow;
        if (mGameMainActivity.bannerAd1 != null) {
            Log.i(TAG, "设置banner广告Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.bannerAd1.isReady()) {
                    mGameMainActivity.bannerAd1.setVisibility(true);
                } else {
                    loadBanner1();
                }
            }else {
                mGameMainActivity.bannerAd1.setVisibility(false);
            }
        }
    }

    /**
     * Does nothing while infeedAd is null.
     */
    public static void loadInfeedAd() {
        if (mGameMainActivity.infeedAd != null) {
            Log.i(TAG, "展示贴片广告---->");
            mGameMainActivity.infeedAd.showAd(AdConstant.INFEED_ID);
        }
    }
    /**
     * Same pattern as setBannerShow, applied to infeedAd. While infeedAd is null, only
     * mInfeedIsShow changes.
     */
    public static void setInfeedShow(boolean isShow) {
        mGameMainActivity.mInfeedIsShow = isShow;
        if (mGameMainActivity.infeedAd != null) {
            Log.i(TAG, "设置infeed广告Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.infeedAd.isReady()) {
                    mGameMainActivity.infeedAd.setVisibility(true);
                } else {
                    loadInfeedAd();
                }
            }else {
                mGameMainActivity.infeedAd.setVisibility(false);
            }
        }
    }
    /**
     * 调用应用内支付
     */
    public static void pay() {
        // Each payment gets a new order ID from getOrderIdByTime, while the pay code stays fixed.
        PayInfo payInfo = new PayInfo();
        payInfo.setCpOrderId(getOrderIdByTime());
        payInfo.setPayCode("test1");

        // 调用支付
        HNCUnionSDK.pay(mGameMainActivity, payInfo, new IHNEPayResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo resultInfo) {
                Log.i(TAG, "pay onSuccess " + resultInfo.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "pay onFailure errMsg=" + errMsg);

            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 根据当前时间生成一个订单ID
     */
    public static String getOrderIdByTime() {
        // The pattern gives 17 characters: year (4), month, day, hour as 01–12 (hh, not HH),
        // minutes, seconds, and milliseconds (3).
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmssSSS");
        String requestId;
        String reqCode;
        SecureRandom rand = new SecureRandom();
        // The remainder of a signed int lies in -99999..99999, and the next line takes its
        // absolute value through a string round trip. Example: nextInt() returning -1234567 gives
        // -34567 here and 34567 after the next line.
        reqCode = (rand.nextInt() % 100000) + "";
        reqCode = Integer.parseInt(reqCode) < 0 ? Integer.parseInt(reqCode) * -1 + "" : Integer.parseInt(reqCode) + "";
        String currdate = sdf.format(new Date());
        // %05d pads the number to five digits, so 42 becomes 00042 and the ID is always 17 + 5 =
        // 22 characters.
        requestId = String.format("%s" + "%05d", currdate, Integer.parseInt(reqCode));
        return requestId;
    }

    /**
     * 补单
     */
    public static void checkMissingOrders() {
        // Each success callback carries a PaymentResultInfo, which is only logged here. Failures
        // log the SDK's message.
        HNCUnionSDK.checkMissingOrders(mGameMainActivity, new IMissingRewardResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "checkMissingOrders onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "checkMissingOrders onFailure errMsg=" + errMsg);
            }
        });
    }


    /**
     * 调用账号登入
     */
    public static void login() {
        // Called from onCreate after initAd. On success with a non-null user, it logs the user and
        // reads the id and the name, each only when getUserId() is non-empty.
        HNCUnionSDK.login(mGameMainActivity, new IHNELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");
                if (userInfo != null) {
                    Log.i(TAG, userInfo.toString());
                    if(!TextUtils.isEmpty(userInfo.getUserId())){
                        String userId = userInfo.getUserId();
                    }
                    if(!TextUtils.isEmpty(userInfo.getUserId())){
                        String userName = userInfo.getUserName();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }
        });
    }

    /**
     * 跳转专区
     */
    public static void jumpSpecialArea() {
        HNCUnionSDK.jumpSpecialArea(mGameMainActivity);
    }

    /**
     * 上报数据统计
     */
    public static void reportUserGameInfoData() {
        // The keys are fixed, and every value is sent as an empty string as written.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("roleId", "");//角色ID
        dataMap.put("roleName", "");//角色名
        dataMap.put("roleLevel", "");//角色等级
        dataMap.put("areaId", "");//区服ID
        dataMap.put("areaName", "");//区服名
        dataMap.put("chapter", "");//关卡
        dataMap.put("combatValue", "");//战斗力
        dataMap.put("pointValue", "");//积分值
        HNCUnionSDK.reportUserGameInfoData(mGameMainActivity, dataMap);
    }

    /**
     * 上传事件点
     */
    public static void onEvent(String eventId) {
        HNCUnionSDK.onEvent(mGameMainActivity, eventId);
    }

    /**
     * 上传事件点(附带键值)
     */
    public static void onEventObject(String eventId) {
        // Attaches one fixed pair, ss=1, whatever eventId is passed.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("ss", "1");
        HNCUnionSDK.onEventObject(mGameMainActivity, eventId, dataMap);
    }

    /**
     * 上传事件点(附带键值和累计方式)
     */
    public static void onEventValue(String eventId, int du) {
        // Sends an empty map, and du is passed through unchanged.
        Map<String, String> dataMap = new HashMap<>();
        HNCUnionSDK.onEventValue(mGameMainActivity, eventId, dataMap, du);
    }

    /**
     * 订阅查询
     */
    public static void querySubscriptionStatus() {
        // A null list is skipped. Otherwise each entry's pay code, validity flag, purchase time
        // and expiration time are read in order.
        HNCUnionSDK.querySubscriptionStatus(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> list) {
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        EPSubscriptionInfo epSubscriptionInfo = list.get(i);
                        String payCode = epSubscriptionInfo.getPayCode();
                        boolean isSubsValid = epSubscriptionInfo.isSubsValid();
                        long purchaseTime = epSubscriptionInfo.getPurchaseTime();
                        long expirationDate = epSubscriptionInfo.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, msg);
            }
        });
    }

    /**
     * 订阅记录
     */
    public static void querySubscriptionRecords() {
        // Same walk over the list as querySubscriptionStatus, without the validity flag.
        HNCUnionSDK.querySubscriptionRecords(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> list) {
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        EPSubscriptionInfo epSubscriptionInfo = list.get(i);
                        String payCode = epSubscriptionInfo.getPayCode();
                        long purchaseTime = epSubscriptionInfo.getPurchaseTime();
                        long expirationDate = epSubscriptionInfo.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, msg);
            }
        });
    }

    /**
     * 监听退出键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only the back key's down event is handled here. Returning true consumes it, while other
        // keys and the up event go through normal dispatch. Each down event starts a new quit
        // request.
        if (((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN)) {
            Log.i(TAG, "调用退出接口---->");
            HNCUnionSDK.quit(this, new IHNQuitResultListener() {
                @Override
                public void onQuit() {
                    // Finishes the activity, kills this process and exits the VM. onCancel does
                    // nothing, so the game keeps running.
                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }

                @Override
                public void onCancel() {
                }
            });
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Same quit flow as the back key, callable from the ad callbacks and from onBackPressed.
     */
    public void onExit()
    {
        Log.d(TAG,"onExit");
        HNCUnionSDK.quit(this, new IHNQuitResultListener() {
            @Override
            public void onQuit() {
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Calls super, then the SDK, then each existing ad, skipping null slots. The same order
     * repeats in onRestart, onResume, onPause, onStop, onNewIntent and onConfigurationChanged.
     */
    @Override
    protected void onStart() {
        super.onStart();
        HNCUnionSDK.onStart(this);
        if(bannerAd != null){
            bannerAd.onStart();
        }
        if(interstitialAd != null){
            interstitialAd.onStart();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onStart();
        }
        if(fullVideoAd != null){
            fullVideoAd.onStart();
        }
        if(feedAd != null){
            feedAd.onStart();
        }
        if(infeedAd != null){
            infeedAd.onStart();
        }
    }

    @Override
    protected void onRestart(){
        super.onRestart();
        HNCUnionSDK.onRestart(this);
        if(bannerAd != null){
            bannerAd.onRestart();
        }
        if(interstitialAd != null){
            interstitialAd.onRestart();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onRestart();
        }
        if(fullVideoAd != null){
            fullVideoAd.onRestart();
        }
        if(feedAd != null){
            feedAd.onRestart();
        }
        if(infeedAd != null){
            infeedAd.onRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        HNCUnionSDK.onResume(this);
        if(bannerAd != null){
            bannerAd.onResume();
        }
        if(interstitialAd != null){
            interstitialAd.onResume();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onResume();
        }
        if(fullVideoAd != null){
            fullVideoAd.onResume();
        }
        if(feedAd != null){
            feedAd.onResume();
        }
        if(infeedAd != null){
            infeedAd.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        HNCUnionSDK.onPause(this);
        if(bannerAd != null){
            bannerAd.onPause();
        }
        if(interstitialAd != null){
            interstitialAd.onPause();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onPause();
        }
        if(fullVideoAd != null){
            fullVideoAd.onPause();
        }
        if(feedAd != null){
            feedAd.onPause();
        }
        if(infeedAd != null){
            infeedAd.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        HNCUnionSDK.onStop(this);
        if(bannerAd != null){
            bannerAd.onStop();
        }
        if(interstitialAd != null){
            interstitialAd.onStop();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onStop();
        }
        if(fullVideoAd != null){
            fullVideoAd.onStop();
        }
        if(feedAd != null){
            feedAd.onStop();
        }
        if(infeedAd != null){
            infeedAd.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Here the SDK and ads are torn down before super.onDestroy, the reverse of the other
        // hooks. This method reaches every slot that initAd creates, plus infeedAd.
        HNCUnionSDK.onDestroy(this);
        if(bannerAd != null){
            bannerAd.onDestroy();
        }
        if(interstitialAd != null){
            interstitialAd.onDestroy();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onDestroy();
        }
        if(fullVideoAd != null){
            fullVideoAd.onDestroy();
        }
        if(feedAd != null){
            feedAd.onDestroy();
        }
        if(infeedAd != null){
            infeedAd.onDestroy();
        }
        if(bannerAd1 != null){
            bannerAd1.onDestroy();
        }
        if(interstitialAd2 != null){
            interstitialAd2.onDestroy();
        }
        if(interstitialAd3 != null){
            interstitialAd3.onDestroy();
        }
        if(interstitialAd4 != null){
            interstitialAd4.onDestroy();
        }
        if(rewardVideoAd2 != null){
            rewardVideoAd2.onDestroy();
        }
        if(feedAd2 != null){
            feedAd2.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        HNCUnionSDK.onNewIntent(this, intent);
        if(bannerAd != null){
            bannerAd.onNewIntent(intent);
        }
        if(interstitialAd != null){
            interstitialAd.onNewIntent(intent);
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onNewIntent(intent);
        }
        if(fullVideoAd != null){
            fullVideoAd.onNewIntent(intent);
        }
        if(feedAd != null){
            feedAd.onNewIntent(intent);
        }
        if(infeedAd != null){
            infeedAd.onNewIntent(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Unlike the other hooks there is no SDK call here; only the ads receive the bundle.
        super.onSaveInstanceState(bundle);

        if(bannerAd != null){
            bannerAd.onSaveInstanceState(bundle);
        }
        if(interstitialAd != null){
            interstitialAd.onSaveInstanceState(bundle);
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onSaveInstanceState(bundle);
        }
        if(fullVideoAd != null){
            fullVideoAd.onSaveInstanceState(bundle);
        }
        if(feedAd != null){
            feedAd.onSaveInstanceState(bundle);
        }
        if(infeedAd != null){
            infeedAd.onSaveInstanceState(bundle);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HNCUnionSDK.onConfigurationChanged(this, newConfig);
        if(bannerAd != null){
            bannerAd.onConfigurationChanged(newConfig);
        }
        if(interstitialAd != null){
            interstitialAd.onConfigurationChanged(newConfig);
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onConfigurationChanged(newConfig);
        }
        if(fullVideoAd != null){
            fullVideoAd.onConfigurationChanged(newConfig);
        }
        if(feedAd != null){
            feedAd.onConfigurationChanged(newConfig);
        }
        if(infeedAd != null){
            infeedAd.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results and permission results go only to the SDK, not to the ad objects.
        super.onActivityResult(requestCode, resultCode, data);
        HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 获取APP中配置的metaData
     */
    public static String getMetaDataFromApplication(Context context, String key, String defalutValue) {
        // Returns an empty string when context is null, when the key is empty, or when the lookup
        // throws. For example, a null metaData bundle makes bundle.get throw a
        // NullPointerException, which is caught below and yields "" rather than defalutValue.
        String rlt = "";
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                if (info != null) {
                    Bundle bundle = info.metaData;
                    Object value = bundle.get(key);
                    // A missing key or an empty string value gives defalutValue. Any other value
                    // is converted with String.valueOf, so integer meta-data of 5 returns "5".
                    if (value == null) {
                        rlt = defalutValue;
                    } else if (value instanceof String && ((String) value).isEmpty()) {
                        rlt = defalutValue;
                    } else {
                        rlt = String.valueOf(value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return rlt;
    }

    /**
     * 加载webview,主页
     */
    public void webview() {
        WebView wv = this.findViewById(R.id.wv);
        WebSettings webSettings = wv.getSettings();
        // JavaScript must be enabled for the JavaToJs object registered below to be callable from
        // the page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        try {
            if(Build.VERSION.SDK_INT >= 16) {
                Class<?> clazz = wv.getSettings().getClass();
                Method method = clazz.getMethod(
                        "setAllowFileAccessFromFileURLs", boolean.class);//利用反射机制去修改设置对象
                if (method != null) {
                    method.invoke(wv.getSettings(), true);//修改设置
                }
            }else{
                // Below API 16, only a toast is shown, and the page still loads.
                Toast.makeText(mGameMainActivity, "sdk版本太低", Toast.LENGTH_LONG).show();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // The page is loaded from the APK's assets folder.
        wv.loadUrl("file:///android_asset/web/index.html");
        // Returning the superclass result keeps link navigation inside this WebView instead of
        // handing it to another app.
        wv.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        // The bridge object is created here and exposed to page scripts under the name JavaToJs.
        // The reward listeners send their codes to this same instance through j2j.
        j2j = new JavaToJs();
        Log.d(TAG,"initJavatoJS");
        wv.addJavascriptInterface(j2j,"JavaToJs");
        webview = wv;
    }

    @Override
    public void onBackPressed() {
        // System back presses that reach this method go straight to onExit and the SDK quit flow.
        Log.d(TAG,"onBackPressed");
        onExit();
    }

}
