// Stand-in for Google Mobile Ads: no network, only the members this library calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {
    /** The app id given at initialization. */
    static String appId = null;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideo();
    }

    /** Reports on the main looper, as the SDK does. */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static class RewardedVideo implements RewardedVideoAd {
        private RewardedVideoAdListener mListener;
        private boolean mLoaded = false;

        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            mListener = listener;
        }

        public void loadAd(String adUnitId, AdRequest request) {
            final boolean filled = adUnitId != null && adUnitId.length() > 0;
            post(() -> {
                mLoaded = filled;
                if (filled) {
                    mListener.onRewardedVideoAdLoaded();
                } else {
                    mListener.onRewardedVideoAdFailedToLoad(1);
                }
            });
        }

        public boolean isLoaded() {
            return mLoaded;
        }

        /** Plays the loaded video once to its end, rewards the user, then closes. */
        public void show() {
            if (!mLoaded) {
                return;
            }
            mLoaded = false;
            post(() -> {
                mListener.onRewardedVideoAdOpened();
                mListener.onRewardedVideoStarted();
                mListener.onRewardedVideoCompleted();
                mListener.onRewarded(new RewardItem() { });
                mListener.onRewardedVideoAdClosed();
            });
        }
    }
}
