/*
 * A Picasso Transformation that shrinks the picture, runs a separable box blur over the small copy
 * using two int arrays, and builds a new ARGB_8888 bitmap from the result. It recycles the input,
 * as Picasso expects of a transformation that returns a new bitmap.
 */
package com.briterel.heshanghui.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso blur: the picture is scaled down by SAMPLING and box-blurred (radius RADIUS)
 * horizontally and then vertically.
 */
public class BlurTransformation implements Transformation {

    private static final int RADIUS = 6;
    private static final int SAMPLING = 4;

    public BlurTransformation(Context context) {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // E.g. 400x300 becomes 100x75; the floor of 1 keeps pictures under 4 pixels wide or high
        // valid.
        int w = Math.max(1, source.getWidth() / SAMPLING);
        int h = Math.max(1, source.getHeight() / SAMPLING);
        Bitmap scaled = Bitmap.createScaledBitmap(source, w, h, true);
        int[] a = new int[w * h];
        int[] b = new int[w * h];
        scaled.getPixels(a, 0, w, 0, 0, w, h);
        // Rows first: h lines of w pixels, one apart, each starting w further on; then columns: w
        // lines of h pixels, w apart, writing back into a.
        blur(a, b, h, w, 1, w);
        blur(b, a, w, h, w, 1);
        // createScaledBitmap can return the source itself when the size is unchanged, so it is not
        // recycled twice.
        if (scaled != source) {
            scaled.recycle();
        }
        source.recycle();
        return Bitmap.createBitmap(a, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Averages each channel over RADIUS pixels on both sides, along lines of len pixels that are
     * step apart; line l starts at l * lineStep.
     */
    private static void blur(int[] src, int[] dst, int lines, int len, int step, int lineStep) {
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < len; i++) {
                // The window is clipped at the ends, so with len 100, i 0 averages pixels 0 to 6
                // (n 7) and i 50 averages 44 to 56 (n 13).
                int from = Math.max(0, i - RADIUS);
                int to = Math.min(len - 1, i + RADIUS);
                int n = to - from + 1;
                int[] sum = new int[4];
                for (int j = from; j <= to; j++) {
                    int c = src[l * lineStep + j * step];
                    for (int k = 0; k < 4; k++) {
                        // Each byte of the packed colour, alpha included, is summed separately;
                        // the division rounds down.
                        sum[k] += (c >>> (8 * k)) & 0xFF;
                    }
                }
                int c = 0;
                for (int k = 0; k < 4; k++) {
                    c |= (sum[k] / n) << (8 * k);
                }
                dst[l * lineStep + i * step] = c;
            }
        }
    }

    @Override
    public String key() {
        // The key names the parameters so Picasso caches blurred results apart from plain ones.
        return "blur(" + RADIUS + "," + SAMPLING + ")";
    }
}
