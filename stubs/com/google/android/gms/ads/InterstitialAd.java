/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd. The ads SDK is not served here and ads
 * are not rebuilt: it uses no network, loadAd reports a blank ad as loaded on the main looper, and
 * show() shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** There is no ad server, so the unit id is not used. */
    public void setAdUnitId(String adUnitId) {
    }

    /** The listener in place when the load reports is told, as with the SDK. */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * This loadAd needs no ad unit id first, unlike the SDK, which throws IllegalStateException if
     * none was set.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** A blank ad: nothing is shown, and the ad is used up. */
    public void show() {
        loaded = false;
    }
}
