// Stand-in for Google Mobile Ads: no network, only the members this library calls.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String mAdUnitId;
    private AdListener mListener;
    private boolean mLoaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setImmersiveMode(boolean immersiveMode) {
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        final boolean filled = mAdUnitId != null && mAdUnitId.length() > 0;
        MobileAds.post(() -> {
            mLoaded = filled;
            if (filled) {
                mListener.onAdLoaded();
            } else {
                mListener.onAdFailedToLoad(1);
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /** Shows the loaded ad once: it opens, then the user closes it. */
    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        MobileAds.post(() -> {
            mListener.onAdOpened();
            mListener.onAdClosed();
        });
    }
}
