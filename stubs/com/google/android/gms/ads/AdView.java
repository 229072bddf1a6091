/*
 * Stand-in for the Google Mobile Ads SDK's AdView. The ads SDK is not served here and ads are not
 * rebuilt: this is a plain, blank view that layouts can hold. It uses no network; loadAd reports a
 * blank ad as loaded, on the main looper as the SDK does.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    /**
     * pause does nothing here, unlike the SDK, which pauses the ad's refresh and extra processing.
     */
    public void pause() {
    }

    /** Drops a load that has not reported yet. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
