// Stand-in for Unity Ads: no network, only the members this library calls.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { }

    private static final String PLACEMENT = "video";
    private static IUnityAdsListener sListener = null;
    private static boolean sDebug = false;
    private static boolean sInitialized = false;
    private static boolean sReady = false;

    public static void setDebugMode(boolean debugMode) {
        sDebug = debugMode;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    /** Keeps the listener, and an ad of the one placement gets ready on the main looper. */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        sListener = listener;
        sInitialized = true;
        post(() -> {
            sReady = true;
            sListener.onUnityAdsReady(PLACEMENT);
        });
    }

    public static boolean isReady() {
        return sReady;
    }

    /** Plays the ready ad through to its end. */
    public static void show(Activity activity) {
        if (!sReady) {
            return;
        }
        post(() -> {
            sListener.onUnityAdsStart(PLACEMENT);
            // Always COMPLETED; the real SDK reports SKIPPED when the user skips.
            sListener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
