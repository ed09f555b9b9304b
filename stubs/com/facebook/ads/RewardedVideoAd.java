// Stand-in for the Facebook Audience Network SDK: no network, only the members this library calls.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private final String mPlacementId;
    private RewardedVideoAdListener mListener;
    private boolean mLoaded = false;

    public RewardedVideoAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        Fill.load(this, mPlacementId, mListener, () -> mLoaded = true);
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    /** Plays the loaded video once to its end, then the user closes it. */
    public boolean show() {
        if (!mLoaded) {
            return false;
        }
        mLoaded = false;
        Fill.post(() -> {
            mListener.onLoggingImpression(this);
            mListener.onRewardedVideoCompleted();
            mListener.onRewardedVideoClosed();
        });
        return true;
    }
}
