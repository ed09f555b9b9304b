// Stand-in for the Facebook Audience Network SDK: no network, only the members this library calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A native ad whose texts come from the placement id it was loaded for. */
public abstract class NativeAdBase implements Ad {
    private final String mPlacementId;
    private NativeAdListener mListener;
    private final List<View> mRegistered = new ArrayList<>();

    public NativeAdBase(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        Fill.load(this, mPlacementId, mListener, () -> { });
    }

    public String getAdvertiserName() {
        return mPlacementId;
    }

    public String getAdBodyText() {
        return "About " + mPlacementId;
    }

    public String getAdSocialContext() {
        return mPlacementId + " fans";
    }

    /**
     * Always true here; the SDK answers from the loaded ad.
     */
    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /** Each listed view reports a click on this ad to its listener. */
    void register(List<View> clickableViews) {
        unregisterView();
        for (View view : clickableViews) {
            view.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onAdClicked(this);
                }
            });
            mRegistered.add(view);
        }
    }

    public void unregisterView() {
        for (View view : mRegistered) {
            view.setOnClickListener(null);
        }
        mRegistered.clear();
    }
}
