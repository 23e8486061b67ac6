/* Stand-in for the ad, payment and sign-in SDK, which is not served (see README): only what the app calls. */
package com.hn.union.ad.sdk.platform;

public interface IHNCustomListener {
    void onSuccess(String str);

    void onFail(String str);
}
