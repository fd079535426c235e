/*
 * Sends GET requests to a fixed HTTPS base path, with the given parameters as the query string,
 * then passes the body to a main-thread Handler that reads a nested data object and its
 * error_code. requestGet stores a wrapper listener in the shared requestListener field before it
 * starts the call. The handler reports through whichever listener that field holds when the reply
 * arrives. A network failure and unparseable JSON both end in onFail.
 */
package com.briterel.heshanghui.myhttp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.briterel.heshanghui.util.LogUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DouYinRequest {

    /**
     * Every requestGet call replaces this field, and the handler reads it only when a reply is
     * delivered, so the listener set most recently receives the result.
     */
    public OnRequestListener requestListener;

    /**
     * Bound to the main Looper so listener callbacks run on the UI thread, even though OkHttp
     * delivers replies on its own worker thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String responseStr = (String) msg.obj;
            // An empty string is the marker that onFailure posts, so that case goes straight to
            // onFail.
            if (!responseStr.equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    // data is read as a string and parsed a second time, so it must hold JSON
                    // object text or a nested object. A missing data or error_code key throws
                    // JSONException and ends in the generic failure message.
                    JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                    String errCode = dataObject.getString("error_code");
                    if (errCode.equals("0")) {
                        //授权成功
                        requestListener.onSuccess(dataObject);
                    } else if (errCode.equals("-2")) {
                        //您取消授权
                        requestListener.onFail("您取消授权");
                    } else if (errCode.equals("-1")) {
                        //糟糕，发生了未知的错误
                        requestListener.onFail("糟糕，发生了未知的错误");
                    } else {
                        //错误
                        requestListener.onFail(dataObject.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    requestListener.onFail("请求出错啦");
                }
            } else {
                requestListener.onFail("请求出错啦");
            }
            return false;
        }
    });

    public void requestGet(String url, final HashMap<String, Object> params, final OnGetListener getListener) {
        requestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object responseObj) {
                getListener.onSuccess(responseObj.toString());
            }

            @Override
            public void onFail(String msg) {
                getListener.onFail(msg);
            }
        };
        requestUrl(url, params);
    }

    private void requestUrl(String url, HashMap<String, Object> params) {
        Request.Builder builder = new Request.Builder();
        // The path is appended to a fixed base. Each value is turned into text with + "", so a
        // null value becomes the literal query value null.
        HttpUrl.Builder httpUrl = HttpUrl.parse("https://open.douyin.com/" + url).newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            httpUrl.addQueryParameter(entry.getKey(), entry.getValue() + "");
        }
        builder.url(httpUrl.build());

        Request request = builder.build();

        OkHttpClient okHttpClient = new OkHttpClient();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Posting an empty string instead of the exception lets the handler treat every
                // network failure as one case.
                Message message = new Message();
                message.obj = "";
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                if (responseStr != null){
                    Message message = new Message();
                    message.obj = responseStr;
                    handler.sendMessage(message);
                    LogUtil.d("DouYin","onResponse: "+responseStr);
                }

            }
        });
    }

    public interface OnGetListener {
        void onSuccess(Object response);

        void onFail(String msg);
    }

    public interface OnRequestListener {
        void onSuccess(Object response);

        void onFail(String msg);
    }

}
