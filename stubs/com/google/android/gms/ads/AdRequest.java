/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest. The ads SDK is not served here and ads are
 * not rebuilt: a request carries nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
