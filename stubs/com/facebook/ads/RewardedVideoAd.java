// Stand-in for the Facebook Audience Network SDK: no network, only the members this library calls.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    /** The video plays to its end, then the user closes it. */
    void play() {
        mListener.onLoggingImpression(this);
        mListener.onRewardedVideoCompleted();
        mListener.onRewardedVideoClosed();
    }
}
