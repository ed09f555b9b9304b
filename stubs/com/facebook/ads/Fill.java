// Stand-in for the Facebook Audience Network SDK: no network, only the members this library calls.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Answers a load on the main looper: a non-empty placement id fills, an empty one fails. */
final class Fill {
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void load(final Ad ad, String placementId, final AdListener listener, final Runnable onFilled) {
        final boolean filled = placementId != null && placementId.length() > 0;
        post(() -> {
            if (filled) {
                onFilled.run();
            }
            if (listener == null) {
                return;
            }
            if (filled) {
                listener.onAdLoaded(ad);
            } else {
                listener.onError(ad, new AdError("No fill: empty placement id"));
            }
        });
    }
}
