/*
 * Wraps OkHttp so screens can post a form or send a GET and get back a parsed model, a list of
 * models, or a bare success or failure. Each public method stores a listener in mRequestListener
 * and starts an asynchronous call. The OkHttp callback hands the response text, or an empty string
 * on network failure, to one of three Handlers. The Handler checks the JSON envelope on the Looper
 * thread and calls the stored listener, which converts the payload with Gson. The keyword and
 * listener fields are shared by all calls on one instance, so each instance expects one request at
 * a time.
 */
package com.briterel.heshanghui.myhttp;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.briterel.heshanghui.util.LogUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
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

/**
 * 封装过的OKhttp3
 *
 * @param <T> 依据返回请求，生成相对的实体类
 */
public class NetRequest<T> {
    private static final String TAG = "NetRequest";
    /**
     * Base prefixed to relative urls by the three- and four-argument requestUrl and by
     * requestGetUrl when urlType is true; read from the backend.service system property, with a
     * fallback.
     */
    private String HOST = System.getProperty("backend.service", "http://service.example/wx/lljzy/wifi/");
    /**
     * Key whose value is handed to the listener in place of the whole reply; empty means the whole
     * text is passed. Set by queryModel with keyWord and by queryList and never cleared, so later
     * calls on the same instance still use it.
     */
    private String keyword = "";
    /**
     * Replaced by every public method before its request starts and read only when the reply
     * arrives. If a second call starts before the first reply, both replies reach the newer
     * listener.
     */
    private OnRequestListener mRequestListener;
    /**
     * 判断OK字段的Handler
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // The empty string is what onFailure posts, and it leads to the network message below.
            String json = message.obj.toString();
            LogUtil.d(TAG + ":", "handleMessage: " + json);
            if (json != null && !json.equals("")) {
                try {
                    JSONObject object = new JSONObject(json);
                    // getBoolean throws when OK is missing, which ends in the parse error message.
                    // Example: {"OK":true,"user":{...}} with keyword "user" passes the user
                    // JSONObject on.
                    if (object.getBoolean("OK")) {
                        if (keyword.equals("")) {
                            mRequestListener.onSuccess(json);
                        } else {
                            Object data;
                            // get returns a JSONObject, a JSONArray or a plain value; listeners
                            // call toString to get JSON text back for Gson.
                            data = object.get(keyword);
                            mRequestListener.onSuccess(data);
                        }
                    } else {
                        if (object.has("msg")) {
                            mRequestListener.onFail(object.getString("msg"));
                        } else {
                            mRequestListener.onFail("请求失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mRequestListener.onFail("数据解析异常");
                }
            } else {
                if (mRequestListener != null) {
                    mRequestListener.onFail("请检查您的网络");
                }
            }
            // Returning false lets the Handler's own handleMessage run too, which the base Handler
            // leaves empty.
            return false;
        }
    });
    /**
     * 判断success字段的Handler
     */
    Handler mHandler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            String json = message.obj.toString();
            LogUtil.d(TAG + ":", "handleMessage: " + json);
            if (json != null && !json.equals("")) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.getBoolean("success")) {
                        mRequestListener.onSuccess(json);
                    } else {
                        if (object.has("msg")) {
                            mRequestListener.onFail(object.getString("msg"));
                        } else {
                            mRequestListener.onFail("请求失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mRequestListener.onFail("数据解析异常");
                }
            } else {
                if (mRequestListener != null) {
                    mRequestListener.onFail("请检查您的网络");
                }
            }

            return false;
        }
    });
    /**
     * 外层带status/data包装的Handler，data里可能是OK或success字段
     */
    Handler mHandler3 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            String json = message.obj.toString();
            LogUtil.d(TAG + ":", "handleMessage:3 "+json );
            if (json != null && !json.equals("")) {
                try {
                    JSONObject object = new JSONObject(json);
                    // Order matters: status 1 fails with err before data is looked at. getInt
                    // throws when status is missing, which gives the parse error message.
                    if((object.getInt("status")==1)){
                        mRequestListener.onFail(object.getString("err"));
                    }else if(object.has("data")){
                        // data is read as a string and parsed again as its own object; keyword and
                        // the OK/success flags are looked up in this inner object.
                        JSONObject object1 = new JSONObject(object.getString("data"));



                        // OK is tested before success, so an inner object holding both follows the
                        // OK branch.
                        if (object1.has("OK")) {
                            {

                                if(object1.getBoolean("OK")){
                                    if (keyword.equals("")) {
                                        // With no keyword the listener gets the inner data text,
                                        // not the outer wrapper. Example:
                                        // {"status":0,"data":{"OK":true,"list":[...]}} with
                                        // keyword "list" sends the JSONArray.
                                        mRequestListener.onSuccess(object.getString("data"));
                                    } else {
                                        Object data;
                                        data = object1.get(keyword);
                                        mRequestListener.onSuccess(data);
                                    }
                                }else{
                                    if (object1.has("msg")) {
                                        mRequestListener.onFail(object1.getString("msg"));
                                    } else {
                                        mRequestListener.onFail("请求失败");
                                    }
                                }

                            }
                        }else if(object1.has("success")){
                            if(object1.getBoolean("success")){
                                if (keyword.equals("")) {
                                    mRequestListener.onSuccess(object.getString("data"));
                                } else {
                                    Object data;
                                    data = object1.get(keyword);
                                    mRequestListener.onSuccess(data);
                                }
                            }else{
                                // No has check here: a failed reply without msg makes getString
                                // throw, giving the parse error message.
                                mRequestListener.onFail( object1.getString("msg"));
                            }
                        }

                    }else{
                        // Reached when status is not 1 and there is no data key.
                        mRequestListener.onFail( "数据请求失败，请稍后再试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mRequestListener.onFail("数据解析异常");
                }
            } else {
                if (mRequestListener != null) {
                    mRequestListener.onFail("请检查您的网络");

                }
            }
            return false;
        }
    });

    /**
     * Posts to HOST + url and reads the reply through mHandler (OK field), using whatever keyword
     * is currently set.
     */
    public void queryModel(String url, final Class<T> clazz, Map<String, Object> map, final OnQueryModelListener<T> queryModelListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object data) {
                // Gson maps the delivered text onto clazz; with an empty keyword that text is the
                // whole reply, OK field included.
                queryModelListener.success(new Gson().fromJson(data.toString(), clazz));
            }

            @Override
            public void onFail(String msg) {
                queryModelListener.fail(msg);
            }
        };
        requestUrl(url, map, mRequestListener);

    }

    /**
     * 单个bean
     */
    public void queryModel(String url, final Class<T> clazz, Map<String, Object> map, int errType, final OnQueryModelListener<T> queryModelListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object data) {
                queryModelListener.success(new Gson().fromJson(data.toString(), clazz));
            }

            @Override
            public void onFail(String msg) {
                queryModelListener.fail(msg);
            }
        };
        requestUrl(url, map);
    }

    /**
     * Sets keyword, then posts through the two-argument requestUrl, so mHandler3 looks the key up
     * inside data.
     */
    public void queryModel(String url, final Class<T> clazz, Map<String, Object> map,
                           String keyWord, final OnQueryModelListener<T> queryModelListener) {
        keyword = keyWord;
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object data) {
                queryModelListener.success(new Gson().fromJson(data.toString(), clazz));
            }

            @Override
            public void onFail(String msg) {
                queryModelListener.fail(msg);
            }
        };
        requestUrl(url, map);
    }

    /**********************************数据上传接口********************************************/
    /**********************************数据上传接口********************************************/
    /**********************************数据上传接口********************************************/
    /**********************************数据上传接口********************************************/
    /**********************************数据上传接口********************************************/

    /**
     * 数据上传
     */
    public void upLoadData(String url, Class<T> clazz, Map<String, Object> map, final OnUploadListener uploadListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object data) {
                uploadListener.success();
            }

            @Override
            public void onFail(String msg) {
                uploadListener.fail(msg);
            }
        };
        requestUrl(url, map, mRequestListener);
    }

    /**
     * 数据上传
     */
    public void upLoadData(String url, Map<String, Object> map, final OnUploadListener uploadListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object data) {
                uploadListener.success();
            }

            @Override
            public void onFail(String msg) {
                uploadListener.fail(msg);
            }
        };
        requestUrl(url, map);
    }

    /**
     * GET请求路线
     */

    public void queryGet(String url, Map<String, Object> map, boolean type, final OnUploadListener uploadListener) {

        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object data) {
                uploadListener.success();
            }

            @Override
            public void onFail(String msg) {
                uploadListener.fail(msg);
            }
        };
        requestGetUrl(url, map, type, uploadListener);
    }

    /**********************************数据查询接口********************************************/
    /**********************************数据查询接口********************************************/
    /**********************************数据查询接口********************************************/
    /**********************************数据查询接口********************************************/
    /**********************************数据查询接口********************************************/

    public void queryList(String url, String keyWord, final Class<T> clazz, Map<String, Object> map, final OnQueryListListener<T> queryListListener) {
        this.keyword = keyWord;//注意这里需要指定JSONObject里边的key值
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object data) {
                JSONArray array;
                List<T> list;
                try {
                    list = new ArrayList<T>();

                    // Example: reply {"OK":true,"rows":[{...},{...}]} with keyWord "rows" yields
                    // two T items; an empty array gives an empty list, not a failure.
                    array = new JSONArray(data.toString());
                    for (int i = 0; i < array.length(); i++) {
                        // Each element's text is mapped on its own, so one element Gson cannot map
                        // fails the whole call.
                        T t = new Gson().fromJson(array.getString(i), clazz);
                        list.add(t);
                    }
                    queryListListener.success(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached when the keyed value is not a JSON array.
                    queryListListener.fail("解析失败");
                }

            }

            @Override
            public void onFail(String msg) {
                queryListListener.fail(msg);
            }
        };
        requestUrl(url, keyWord, map, mRequestListener);
    }

    /**
     * Same list parsing, but the request goes through the two-argument requestUrl, so mHandler3
     * finds keyWord inside data. errType is not read.
     */
    public void queryList(String url, String keyWord, final Class<T> clazz, Map<String, Object> map, int errType, final OnQueryListListener<T> queryListListener) {
        this.keyword = keyWord;//注意这里需要指定JSONObject里边的key值
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object data) {
                JSONArray array;
                List<T> list;
                try {
                    list = new ArrayList<T>();

                    array = new JSONArray(data.toString());
                    for (int i = 0; i < array.length(); i++) {
                        T t = new Gson().fromJson(array.getString(i), clazz);
                        list.add(t);
                    }
                    queryListListener.success(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    queryListListener.fail("解析失败");
                }

            }

            @Override
            public void onFail(String msg) {
                queryListListener.fail(msg);
            }
        };
        requestUrl(url, map);
    }

    /*********************************网络访问接口*********************************************/
    /*********************************网络访问接口*********************************************/
    /*********************************网络访问接口*********************************************/
    /*********************************网络访问接口*********************************************/
    /*********************************网络访问接口*********************************************/

    /**
     * POST表单请求
     *
     * @param url             网络请求url
     * @param map             网络请求参数
     * @param requestListener 请求接口的回调
     */
    private void requestData(final String url, Map<String, Object> map, final OnRequestListener requestListener) {
        OkHttpClient okHttpClient = new OkHttpClient();

        FormBody.Builder mFormBuilder = new FormBody.Builder();

        // map must not be null. Each value is turned into text with "" + value, so a null value is
        // sent as the text null.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            mFormBuilder.add(entry.getKey(), "" + entry.getValue());
        }
        FormBody formBody = mFormBuilder.build();
        long timeStamp = System.currentTimeMillis() / 1000;

        final Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once; the callbacks run on an OkHttp worker thread, so results are
        // sent to the Handler, not to the listener directly.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.i("FAIL", "FAIL");
                // A network failure is passed on as an empty string, which the Handler reports as
                // a connectivity problem.
                Message message = new Message();
                message.obj = "";
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whatever the HTTP status is; an error page that is not JSON
                // ends in the parse error message.
                String responseData = response.body().string();
                Message message = new Message();
                message.obj = responseData;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * POST表单请求，url拼接在HOST之后
     *
     * @param url             网络请求相对url
     * @param map             网络请求参数
     * @param requestListener 请求接口的回调
     */
    private void requestUrl(String url, Map<String, Object> map, final OnRequestListener requestListener) {
        // The relative url is joined to HOST by plain string concatenation.
        final String urls = HOST + url;
        OkHttpClient okHttpClient = new OkHttpClient();

        FormBody.Builder mFormBuilder = new FormBody.Builder();

        for (Map.Entry<String, Object> entry : map.entrySet()) {
            mFormBuilder.add(entry.getKey(), "" + entry.getValue());
        }
        FormBody formBody = mFormBuilder.build();

        final Request request = new Request.Builder()
                .url(urls)
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.i("FAIL", "FAIL");
                Message message = new Message();
                message.obj = "";
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                Message message = new Message();
                message.obj = responseData;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Same request as the three-argument version; queryList uses it after setting keyword, and
     * mHandler reads that field.
     */
    private void requestUrl(String url, String keyWord, Map<String, Object> map, final OnRequestListener requestListener) {

        final String urls = HOST + url;
        OkHttpClient okHttpClient = new OkHttpClient();

        FormBody.Builder mFormBuilder = new FormBody.Builder();

        for (Map.Entry<String, Object> entry : map.entrySet()) {
            mFormBuilder.add(entry.getKey(), "" + entry.getValue());
        }
        FormBody formBody = mFormBuilder.build();
        long timeStamp = System.currentTimeMillis() / 1000;

        final Request request = new Request.Builder()
                .url(urls)
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.i("FAIL", "FAIL");
                Message message = new Message();
                message.obj = "";
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                Message message = new Message();
                message.obj = responseData;
                mHandler.sendMessage(message);
            }
        });
    }
    /**
     * Base comes from the backend.appapi system property, with a fallback. Replies go to
     * mHandler3, and the listener is taken from the field that the caller has just set.
     */
    private void requestUrl(String url, Map<String, Object> map) {
        final String urls = System.getProperty("backend.appapi", "https://appapi.example/") + url;
        OkHttpClient okHttpClient = new OkHttpClient();

        FormBody.Builder mFormBuilder = new FormBody.Builder();
        // Logs every parameter before sending.
        LogUtil.d(TAG, "requestUrl: "+map.toString() );
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            mFormBuilder.add(entry.getKey(), "" + entry.getValue());
        }
        FormBody formBody = mFormBuilder.build();
        long timeStamp = System.currentTimeMillis() / 1000;

        final Request request = new Request.Builder()

                .url(urls)
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.i("FAIL", "FAIL");
                Message message = new Message();
                message.obj = "";
                mHandler3.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                Message message = new Message();
                message.obj = responseData;
                mHandler3.sendMessage(message);

                LogUtil.d("chenggong", "onResponse: "+responseData );
            }
        });
    }


    /**
     * 把参数以查询串形式拼接到url后
     */
    public static String getPinJie(String weburl, Map<String, Object> params) {
        Iterator<String> keys = params.keySet().iterator();
        Iterator<Object> values = params.values().iterator();
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        // The key and value iterators come from the same map and advance together, so the i-th key
        // is paired with the i-th value.
        for (int i = 0; i < params.size(); i++) {
            String encodeValue = null;
            try {
                encodeValue = URLEncoder.encode(String.valueOf(values.next()), "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            sb.append(keys.next()).append("=").append(encodeValue);
            if (i != params.size() - 1) {
                sb.append("&");
            }
        }
        return weburl + sb.toString();
    }

    /**
     * GET counterpart of requestUrl: parameters go into the query string, and urlType picks both
     * the base and the Handler.
     */
    private void requestGetUrl(String url, Map<String, Object> map, final boolean urlType, final OnUploadListener requestListener) {
        String urls;
        if (urlType) {
            urls = HOST + url;
        } else {
            urls = url;
        }
        String urlFinishPath = getPinJie(urls, map);
        LogUtil.d("NetRequest", "requestGetUrl: " + urlFinishPath);
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(urlFinishPath)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.i("FAIL", "FAIL");
                Message message = new Message();
                message.obj = "";
                // Failures always go to mHandler2, whatever urlType is; both Handlers give the
                // same network message for the empty string.
                mHandler2.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                Message message = new Message();
                message.obj = responseData;
                // true: relative to HOST, checked for OK by mHandler; false: url used as given,
                // checked for success by mHandler2.
                if (urlType) {
                    mHandler.sendMessage(message);
                } else {
                    mHandler2.sendMessage(message);
                }

            }
        });
    }

    /**
     * 网络请求的回调
     */
    public interface OnRequestListener {
        void onSuccess(Object data);

        void onFail(String msg);

    }

    /**
     * 上传接口，针对没有任何返回值的
     */
    public interface OnUploadListener {
        void success();

        void fail(String msg);
    }

    /**
     * 查询单个model的回调
     *
     * @param <T>
     */
    public interface OnQueryModelListener<T> {
        void success(T data);

        void fail(String msg);

    }


    /**
     * 查询list集合回调
     *
     * @param <T>
     */
    public interface OnQueryListListener<T> {
        void success(List<T> data);

        void fail(String msg);

    }
}
