/*
 * Loads images from the app's assets or from a byte array and wraps them as Drawables. A
 * NinePatchDrawable is used when an asset is named as a nine-patch and carries a valid chunk.
 */
package com.telsanor.shelln.coren;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.IOException;
import java.io.InputStream;

public class Tools {
    /**
     * Returns null when context or name is null, or when opening or decoding fails. Any stream
     * that was opened is closed afterwards.
     */
    static public Bitmap getAssetsBitmap(Context context, String strFileName) {
        Bitmap tmpMap = null;
        if (context != null && strFileName != null) {
            InputStream tmpStream = null;
            try {
                tmpStream = context.getResources().getAssets().open(strFileName);
                tmpMap = BitmapFactory.decodeStream(tmpStream);
               } catch (Throwable ex) {}
            if (tmpStream  != null) {
                try {
                    tmpStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return tmpMap;
    }
    /**
     * strFileName must not be null: it is dereferenced after the bitmap load, which itself
     * tolerates null. A missing or undecodable asset gives a drawable with no bitmap.
     */
    static public Drawable getDrawableByAssets(Context context, String strFileName) {
        Drawable tmpDrw = null;
        // A null context still throws below, because the bitmap load then returns null and
        // getResources is called on the context anyway.
        Bitmap originBit = getAssetsBitmap(context, strFileName);
        // nine-patch assets carry ".9." in their file name
        if (originBit != null && strFileName.indexOf(".9.") > 0) {
            byte[] chunk = originBit.getNinePatchChunk();
            // A bitmap with no nine-patch data yields no valid chunk and falls back to a plain
            // BitmapDrawable. The empty Rect gives zero padding.
            if (NinePatch.isNinePatchChunk(chunk)) {
                tmpDrw = new NinePatchDrawable(context.getResources(), originBit, chunk, new Rect(), strFileName);
            } else {
                tmpDrw = new BitmapDrawable(context.getResources(), originBit);
            }
        } else {
            tmpDrw = new BitmapDrawable(context.getResources(), originBit);
        }
        return tmpDrw;
    }
    static public Drawable getDrawableByData(Context context, byte[] data){
        // data must be non-null. Undecodable bytes make decodeByteArray return null, which gives a
        // drawable with no bitmap.
        Bitmap originBit = BitmapFactory.decodeByteArray(data, 0, data.length);
        BitmapDrawable tmpDrw = new BitmapDrawable(context.getResources(), originBit);
        return tmpDrw;
    }
}
