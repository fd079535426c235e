package com.briterel.heshanghui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses pictures on a background thread (PicUtil: scaled down, JPEG up to about 100 KB) into
 * the cache folder and hands the new paths, in order, to the callback on the main thread; a picture
 * that can't be read is left out.
 */
public class CompressPhotoUtils {

    public void CompressPhoto(final Context context, final List<String> paths, final CompressCallBack callBack) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                PicUtil picUtil = new PicUtil();
                final List<String> result = new ArrayList<>();
                long stamp = System.currentTimeMillis();
                for (int i = 0; i < paths.size(); i++) {
                    String path = new File(context.getCacheDir(), "compress_" + stamp + "_" + i + ".jpg").getPath();
                    Bitmap bitmap = picUtil.getimage(paths.get(i));
                    if (bitmap != null && picUtil.saveImage(bitmap, path)) {
                        result.add(path);
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.success(result);
                    }
                });
            }
        }).start();
    }

    public interface CompressCallBack {
        void success(List<String> list);
    }
}
