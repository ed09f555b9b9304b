// Stand-in for Google Mobile Ads: no network, only the members this library calls.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd {
    private String mAdUnitId;
    private AdListener mListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    /**
     * Ignored here; the SDK applies immersive mode when showing.
     */
    public void setImmersiveMode(boolean immersiveMode) {
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        load(mAdUnitId);
    }

    void answer(boolean filled) {
        if (filled) {
            mListener.onAdLoaded();
        } else {
            mListener.onAdFailedToLoad(1);
        }
    }

    /** The ad opens, then the user closes it. */
    void play() {
        mListener.onAdOpened();
        mListener.onAdClosed();
    }
}
