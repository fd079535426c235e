/*
 * Turns Base64 text, a URL or an unattached view into a Bitmap, and saves bitmaps to the gallery
 * or text to the clipboard for sharing.
 */
package com.briterel.heshanghui.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Helpers for the share poster.
 */
public class SxUtils {

    /**
     * Decodes a Base64 image; null if the text is not one.
     */
    public static Bitmap stringtoBitmap(String base64) {
        try {
            // Bad Base64 throws IllegalArgumentException and gives null; valid Base64 that is not
            // a picture makes decodeByteArray return null.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Draws a view that is not on screen: it is measured and laid out at its natural size first.
     */
    public static Bitmap getBitmapFromView(View view) {
        // UNSPECIFIED lets the view take the size its content wants, and layout places its
        // children before drawing.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // createBitmap rejects a zero width or height, so an empty view still gives a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        // The title gets the current milliseconds so each saved poster has its own name.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "share_" + System.currentTimeMillis(), null);
    }

    public static void stringToClip(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever was on the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Downloads an image (call off the main thread), saving it to the gallery when asked; null if
     * it cannot be loaded.
     */
    public static Bitmap loadImage(Activity context, String url, boolean save) {
        try {
            InputStream in = new URL(url).openStream();
            // decodeStream returns null for data that is not a picture, and then nothing is saved.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (save && bitmap != null) {
                saveImageToGallery(context, bitmap);
            }
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }
}
