// Stand-in for the Facebook Audience Network SDK: no network, only the members this library calls.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    /** The ad opens, then the user dismisses it. */
    void play() {
        mListener.onInterstitialDisplayed(this);
        mListener.onInterstitialDismissed(this);
    }
}
