/*
 * Downloads a URL into a file through one OkHttpClient, held by a singleton created on first use.
 * download enqueues the call, and on OkHttp's worker thread it streams the body to
 * destFileDir/destFileName in chunks of up to 2048 bytes. It reports a percentage after each
 * chunk, then success or failure, through OnDownloadListener. The listener methods are therefore
 * not called on the main thread.
 */
package com.briterel.heshanghui.myhttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    /**
     * Creates the instance on the first call and returns the same one afterwards, so all downloads
     * share one client.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    public void download(final String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = new File(destFileDir);
                // Missing parent directories are created before the file is opened.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, destFileName);
                try {
                    // A non-2xx status becomes an IOException, so it reaches onDownloadFailed
                    // through the same catch as stream errors.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response.code());
                    }
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // progress is a cumulative percent. With total 8192, the first 2048-byte
                        // read gives 25.0 and the last gives 100.0. read may return fewer bytes
                        // than the buffer holds, so the steps can be uneven.
                        float progress = sum * 1.0f / total * 100;
                        // 下载中
                        listener.onDownloading(progress);
                    }
                    // Success is reported only after the whole stream has been written and
                    // flushed; the streams are closed afterwards in finally.
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                } finally {
                    // Errors while closing are swallowed, so closing never triggers a second
                    // callback after success or failure.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    public interface  OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress
         * 下载进度
         */
        void onDownloading(float progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }
}
