package com.solrivel.union.hnunionsdkdemo;

/**
 * 广告id配置类
 */

public class AdConstant {
    /**
     * Ids go to the SDK load calls unchanged; yujiazai walks the four INTERSTITIAL ids in order 1
     * to 4, so keep their numbering aligned with interstitialAd to interstitialAd4.
     */
    public static final String BANNER_ID = "1000002638";//banner广告id 即bannerid
    public static final String BANNER_ID2  = "";
    public static final String INTERSTITIAL_ID = "1000003862";//插屏广告id 即interstitialid
    public static final String INTERSTITIAL_ID2 = "1000003863";//插屏2广告id 即interstitialid
    public static final String INTERSTITIAL_ID3 = "1000003864";//插屏3广告id 即interstitialid
    public static final String INTERSTITIAL_ID4 = "";//插屏4广告id 即interstitialid
    public static final String FULLVIDEO_ID = "1000002636";//全屏广告id 即fullvideoid
    public static final String REWARDVIDEO_ID = "1000002641";//激励视频id 即rewardvideoid
    public static final String REWARDVIDEO_ID2 = "1000008029";//激励视频id2 即rewardvideoid
    public static final String FEED_ID = "1000002637";//信息流id 即feedid
    public static final String FEED_ID2 = "1000008027";//信息流id2 即feedid
    public static final String FEED_ID3 = "";//信息流id3 即feedid
    public static final String INFEED_ID = "";
    public static final String SPLASH_ID = "1000003859";
}
