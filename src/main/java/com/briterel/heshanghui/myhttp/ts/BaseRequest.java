/*
 * Sends a form-encoded POST through OkHttp as an asynchronous call and passes the outcome to a
 * Resolver as an Android Message. Each parameter and header value is turned into text by string
 * concatenation, and then the call is enqueued. Both callbacks post a Message whose obj is a
 * String: the response body when any HTTP response arrives, or an empty string when an I/O failure
 * occurs. The Resolver then delivers that message on the main thread.
 */
package com.briterel.heshanghui.myhttp.ts;

import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BaseRequest {
    private final String HOST = "";
    private static final String TAG = "request";

    public void realRequest(final String url, final HashMap<String, Object> params,
                            HashMap<String, Object> headMap, final Resolver resolver) {
        String linkUrl = HOST + url;
        Log.d(TAG, "url:" + linkUrl);
        Log.d(TAG, "params:" + params.toString());
        // A new client is built for every call, so no client state carries from one request to the
        // next.
        OkHttpClient okHttpClient = new OkHttpClient();

        FormBody.Builder formBuilder = new FormBody.Builder();
        //添加参数
        for (Map.Entry<String, Object> map : params.entrySet()) {
            // Concatenating with "" turns a null value into the text "null" rather than throwing.
            formBuilder.add(map.getKey(), map.getValue() + "");
        }
        FormBody formBody = formBuilder.build();
        Request.Builder builder = new Request.Builder();
        //添加head
        for (Map.Entry<String, Object> map : headMap.entrySet()) {
            builder.addHeader(map.getKey(), map.getValue() + "");
        }

        Request request = builder.url(url).post(formBody).build();
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once and the callbacks run on an OkHttp worker thread, which is why
        // results go through the resolver rather than straight to a listener.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                // an empty payload tells the resolver that the request failed
                Message message = new Message();
                message.obj = "";
                resolver.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Every status code lands here, errors included, and the body is forwarded
                // regardless, so the resolver must judge success from the JSON.
                Log.d(TAG, "http code: " + response.code());
                // string() reads the whole body, and it can be read only once per response.
                String json = response.body().string();
                Message msg = new Message();
                msg.obj = json;
                resolver.sendMessage(msg);
            }
        });
    }

}
