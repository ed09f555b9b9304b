// Stand-in for Google Mobile Ads: no network, only the members this library calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/** A banner: a solid green area of its ad size once it has loaded. */
public class AdView extends FrameLayout {
    private String mAdUnitId;
    private AdListener mListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (Math.max(adSize.width, 0) * density));
        // AUTO_HEIGHT is fixed at 50dp and FULL_WIDTH sets no width; the SDK fits the screen.
        setMinimumHeight((int) ((adSize.height > 0 ? adSize.height : 50) * density));
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        final boolean filled = mAdUnitId != null && mAdUnitId.length() > 0;
        MobileAds.post(() -> {
            if (filled) {
                setBackgroundColor(Color.rgb(52, 168, 83));
                mListener.onAdLoaded();
            } else {
                mListener.onAdFailedToLoad(1);
            }
        });
    }
}
