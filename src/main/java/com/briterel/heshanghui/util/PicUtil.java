/*
 * Helpers for image files: deleting a path, shrinking a bitmap by JPEG quality, loading a file
 * scaled down and then quality-compressed, saving, and Base64-encoding a file or bitmap. getimage
 * chains the steps: it reads only the dimensions, picks a sample size against a 480 by 800 target,
 * decodes at that size and passes the bitmap to compressImage. All encoding writes JPEG, so
 * transparency is not kept. Saving and encoding catch exceptions, print them and report false or
 * null instead of throwing.
 */
package com.briterel.heshanghui.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PicUtil {
    /**
     * @param:deletePath为要删除的文件路径
     * @return:null
     * @function:删除照片
     */
    public void deletePic(String deletePath) {
        // Null or empty paths and files that do not exist are passed over without error.
        if (!TextUtils.isEmpty(deletePath)) {
            File file = new File(deletePath);
            if (file != null && file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * @param:Bitmap image为要压缩的图片bitmap
     * @return:压缩后的图片bitmap
     * @function:通过压缩图片来降低图片大小内存
     */
    public Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中

        // Integer division: any output under 103,424 bytes gives 100 or less and stops; otherwise
        // quality runs 90, 80 and so on down to 0, at most eleven encodes.
        while (baos.toByteArray().length / 1024 > 100 && options > 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            // Quality keeps dropping but stops once it reaches zero.
            options -= 10;// 每次都减少10
            if (options < 0) {
                options = 0;
            }
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片

        return bitmap;
    }

    /**
     * @param:String srcPath为要压缩的图片地址
     * @return:压缩后的图片bitmap
     * @function:通过压缩图片来降低图片大小内存
     */
    public Bitmap getimage(String srcPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;//只读取图片尺寸，不加载像素
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight and returns null,
        // so no pixel memory is used yet.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        // Downscale factor: for example, a 2000x1000 landscape image gives 2000/480 = 4. Square
        // images are scaled by width; small ones keep 1.
        int SIZE = 1;
        if (w >= h && w > 480.0F) {
            SIZE = (int) (newOpts.outWidth / 480.0F);
        } else if (w < h && h > 800.0F) {
            // Portrait example: 600x1700 gives 1700/800 = 2.125, truncated to 2; the decoder also
            // rounds inSampleSize down to a power of two, so 3 acts as 2.
            SIZE = (int) (newOpts.outHeight / 800.0F);
        }
        if (SIZE <= 0)
            SIZE = 1;

        newOpts.inSampleSize = SIZE;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        // A missing or undecodable file gives null, which is handed back as it is.
        if (bitmap == null) return null;
        // 压缩好比例大小后再进行质量压缩
        bitmap = compressImage(bitmap);

        return bitmap;
    }

    /**
     * @param:Bitmap image为要保存的图片bitmap
     * @param:String filePath为要保存的文件路径
     * @return:保存是否成功的布尔值,true成功，false失败
     * @function:保存图片至指定文件
     */
    public boolean saveImage(Bitmap image, String filePath) {
        try {
            // false means the file at filePath is overwritten rather than appended to.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePath, false));
            image.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @desc ：压缩图片，base64处理
     */
    public String imgToBase64(String imgPath) {
        ByteArrayOutputStream baos = null;
        try {
            Bitmap bitmap = null;
            // A null or empty path leaves bitmap null, so the compress call below throws and the
            // catch yields a null result.
            if (imgPath != null && imgPath.length() > 0) {
                bitmap = BitmapFactory.decodeFile(imgPath);
            }
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            baos.flush();
            baos.close();

            byte[] bitmapBytes = baos.toByteArray();
            // Base64.DEFAULT wraps lines at 76 characters and ends with a newline, so the returned
            // string carries line breaks.
            return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    //bitmap转为base64
    public String imgToBase64(Bitmap image) {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // Quality 100 at full size gives the largest JPEG; Base64 then adds about a third, so
            // 300 KB of JPEG becomes about 400 KB of text.
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            baos.flush();
            baos.close();
            byte[] bitmapBytes = baos.toByteArray();
            return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
