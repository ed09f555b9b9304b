// Stand-in for Google Mobile Ads: no network, only the members this library calls.
package com.google.android.gms.ads;

/** An interstitial or rewarded video: an ad unit id fills on the main looper, then shows once. */
abstract class FullScreenAd {
    private boolean mLoaded = false;

    void load(String adUnitId) {
        final boolean filled = adUnitId != null && adUnitId.length() > 0;
        MobileAds.post(() -> {
            mLoaded = filled;
            answer(filled);
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        MobileAds.post(this::play);
    }

    /** Tells the listener how the load went. */
    abstract void answer(boolean filled);

    /** What the user goes through once the ad is on screen. */
    abstract void play();
}
