// Stand-in for the Facebook Audience Network SDK: no network, only the members this library calls.
package com.facebook.ads;

/** An interstitial or rewarded video: loads as Fill answers, then shows once. */
abstract class FullScreenAd<L extends AdListener> implements Ad {
    private final String mPlacementId;
    L mListener;
    private boolean mLoaded = false;

    FullScreenAd(String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(L listener) {
        mListener = listener;
    }

    public void loadAd() {
        Fill.load(this, mPlacementId, mListener, () -> mLoaded = true);
    }

    public void destroy() {
        mListener = null;
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public boolean show() {
        if (!mLoaded) {
            return false;
        }
        mLoaded = false;
        // Without a listener, play throws; the SDK does not.
        Fill.post(this::play);
        return true;
    }

    /** What the user goes through once the ad is on screen. */
    abstract void play();
}
