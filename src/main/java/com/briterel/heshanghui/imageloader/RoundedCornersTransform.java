/*
 * Crops a bitmap, centred, to the aspect ratio of Glide's output size. It draws the crop as a
 * rounded rectangle into a pooled ARGB_8888 bitmap, then squares off any corner not marked as
 * rounded. The radius given at construction is in output pixels and is rescaled on each call.
 * setNeedCorner must be called before Glide runs the transform, and getId folds the corner flags
 * into the cache key so results with different corners are cached apart.
 */
package com.briterel.heshanghui.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class RoundedCornersTransform implements Transformation<Bitmap> {

    private BitmapPool mBitmapPool;// 图片缓存的对象
    //圆角大小
    private float radius;
    //控制四个角是否是圆角或者直角
    private boolean isLeftTop;
    private boolean isRightTop;
    private boolean isLeftBottom;
    private boolean isRightBotoom;


    /**
     * 设置需要圆角的角
     *
     * @param isLeftTop 左上角
     * @param isRightTop 右上角
     * @param isLeftBottom 左下角
     * @param isRightBotoom 右下角
     */

    public void setNeedCorner(boolean isLeftTop, boolean isRightTop, boolean isLeftBottom, boolean isRightBotoom) {



        // Every flag starts false, so an instance whose setNeedCorner is never called gets all
        // four corners squared off, giving a plain rectangle.
        this.isLeftTop = isLeftTop;

        this.isRightTop = isRightTop;

        this.isLeftBottom = isLeftBottom;

        this.isRightBotoom = isRightBotoom;

    }


    public RoundedCornersTransform(Context context, float radius) {
        // The pool is Glide's shared one; the result bitmap is taken from it and later handed back
        // through BitmapResource.
        mBitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        int targetWidth = 0, targetHeight = 0;
        Bitmap bitmap = resource.get();
        //计算压缩后宽高
        //如果显示区域宽度比较长，那么需要重新计算显示区域的高度
        if (outWidth > outHeight) {
            // Example for the wide branch: output 200x100 gives w_h 0.5, and a 400x300 bitmap
            // yields a 400x200 crop, which fits. A 400x150 bitmap would need height 200 > 150, so
            // the crop is clamped to 300x150, keeping the 2:1 ratio.
            float w_h = (float) outHeight / (float) outWidth;
            targetWidth = bitmap.getWidth();
            targetHeight = (int) (bitmap.getWidth() * w_h);
            if (targetHeight > bitmap.getHeight()) {
                targetHeight = bitmap.getHeight();
                targetWidth = (int) (bitmap.getHeight() * (1 / w_h));
            }
        } else if (outWidth < outHeight) {
            //如果显示区域高度比较长，那么就需要计算压缩之后的宽度
            float h_w = (float) outWidth / (float) outHeight;
            // Mirror of the wide case: output 100x200 gives h_w 0.5, so a 300x400 bitmap yields a
            // 200x400 crop. If the needed width exceeds the bitmap's, width is clamped and height
            // follows from 1/h_w.
            targetWidth = (int) (bitmap.getHeight() * h_w);
            targetHeight = bitmap.getHeight();
            if (targetWidth > bitmap.getWidth()) {
                targetWidth = bitmap.getWidth();
                targetHeight = (int) (bitmap.getWidth() * (1 / h_w));
            }

        } else {
            // For a square output the bitmap's shorter side is used for both sides, so the crop
            // stays inside the bitmap.
            targetHeight = Math.min(bitmap.getWidth(), bitmap.getHeight());
            targetWidth = targetHeight;
        }
        // This scales the radius from output pixels to bitmap pixels for this call only, so
        // reusing one instance gives the same corners every time.
        float radius = this.radius * ((float) targetHeight / (float) outHeight);
        // ARGB_8888 keeps an alpha channel, which the transparent areas outside the rounded
        // corners need; when the pool has no matching bitmap, a new one is created.
        Bitmap result = mBitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Half the leftover width and height; shifting the shader by minus this amount centres the
        // crop. For example, a 400x300 bitmap cut to 400x200 is moved up by 50.
        int dx = (bitmap.getWidth() - targetWidth) / 2;
        int dy = (bitmap.getHeight() - targetHeight) / 2;

        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }


        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // Each unrounded corner is repainted as a radius-by-radius square with the same shader,
        // refilling the transparent area left by drawRoundRect with bitmap pixels.
        if (!isLeftTop) {
            RectF leftTopRectF = new RectF(0f, 0f, radius, radius);
            canvas.drawRect(leftTopRectF, paint);
        }

        if (!isRightTop) {
            RectF rightTopRectF = new RectF(canvas.getWidth() - radius, 0f, canvas.getWidth(), radius);
            canvas.drawRect(rightTopRectF, paint);
        }

        if (!isLeftBottom) {
            RectF leftBottomRectF = new RectF(0f, canvas.getHeight() - radius, radius, canvas.getHeight());
            canvas.drawRect(leftBottomRectF, paint);
        }

        if (!isRightBotoom) {
            RectF rightcecf = new RectF(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight());
            canvas.drawRect(rightcecf, paint);
        }

        return BitmapResource.obtain(result, mBitmapPool);
    }

    @Override
    public String getId() {
        // Glide uses this id as the cache key for the transformed result, so it names the radius
        // and the rounded corners.
        return "11" + radius + isLeftTop + isRightTop + isLeftBottom + isRightBotoom;
    }

}
