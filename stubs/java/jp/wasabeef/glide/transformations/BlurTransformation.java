// Stand-in for glide-transformations 2.x's BlurTransformation(Context) (not served; 1.0.6 has other
// constructors): a box blur of radius 25 over the pixels, across then down.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BlurTransformation extends BitmapTransformation {

    private static final int RADIUS = 25;

    public BlurTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        blur(pixels, w, h, 1, w);
        blur(pixels, h, w, w, 1);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    // Averages each pixel with its neighbours along lines of n pixels (index step `step`, next line `stride` on).
    private static void blur(int[] pixels, int n, int lines, int step, int stride) {
        int[][] sums = new int[4][n + 1];
        for (int line = 0; line < lines; line++) {
            int base = line * stride;
            for (int i = 0; i < n; i++) {
                int c = pixels[base + i * step];
                for (int ch = 0; ch < 4; ch++) {
                    sums[ch][i + 1] = sums[ch][i] + ((c >>> (ch * 8)) & 0xFF);
                }
            }
            for (int i = 0; i < n; i++) {
                int lo = Math.max(0, i - RADIUS), hi = Math.min(n, i + RADIUS + 1), c = 0;
                for (int ch = 0; ch < 4; ch++) {
                    c |= ((sums[ch][hi] - sums[ch][lo]) / (hi - lo)) << (ch * 8);
                }
                pixels[base + i * step] = c;
            }
        }
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + RADIUS + ")";
    }
}
