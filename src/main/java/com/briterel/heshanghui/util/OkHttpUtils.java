package com.briterel.heshanghui.util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * okhttp工具类
 * 取出get请求的数据
 */
public class OkHttpUtils {
    private GetData getData;

    public OkHttpUtils get(String url) {
        // A new client is built per call, so no connection pool or cache is shared between
        // requests.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();
        Call call = okHttpClient.newCall(request);
        // The request runs asynchronously; get returns right away, before any response arrives.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getData != null) {
                    getData.Data(null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp background thread, not the main thread. getData must be set by
                // then, or this throws a NullPointerException. Error statuses are passed on as
                // ordinary bodies, and failures in onFailure are passed on as null.
                getData.Data(response.body().string());
            }
        });
        return OkHttpUtils.this;
    }

    public interface GetData {
        void Data(String data);
    }

    /**
     * Can be chained after get(), because the callback only fires later.
     */
    public void getDataLisener(GetData getData) {
        this.getData = getData;
    }
}
