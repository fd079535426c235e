/*
 * Posts encrypted form requests to a backend whose host comes from a system property, and turns
 * its JSON envelope into list, model or string results. Each query method first stores an adapter
 * in mRequestListener, then calls realRequest. realRequest encrypts the parameters, signs the
 * request with the saved token and a timestamp, and enqueues it. The reply is posted to a
 * main-thread Handler, which checks code and passes data and msg to whichever adapter
 * mRequestListener holds at that moment. A later call therefore replaces the receiver of any
 * earlier reply that is still pending.
 */
package com.briterel.heshanghui.myhttp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.LiuliangkaConstant;
import com.briterel.heshanghui.util.DesUtils;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LD_StringUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiuLiangKaRequest {

    /**
     * The system property backend.card overrides the default host. url arguments are appended to
     * it directly, so exactly one of the two must supply the separating slash.
     */
    private final String HOST = System.getProperty("backend.card", "https://api.flowcard.example/");

    private OnRequestListener mRequestListener;
    private static final String TAG = "LiuLiangKaRequest";

    /**
     * Runs on the main Looper, so the adapters, and through them the caller's listeners, are
     * called on the UI thread.
     */
    private Handler mHandler1 = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String responseStr = msg.obj.toString();
            LogUtil.d(TAG, "流量卡responseStr:" + responseStr);
            // onFailure posts an empty string, so this branch covers every network error.
            if (responseStr.equals("")) {
                if (mRequestListener != null) {
                    mRequestListener.onFail("请检查您的网络");
                }
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    int code = jsonObject.getInt("code");
                    // code 0 with a data key is success, and code 0 without data calls no listener
                    // at all. A missing msg on success throws JSONException, which ends in the
                    // parse-error failure.
                    if (code == 0) {
                        if (jsonObject.has("data")) {
                            String msgg = jsonObject.getString("msg");
                            mRequestListener.onSuccess(jsonObject.getString("data"), msgg);
                        }
                    } else {
                        // Any nonzero code is a failure; the server's msg is used when present,
                        // otherwise a fixed message.
                        if (jsonObject.has("msg")) {
                            mRequestListener.onFail(jsonObject.getString("msg"));
                        } else {
                            mRequestListener.onFail("请求失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mRequestListener.onFail("数据解析异常");
                }
            }
            return false;
        }
    });

    private void realRequest(String url, Map<String, ?> params) {

        String fullUrl = HOST + url;
        LogUtil.d(TAG, "url:" + fullUrl);
        LogUtil.d(TAG, "params:" + params.toString());
        OkHttpClient okHttpClient = OkHttpManager.getInstance();

        FormBody.Builder builder = new FormBody.Builder();
        //加密
        JSONObject jsonObject = new JSONObject(params);
        String str = jsonObject.toString();
        String eStr = DesUtils.strEnc(str, LiuliangkaConstant.firstKeyLiuliangka, LiuliangkaConstant.secondKeyLiuliangka, LiuliangkaConstant.thirdkeyLiuliangka);
        builder.add("data", eStr);
        Log.d(TAG, "data:" + eStr);

        FormBody formBody = builder.build();
        // The same ts value feeds both the sign computation and the ts header, so the two must
        // stay in step.
        long ts = System.currentTimeMillis();
        String sign = sign(ts);
        // The token header and the token inside sign are both read from the same preference, with
        // an empty string as the default. versioncode falls back to an empty string when no
        // application instance exists yet.
        Request.Builder requestBuilder = new Request.Builder()
                .url(fullUrl)
                .post(formBody)
                .addHeader("token", LD_PreferencesUtil.getStringData("Token", ""))
                .addHeader("sign", sign)
                .addHeader("ts", ts + "")
                .addHeader("devicetype", "Android")
                .addHeader("versioncode", BaseApplication.getInstance() != null ? String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.getInstance())) : "");
        Request request = requestBuilder.build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.i("FAIL", "FAIL");
                Message message = new Message();
                message.obj = "";
                mHandler1.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d(TAG, "http code: " + response.code());
                // The body is forwarded whatever the HTTP status, so an error page that is not
                // JSON ends as a parse failure in the handler.
                String responseStr = response.body().string();

                Message message = new Message();
                message.obj = responseStr;
                mHandler1.sendMessage(message);
            }
        });
    }

    /**
     * Expects data to be a JSON array. Each element is read back as a string and converted to t by
     * Gson, in order, and an empty array passes an empty list to success along with msg.
     */
    public <T> void queryList(String url, final Class<T> t, Map<String, ?> params, final OnQueryListListener2<T> queryListListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object jsonStr, String msg) {
                try {
                    Log.d(TAG, "onSuccess: ");
                    List<T> lists = new ArrayList<T>();

                    JSONArray jsa = new JSONArray(jsonStr.toString());

                    for (int i = 0; i < jsa.length(); i++) {
                        Gson gson = new Gson();
                        String json = jsa.getString(i);
                        T t1 = gson.fromJson(json, t);
                        lists.add(t1);
                    }
                    queryListListener.success(lists, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    queryListListener.fail("解析失败");
                }
            }

            @Override
            public void onLogin(String msg) {
                queryListListener.login(msg);
            }

            @Override
            public void onFail(String msg) {
                queryListListener.fail(msg);
            }
        };
        realRequest(url, params);
    }

    /**
     * Converts the whole data string into one t. A JsonSyntaxException reports failure and returns
     * before success can be called.
     */
    public <T> void queryModel(String url, final Class<T> t, Map<String, ?> params, final OnQueryModelListener<T> queryModelListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object jsonStr, String msg) {
                Gson gson = new Gson();
                T lists;
                try {
                    lists = gson.fromJson(jsonStr.toString(), t);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    queryModelListener.fail("解析失败");
                    return;
                }
                queryModelListener.success(lists);
            }

            @Override
            public void onLogin(String msg) {
                queryModelListener.login(msg);
            }

            @Override
            public void onFail(String msg) {
                queryModelListener.fail(msg);
            }
        };
        realRequest(url, params);
    }

    /**
     * Passes data through as text together with the envelope's msg.
     */
    public void queryString(String url, Map<String, ?> params, final OnQueryStringListener queryStringListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object responseObj, String msg) {
                queryStringListener.success(responseObj.toString(), msg);
            }

            @Override
            public void onLogin(String msg) {
                queryStringListener.login(msg);
            }

            @Override
            public void onFail(String msg) {
                queryStringListener.fail(msg);
            }
        };
        realRequest(url, params);
    }

    public interface OnQueryListListener2<T> {
        void login(String msg);

        void fail(String error_msg);

        void success(List<T> list, String msg);
    }

    public interface OnQueryModelListener<T> {
        void login(String msg);

        void fail(String error_msg);

        void success(T t);
    }

    public interface OnQueryStringListener {
        void login(String msg);

        void fail(String error_msg);

        void success(String string, String msg);
    }

    /**
     * Internal adapter between the handler and the typed listeners; each query method supplies its
     * own implementation.
     */
    public interface OnRequestListener {
        void onSuccess(Object responseObj, String msg);

        void onLogin(String msg);

        void onFail(String msg);
    }

    /**
     * Puts token and the secret-prefixed ts into a map and sorts the keys, which places token
     * before ts. It joins them as key=value pairs with & and hashes the text with
     * LD_StringUtil.getMD5. For token abc and ts 1000, the hashed text is token=abc&ts= followed
     * by the secret and then 1000.
     */
    private String sign(long ts) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", LD_PreferencesUtil.getStringData("Token", ""));
        map.put("ts", LiuliangkaConstant.secret + ts);
        Object[] key = map.keySet().toArray();
        Arrays.sort(key);
        StringBuffer sbf = new StringBuffer();
        // Every key except the last gets a trailing &, so the joined text ends without a
        // separator; with exactly two keys the loop runs once.
        for (int i = 0; i < key.length - 1; i++) {
            sbf.append(key[i].toString() + "=" + map.get(key[i]) + "&");
        }
        sbf.append(key[key.length - 1].toString() + "=" + map.get(key[key.length - 1]));
        return LD_StringUtil.getMD5(sbf.toString().getBytes());
    }

}
