/*
 * Stand-in for the Google Mobile Ads SDK's AdListener. The ads SDK is not served here and ads are
 * not rebuilt: this stand-in loads no ad, it only reports a blank one as loaded.
 */
package com.google.android.gms.ads;

/**
 * Told when an ad has loaded. The stand-in never fails, so onAdFailedToLoad is not called.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
