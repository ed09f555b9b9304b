/*
 * Checks Tools' image helpers under Robolectric: bitmaps and drawables are read from assets or
 * from PNG bytes, and a missing asset or null context gives null or an empty drawable instead of
 * throwing.
 */
package com.telsanor.shelln.coren;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void imagesComeFromAssetsAndBytes() {
        Bitmap dot = Tools.getAssetsBitmap(context, "dot.png");
        assertEquals(3, dot.getWidth());
        assertEquals(2, dot.getHeight());
        assertEquals(3, ((BitmapDrawable) Tools.getDrawableByAssets(context, "dot.png")).getBitmap().getWidth());
        // A name ending in .9.png is expected to come back as a nine-patch, unlike dot.png.
        assertTrue(Tools.getDrawableByAssets(context, "frame.9.png") instanceof NinePatchDrawable);

        // A 4 by 5 bitmap is encoded to PNG in memory; getting height 5 back shows the bytes were
        // decoded, not merely wrapped.
        Bitmap made = Bitmap.createBitmap(4, 5, Bitmap.Config.ARGB_8888);
        made.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        made.compress(Bitmap.CompressFormat.PNG, 100, png);
        assertEquals(5, ((BitmapDrawable) Tools.getDrawableByData(context, png.toByteArray())).getBitmap().getHeight());
    }

    @Test
    public void missingImagesGiveNull() {
        assertNull(Tools.getAssetsBitmap(context, "missing.png"));
        assertNull(Tools.getAssetsBitmap(null, "dot.png"));
        // A missing asset still yields a BitmapDrawable, just one with no bitmap, even for a
        // nine-patch name.
        assertNull(((BitmapDrawable) Tools.getDrawableByAssets(context, "missing.png")).getBitmap());
        assertNull(((BitmapDrawable) Tools.getDrawableByAssets(context, "missing.9.png")).getBitmap());
    }
}
