// Stand-in for the Facebook Audience Network SDK: no network, only the members this library calls.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String mPlacementId;
    private InterstitialAdListener mListener;
    private boolean mLoaded = false;

    public InterstitialAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        Fill.load(this, mPlacementId, mListener, () -> mLoaded = true);
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    /** Shows the loaded ad once: it opens, then the user dismisses it. */
    public boolean show() {
        if (!mLoaded) {
            return false;
        }
        mLoaded = false;
        Fill.post(() -> {
            mListener.onInterstitialDisplayed(this);
            mListener.onInterstitialDismissed(this);
        });
        return true;
    }
}
