/* Stand-in for the ad, payment and sign-in SDK, which is not served (see README): only what the app calls. */
package com.hn.union.ad.sdk.platform;

public class HNAdError {
    private final String msg;

    public HNAdError(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return msg;
    }
}
