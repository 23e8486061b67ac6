/*
 * Bridges commands from JavaScript in the game's WebView to ad actions on GameMainActivity, and
 * sends results back by loading "javascript:" URLs. onMessage splits each command string on "&"
 * and uses its first field to choose a banner, interstitial, full video, reward video, feed,
 * config, preload or exit action. Replies are posted to the UI thread before the WebView is
 * touched. All state lives in GameMainActivity's static fields and its mGameMainActivity instance.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;

public class JavaToJs {
    @JavascriptInterface
    public void onMessage(String message) {

        Log.d("[AdManager]",message);
        // Messages take the form type&slot&flag; for example, "banner&2&0" hides the second
        // banner, and "feed&1&1" shows the first feed.
        String vals[] = message.split("&");
        if(vals[0].equals("banner")){
            if(vals[1].equals("1")){
                GameMainActivity.setBannerShow(vals[2].equals("1"));
            }else  if(vals[1].equals("2")){

                GameMainActivity.setBannerShow1(vals[2].equals("1"));
            }

        }else if(vals[0].equals("inter")){
            // Interstitial requests are dropped entirely while GameMainActivity.isFull is set.
            if(GameMainActivity.isFull) return;
            if(vals[1].equals("1")){
                GameMainActivity.showInterstitialAd();
            }else  if(vals[1].equals("2")){

                GameMainActivity.showInterstitialAd2();
            }else  if(vals[1].equals("3")){

                GameMainActivity.showInterstitialAd3();
            }else  if(vals[1].equals("4")){

                GameMainActivity.showInterstitialAd4();
            }
        }else if(vals[0].equals("full")){
            GameMainActivity.showFullVideoAd();
        }else if(vals[0].equals("reward")){
            // Any slot other than "1" selects the second reward video, so both "reward&2" and
            // "reward&x" call showRewardVideoAd2.
            if(vals[1].equals("1")){
                GameMainActivity.showRewardVideoAd();
            }else{
                GameMainActivity.showRewardVideoAd2();
            }


        }else if(vals[0].equals("feed")){
            if(vals[1].equals("1")){
                GameMainActivity.setFeedShow1(vals[2].equals("1"));
            }else if(vals[1].equals("2")){
                GameMainActivity.setFeedShow2(vals[2].equals("1"));
            }else if(vals[1].equals("3")){
            }
        }else if(vals[0].equals("config")){
            requestCustomData();
        }else if(vals[0].equals("yujiazai")){
            yujiazai();
        }else if(vals[0].equals("exit")){
            GameMainActivity.mGameMainActivity.onExit();
        }

    }
    @JavascriptInterface
    public void send(int num)
    {
        // The number is placed directly into the call, so send(5) loads "javascript:onMessage(5)".
        String strNew =  "javascript:onMessage("+num+")";
        // JavascriptInterface methods run off the UI thread, so loadUrl is posted through
        // runOnUiThread.
        GameMainActivity.mGameMainActivity.runOnUiThread(() -> GameMainActivity.webview.loadUrl(strNew));
    }

    public void requestCustomData(){
        Log.d("AdManager","requestCustomData");

        //请求服务器自定义数据
        HNCUnionSDK.requestCustomData(GameMainActivity.mGameMainActivity,new IHNCustomListener() {
            @Override
            public void onSuccess(String str) {

                Log.d("[AdManager]",str);
                // The server text is passed in as a quoted JS string literal, so JSON.parse
                // receives a string. For example, {"a":1} becomes "{\"a\":1}".
                String strNew =  "javascript:Listener(JSON.parse("+toJsString(str)+"))";
                GameMainActivity.mGameMainActivity.runOnUiThread(() -> GameMainActivity.webview.loadUrl(strNew));
            }

            @Override
            public void onFail(String str) {

                Log.d("[AdManager]",str);
                // Failure text goes to the same Listener as success data, so the page handles both
                // results in one place.
                String strNew =  "javascript:Listener(JSON.parse("+toJsString(str)+"))";
                GameMainActivity.mGameMainActivity.runOnUiThread(() -> GameMainActivity.webview.loadUrl(strNew));
            }
        });
    }

    private static String toJsString(String s) {
        if (s == null) return "null";
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c > 0x7e || c == '%' || c == '<' || c == '>' || c == '\'') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }



    /**
     * Starts at most one load per call: the first interstitial in slot order 1 to 4 that is not
     * ready gets loadAd, then the method returns. Repeated "yujiazai" messages therefore fill the
     * slots one at a time.
     */
    public void yujiazai(){
  if(!GameMainActivity.mGameMainActivity.interstitialAd.isReady()){
                    GameMainActivity.mGameMainActivity.interstitialAd.loadAd(AdConstant.INTERSTITIAL_ID);
                    return;
                }
                if(!GameMainActivity.mGameMainActivity.interstitialAd2.isReady()){
                    GameMainActivity.mGameMainActivity.interstitialAd2.loadAd(AdConstant.INTERSTITIAL_ID2);
                    return;
                }
                if(!GameMainActivity.mGameMainActivity.interstitialAd3.isReady()){
                    GameMainActivity.mGameMainActivity.interstitialAd3.loadAd(AdConstant.INTERSTITIAL_ID3);
                    return;
                }
                if(!GameMainActivity.mGameMainActivity.interstitialAd4.isReady()){
                    GameMainActivity.mGameMainActivity.interstitialAd4.loadAd(AdConstant.INTERSTITIAL_ID4);
                    return;
                }

    }



}
