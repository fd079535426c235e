/*
 * Routes image loads through Glide for both the app's own ImageLoader interface and the image
 * picker's loader interface. Each method builds one Glide request from the given Context or
 * Activity and ends by loading into the ImageView. Most requests use R.mipmap.ic_stub as the
 * failure image. Transforms and disk cache strategy differ per method. getInstance hands out one
 * lazily created shared instance, kept in a public static field.
 */
package com.briterel.heshanghui.imageloader;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.tm.gmy.R;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Glide 加载图片框架
 */
public class GlideImageLoader implements ImageLoader, com.lzy.imagepicker.loader.ImageLoader {

    public static ImageLoader instance;

    /**
     * Creates the instance on the first call only; later calls return the same object unless the
     * public field is reassigned.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new GlideImageLoader();
        }

        return instance;
    }

    /**
     * type 1  为圆形头像
     * type 2 高斯模糊
     */
    @Override
    public void displayImage(Context context, String uri, ImageView imageView,
                             boolean isCache,int type) {


        // All three branches share fitCenter, the error image, a 500 ms cross-fade and a half-size
        // thumbnail, and differ only in the bitmap transform: type 1 crops to a circle, type 2
        // blurs, and any other value such as 0 applies none. With isCache false the strategy is
        // NONE, so nothing from this load is written to disk.
        if (type == 1) {
            Glide.with(context)
                    .load(uri)
                    .fitCenter()
                    .error(R.mipmap.ic_stub)// 加载失败时显示的图片
                    .crossFade(500)// 设置渐入渐出动画，豪秒为单位
                    .thumbnail(0.5f)// 设置缩略图支持，它会在全尺寸的图片正在加载时显示缩略图
                    .diskCacheStrategy(isCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE)// 设置是否启用硬盘缓存
                    .bitmapTransform(new CropCircleTransformation(context))
                    .into(imageView);
        } else if (type == 2) {


            Glide.with(context)
                    .load(uri)
                    .fitCenter()
                    .error(R.mipmap.ic_stub)// 加载失败时显示的图片
                    .crossFade(500)// 设置渐入渐出动画，豪秒为单位
                    .thumbnail(0.5f)// 设置缩略图支持，它会在全尺寸的图片正在加载时显示缩略图
                    .diskCacheStrategy(isCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE)// 设置是否启用硬盘缓存
                    .bitmapTransform(new BlurTransformation(context))
                    .into(imageView);

        } else {
            Glide.with(context)
                    .load(uri)
                    .fitCenter()
                    .error(R.mipmap.ic_stub)// 加载失败时显示的图片
                    .crossFade(500)// 设置渐入渐出动画，豪秒为单位
                    .thumbnail(0.5f)// 设置缩略图支持，它会在全尺寸的图片正在加载时显示缩略图
                    .diskCacheStrategy(isCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE)// 设置是否启用硬盘缓存
                    .into(imageView);
        }

    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The path is treated as a local file system path and wrapped as a file Uri before
        // loading.
        Glide.with(activity)//配置上下文
                .load(Uri.fromFile(new File(path)))      //设置图片路径
                .error(R.mipmap.ic_stub)//设置错误图片
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                .into(imageView);
    }



    /**
     * 加载 drawable下的本地图片
     */
    @Override
    public void displayImage(Context context, int uri, ImageView imageView) {
        // Loads an int, which Glide treats as a resource id, so this overload is for drawables
        // bundled in the app.
        Glide.with(context)
                .load(uri)
                .error(R.mipmap.ic_stub)// 加载失败时显示的图片
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }


    @Override
    public void displayGif(Context context, String uri, ImageView imageView) {
        // asGif asks Glide for an animated GIF result; SOURCE keeps only the original bytes on
        // disk rather than decoded frames.
        Glide.with(context)
                .load(uri)
                .asGif()
                .error(R.mipmap.ic_stub)// 加载失败时显示的图片
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)// 只缓存原始图片
                .into(imageView);

    }


    /**
     * 实现图片圆角显示
     * @param context
     * @param uri
     * @param round     图片圆角大小
     * @param imageView
     */
    @Override
    public void displayRoundImage(Context context, String uri, int round, ImageView imageView) {
        Glide.with(context)
                .load(uri)
                .error(R.mipmap.ic_stub)// 加载失败时显示的图片
                .transform(new BitmapTransformation[]{new GlideRoundTransform(context, round)})
                .diskCacheStrategy(DiskCacheStrategy.ALL)// 设置是否启用硬盘缓存，有四种缓存策略可以设置：
                // ①DiskCacheStrategy.NONE： 表示不缓存任何内容。
                // ②DiskCacheStrategy.SOURCE：  表示只缓存原始图片。
                // ③DiskCacheStrategy.RESULT：  表示只缓存转换过后的图片（默认选项）。
                // ④DiskCacheStrategy.ALL ：   表示既缓存原始图片，也缓存转换过后的图片。
                .into(imageView);

    }


    /**
     * 空实现，不做任何清理
     */
    @Override
    public void clearMemoryCache() {
    }


    /**
     * 圆角显示，固定只保留左上角和右上角为圆角，传入的四个角参数不起作用
     */
    @Override
    public void displayRoundImage1(Context context, String uri, int round, ImageView imageView, boolean isLeftTop, boolean isRightTop, boolean isLeftBottom, boolean isRightBottom) {
        // round goes through LD_SystemUtils.dip2px before reaching the transform, which then
        // rescales it again to bitmap pixels on each load.
        final RoundedCornersTransform transform = new RoundedCornersTransform(context, LD_SystemUtils.dip2px(context,round));
        transform.setNeedCorner(true, true, false, false);
        // asBitmap is needed because RoundedCornersTransform works on Bitmap resources; unlike the
        // other methods, no error image or disk strategy is set here, so Glide's defaults apply.
        Glide.with(context)
                .load(uri)
                .asBitmap()
                .transform(transform)
                .into(imageView);
    }

}
