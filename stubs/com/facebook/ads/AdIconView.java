// Stand-in for the Facebook Audience Network SDK: no network, only the members this library calls.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** The ad's icon: a solid orange square. */
public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(245, 124, 0));
    }
}
