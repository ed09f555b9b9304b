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

    /**
     * Only records the id; the SDK starts up here.
     */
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

    private static class RewardedVideo extends FullScreenAd implements RewardedVideoAd {
        private RewardedVideoAdListener mListener;

        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            mListener = listener;
        }

        public void loadAd(String adUnitId, AdRequest request) {
            load(adUnitId);
        }

        void answer(boolean filled) {
            if (filled) {
                mListener.onRewardedVideoAdLoaded();
            } else {
                mListener.onRewardedVideoAdFailedToLoad(1);
            }
        }

        /** The video plays to its end, rewards the user, then closes. */
        void play() {
            mListener.onRewardedVideoAdOpened();
            mListener.onRewardedVideoStarted();
            mListener.onRewardedVideoCompleted();
            mListener.onRewarded(new RewardItem() { });
            mListener.onRewardedVideoAdClosed();
        }
    }
}
