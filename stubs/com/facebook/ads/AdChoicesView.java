// Stand-in for the Facebook Audience Network SDK: no network, only the members this library calls.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/** The AdChoices mark: a small solid grey square. */
public class AdChoicesView extends View {
    /**
     * Ignores ad and expandable; tapping opens nothing, unlike the SDK's.
     */
    public AdChoicesView(Context context, NativeAdBase ad, boolean expandable) {
        super(context);
        int side = (int) (16 * getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(side, side));
        setBackgroundColor(Color.rgb(158, 158, 158));
    }
}
