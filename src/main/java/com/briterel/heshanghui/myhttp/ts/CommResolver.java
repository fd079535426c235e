/*
 * Interprets the JSON envelope of a response on the main thread and forwards the outcome to
 * whichever listener was set last. An empty payload means the network call failed. Otherwise a
 * code of 0 means success and any other code means failure, with the msg field used as the message
 * when it is present. Each of the three set methods wraps a caller's typed listener in a
 * RequestListener that converts data to a list, a model or a string, so one of them must run
 * before a message arrives.
 */
package com.briterel.heshanghui.myhttp.ts;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

public class CommResolver extends Resolver {
    @Override
    public void handMessage(Message msg) {
        String json = msg.obj.toString();
        if (json.equals("")) {
            requestListener.onFail("请检查您的网络");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String dataStr = "";
                // getInt throws if code is missing or not numeric, which sends control to the
                // parse-failure branch below.
                if (jsonObject.getInt("code") == 0) {
                    // With code 0 and no data key, success is reported with empty data.
                    if (jsonObject.has("data")) {
                        // getString coerces an array or object under data into its JSON text,
                        // which is what toList and toModel expect.
                        dataStr = jsonObject.getString("msg");
                        requestListener.onSuccess(jsonObject.getString("data"), dataStr);
                    } else {
                        // optString yields "" when msg is absent, so this branch never throws.
                        requestListener.onSuccess("", jsonObject.optString("msg"));
                    }
                } else {
                    if (jsonObject.has("msg")) {
                        requestListener.onFail(jsonObject.getString("msg"));
                    } else {
                        // For example, {"code":1} has no msg, so the fixed fallback text is
                        // reported.
                        requestListener.onFail("请求失败");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                requestListener.onFail("数据解析异常");
            }

        }
    }

    /**
     * Holds only the adapter from the most recent set call, and a later set replaces it. It stays
     * null until one of them runs.
     */
    IRequest.RequestListener requestListener;

    @Override
    public <T> void setOnListListener(final Class<T> clazz, final IRequest.OnListListener<T> listener) {
        requestListener = new IRequest.RequestListener() {
            @Override
            public void onSuccess(Object data, String result) {
                // If data is not a JSON array, toList returns an empty list; a code-0 reply
                // without data gives "" and so an empty list.
                listener.success(toList(clazz, data.toString()), result);
            }

            // Login notices are dropped here, and handMessage never calls onLogin in any case.
            @Override
            public void onLogin(String msg) {
            }

            @Override
            public void onFail(String msg) {
                listener.fail(msg);
            }
        };
    }

    @Override
    public <T> void setOnModelListener(final Class<T> clazz, final IRequest.OnModelListener<T> listener) {
        requestListener = new IRequest.RequestListener() {
            @Override
            public void onSuccess(Object data, String result) {
                // Gson gives null for an empty string, so a success without data reaches the
                // listener as null.
                listener.success(toModel(clazz, data.toString()));
            }

            @Override
            public void onLogin(String msg) {
            }

            @Override
            public void onFail(String msg) {
                listener.fail(msg);
            }
        };
    }

    @Override
    public void setOnStringListener(final IRequest.OnStringListener listener) {
        requestListener = new IRequest.RequestListener() {
            @Override
            public void onSuccess(Object data, String result) {
                // The raw data text is passed on, with the server msg as the result.
                listener.success(data.toString(), result);
            }

            @Override
            public void onLogin(String msg) {
                listener.login(msg);
            }

            @Override
            public void onFail(String msg) {
                listener.fail(msg);
            }
        };
    }
}
