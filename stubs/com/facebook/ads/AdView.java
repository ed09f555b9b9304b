// Stand-in for the Facebook Audience Network SDK: no network, only the members this library calls.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/** A banner: a solid blue strip of the size's height once it has loaded. */
public class AdView extends FrameLayout implements Ad {
    private final String mPlacementId;
    private AdListener mListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        mPlacementId = placementId;
        setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        Fill.load(this, mPlacementId, mListener, () -> setBackgroundColor(Color.rgb(66, 103, 178)));
    }

    public void destroy() {
        mListener = null;
    }
}
