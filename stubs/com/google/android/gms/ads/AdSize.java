// Stand-in for Google Mobile Ads: no network, only the members this library calls.
package com.google.android.gms.ads;

/** A banner's size in dp; FULL_WIDTH and AUTO_HEIGHT follow the screen. */
public class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
