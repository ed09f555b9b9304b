// Stand-in for the Facebook Audience Network SDK: no network, only the members this library calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Uses only clickableViews; the SDK also renders into mediaView.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        register(clickableViews);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
        register(clickableViews);
    }
}
