/*
 * Configures Glide's disk cache: applyOptions, which Glide calls while building its instance,
 * swaps in a cache of 150,000,000 bytes kept in a named folder under the app's internal cache
 * directory.
 */
package com.briterel.heshanghui.config;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

/**
 * 类描述：全局配置类
 */
public class GlideConfiguration implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Apply options to the builder here. 设缓存的大小
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "gmy_image_catch", 150 * 1000 * 1000));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
