/*
 * Wraps Picasso loads into ImageViews, most overloads sharing one stub drawable for placeholder
 * and error states, and supplies a rounded-corner Transformation. The overloads differ in caching,
 * resizing, center-cropping and which drawables they set; setNoPlaceImage, the three-argument
 * setImage and setCropImage skip Picasso's memory cache for both lookup and storage. Only the
 * three-argument setImage checks the URL for null or empty first. Picasso loads asynchronously and
 * fills the view later.
 */
package com.briterel.heshanghui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.tm.gmy.R;

import java.io.File;

/**
 * 加载图片的工具类，此类可封装第三方工具
 */
public class PicasoUtil {
    // 定义默认值
    private static int DEFAULT_ERR = R.mipmap.ic_stub;
    private static int DEFAULT_PLACEHOLDER = R.mipmap.ic_stub;

    /**
     * 无占位图加载
     */
    public static void setNoPlaceImage(Context context, ImageView img, String url) {
        Picasso.with(context).load(url).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(img);
    }

    /**
     * 加载网络图片
     */
    public static void setImage(Context context, ImageView img, String url) {
        // An empty or null URL returns without touching the view, so it keeps whatever it showed
        // before.
        if (url != null && !url.equals("")) {
            Picasso.with(context).load(url).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).placeholder(DEFAULT_PLACEHOLDER).error(DEFAULT_ERR).into(img);
        }
    }

    /**
     * 加载网络图片 模糊
     */
    public static void setBlurImage(Context context, ImageView img, String url) {
        Picasso.with(context).load(url).transform(new BlurTransformation(context))
                .placeholder(DEFAULT_PLACEHOLDER).error(DEFAULT_ERR).into(img);
    }

    /**
     * 加载本地图片
     *
     * @param context
     * @param img
     * @param filePath
     */
    public static void setNativeImage(Context context, ImageView img, String filePath) {
        Picasso.with(context).load(new File(filePath))
                .placeholder(DEFAULT_PLACEHOLDER).error(DEFAULT_ERR).into(img);
    }

    /**
     * 加载网络图片
     */
    public static void setImage(Context context, ImageView img, String url, int defaultImg) {
        Picasso.with(context).load(url).placeholder(defaultImg).error(defaultImg).into(img);
    }

    /**
     * 加载网络图片
     */
    public static void setImage(Context context, ImageView img, String url, int w, int h) {
        // resize alone scales to exactly w by h, so the aspect ratio is not kept.
        Picasso.with(context).load(url).resize(w, h).placeholder(DEFAULT_PLACEHOLDER).error(DEFAULT_ERR).into(img);
    }

    /**
     * 加载网络图片
     */
    public static void setImage(Context context, ImageView img, String url, int w, int h, boolean isCenterCrop) {
        if (isCenterCrop) {
            // centerCrop fills w by h keeping the aspect ratio and trims what overflows.
            Picasso.with(context).load(url).resize(w, h).centerCrop().placeholder(DEFAULT_PLACEHOLDER).error(DEFAULT_ERR).into(img);
        } else {
            Picasso.with(context).load(url).resize(w, h).placeholder(DEFAULT_PLACEHOLDER).error(DEFAULT_ERR).into(img);
        }
    }

    /**
     * 加载网络图片
     */
    public static void setImage(Context context, ImageView img, String url, int defaultImg, int undefaultImg, int w,
                                int h) {
        // Here the placeholder and error drawables are given separately.
        Picasso.with(context).load(url).resize(w, h).placeholder(defaultImg).error(undefaultImg).into(img);
    }

    /**
     * 获取缓存大小
     */
    public long getCacheSize() {
        return 0;
    }

    /**
     * 设置圆角
     */
    public static void setCropImage(Context context, ImageView img, String url, int radius) {
        Picasso.with(context).load(url).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .placeholder(DEFAULT_PLACEHOLDER).transform(new RoundTransform(radius)).error(DEFAULT_ERR).into(img);
    }

    /**
     * Rounds the corners of each loaded bitmap by a radius in bitmap pixels; key() lets Picasso
     * tell results with different radii apart.
     */
    public static class RoundTransform implements Transformation {
        // 圆角半径
        private int radius = 0;

        public RoundTransform(int radius) {
            this.radius = radius;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            final int width = source.getWidth();
            final int height = source.getHeight();

            // The output has the source's width, height and config, so a 300x200 source gives a
            // 300x200 result.
            Bitmap bitmap = Bitmap.createBitmap(width, height, source.getConfig());
            Paint paint = new Paint();
            Canvas canvas = new Canvas(bitmap);
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            RectF rectF = new RectF(new Rect(0, 0, width, height));
            // First pass paints the source, through a clamped shader, only inside a rounded
            // rectangle using radius for both corner axes.
            canvas.drawRoundRect(rectF, radius, radius, paint);
            paint.setFilterBitmap(true);
            // SRC_IN makes the second draw keep the source only where the rounded shape already
            // has pixels, so corners outside it are not filled.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, 0, 0, paint);
            // Picasso expects a transformation that returns a new bitmap to recycle the source;
            // the source must not be used after this.
            source.recycle();

            return bitmap;
        }

        @Override
        public String key() {
            return "round : radius = " + radius;
        }
    }
}
