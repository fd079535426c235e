/*
 * Wraps OkHttp calls to a single backend host. Each public method first stores an adapter in
 * mRequestListener, then calls a private builder that posts a form or multipart body, usually with
 * the parameters encrypted by DesUtils into the field ParmGet. When sign returns a value, the
 * request also carries token, sign and ts headers. The OkHttp callback runs on a worker thread and
 * hands the raw body, or "" on failure, to one of four main-looper Handlers; these read status and
 * call onSuccess, onFail or onLogin, and the adapter then turns the payload into a Gson model, a
 * list or plain text. mRequestListener and keyword are single fields, so one instance serves one
 * request at a time; starting a second request before the first reply arrives sends that reply to
 * the newer listener.
 */
package com.briterel.heshanghui.myhttp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.LiuliangkaConstant;
import com.briterel.heshanghui.util.DesUtils;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LD_StringUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is fixed when the instance is created, so a NewNetRequest<User> can only parse User models or
 * lists of User; the string, upload and listener-only methods never use T.
 */
public class NewNetRequest<T> {

    private final static String TAG = "NewNetRequest";
    /**
     * Read from the backend.main system property, with a fixed fallback. URLs are built by plain
     * concatenation, HOST + urlPrefix, so with prefix "user/info" the joining slash has to come
     * from HOST or from the prefix; nothing here inserts one.
     */
    private String HOST = System.getProperty("backend.main", "https://api.example/");
    /**
     * Overwritten by every public method just before it sends. The handlers always call whichever
     * adapter was installed last, not necessarily the one belonging to the request whose reply is
     * being handled.
     */
    private OnRequestListener mRequestListener;
    /**
     * Handler for the plain and file-upload builders. It is bound to the main looper, so every
     * listener call it makes runs on the UI thread even though OkHttp delivers results on its own
     * worker thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // obj is always a String here: the response body text, or "" when the call failed or
            // its body could not be read.
            String result = msg.obj.toString();
            LogUtil.d(TAG, result);
            // "" stands for any transport failure, so it maps to a fixed network-error message; a
            // successful response whose body is truly empty is reported the same way.
            if (result.equals("")) {//empty response
                if (mRequestListener != null) {
                    mRequestListener.onFail("\u7f51\u7edc\u8bf7\u6c42\u5f02\u5e38");
                }
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // status is required. A body without it, or a body that is not a JSON object
                    // (for example an HTML error page, since OkHttp passes on the body for every
                    // HTTP code), throws JSONException and ends in the parse-error onFail below.
                    if (jsonObject.getInt("status") == 0) {//success
                        if (jsonObject.has("data")) {//carries data
                            // getString also returns a nested object or array as its JSON text, so
                            // adapters can re-parse it. err must exist as well; if it is missing,
                            // getString throws and the parse-error path runs instead of onSuccess.
                            mRequestListener.onSuccess(jsonObject.getString("data"), jsonObject.getString("err"));
                        } else {//no data
                            mRequestListener.onSuccess("", jsonObject.getString("err"));
                        }
                    } else if (jsonObject.getInt("status") == 1) {//failure
                        // With status 1 but no err field, none of the listener's methods is called
                        // for this reply.
                        if (jsonObject.has("err")) {
                            mRequestListener.onFail(jsonObject.getString("err"));
                        }
                    } else {//login error
                        // Any status other than 0 or 1, such as 2 or -1, counts as a session
                        // problem. The stored account is cleared first, and only then is onLogin
                        // called, again only when err is present.
                        BaseApplication.exitAccount();
                        if (jsonObject.has("err")) {
                            mRequestListener.onLogin(jsonObject.getString("err"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached for malformed JSON and for any field read with getInt or getString
                    // above that is missing; the listener gets a fixed parse-error message instead
                    // of the exception.
                    mRequestListener.onFail("\u6570\u636e\u89e3\u6790\u5f02\u5e38");
                }

            }

            // Returning false lets Handler.handleMessage run as well; it is not overridden here,
            // so that adds nothing.
            return false;
        }
    });

    /**
     * The Map is serialised to JSON and encrypted with the default keys by requestUrl, and the
     * reply passes through mHandler. The data value is then turned into one clazz instance by
     * Gson, on the main thread.
     */
    public void queryModel(String urlPrefix, final Class<T> clazz, Map<String, Object> parm, final OnQueryModelListener<T> queryModelListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object result, String errorMessage) {
                // result is the raw data text chosen by mHandler; for example {"id":3} becomes a
                // clazz instance whose id is 3. When the reply carried no data field, result is
                // "".
                queryModelListener.success(new Gson().fromJson(result.toString(), clazz));
            }

            @Override
            public void onLogin(String errorMessage) {
                queryModelListener.login(errorMessage);
            }

            @Override
            public void onFail(String errorMessage) {
                queryModelListener.fail(errorMessage);
            }
        };
        //send the request
        requestUrl(urlPrefix, parm);
    }

    /**
     * Same as the Map overload, except that parm is already JSON text and is encrypted exactly as
     * given. The caller therefore controls field order and formatting.
     */
    public void queryModel(String urlPrefix, final Class<T> clazz, String parm, final OnQueryModelListener<T> queryModelListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object result, String errorMessage) {
                queryModelListener.success(new Gson().fromJson(result.toString(), clazz));
            }

            @Override
            public void onLogin(String errorMessage) {
                queryModelListener.login(errorMessage);
            }

            @Override
            public void onFail(String errorMessage) {
                queryModelListener.fail(errorMessage);
            }
        };
        //send the request
        requestUrl(urlPrefix, parm);
    }

    /**
     * Sends parm as plain, unencrypted form fields through requestUrlNo. The reply's data is then
     * parsed with Gson, as in queryModel.
     */
    public void queryModelNo(String urlPrefix, final Class<T> clazz, Map parm, final OnQueryModelListener<T> queryModelListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object result, String errorMessage) {
                queryModelListener.success(new Gson().fromJson(result.toString(), clazz));
            }

            @Override
            public void onLogin(String errorMessage) {
                queryModelListener.login(errorMessage);
            }

            @Override
            public void onFail(String errorMessage) {
                queryModelListener.fail(errorMessage);
            }
        };
        //send the request
        requestUrlNo(urlPrefix, parm);
    }

    /**
     * For calls whose reply body does not matter. The result is ignored, and only the err text
     * that mHandler passed along is given to the listener as its message.
     */
    public void upLoadData(String urlPrefix, Map<String, Object> parm, final OnUploadListener uploadListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object result, String errorMessage) {
                uploadListener.success(errorMessage);
            }

            @Override
            public void onLogin(String errorMessage) {
                uploadListener.login(errorMessage);
            }

            @Override
            public void onFail(String errorMessage) {
                uploadListener.fail(errorMessage);
            }
        };
        //send the request
        requestUrl(urlPrefix, parm);
    }

    /**
     * ParmGet is encrypted with the Liuliangka key set and map is appended as plain extra fields.
     * The reply goes through mHandler1, whose success payload depends on the keyword field; this
     * method does not set keyword, so the value left by an earlier queryList call still applies.
     */
    public void upLoadDataLiuliangKa(String urlPrefix, Map<String, Object> map, String parm, final OnUploadListener uploadListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object result, String errorMessage) {
                uploadListener.success(errorMessage);
            }

            @Override
            public void onLogin(String errorMessage) {
                uploadListener.login(errorMessage);
            }

            @Override
            public void onFail(String errorMessage) {
                uploadListener.fail(errorMessage);
            }
        };
        //send the request
        requestUrlLiuliangka(urlPrefix, parm, map);
    }

    /**
     * The field to pull out of the decoded data object in mHandler1, mHandlerjm and mHandler2; ""
     * means pass on the whole object. Only queryList with a keyword and queryListjm assign it, and
     * nothing resets it, so later calls on the same instance reuse the last value.
     */
    private String keyword = "";

    /**
     * The reply goes through mHandler1, which picks data's keyword field. That field must be a
     * JSON array: each element is converted by Gson, and the list is delivered with data's msg. No
     * extra form fields are needed, hence the empty map passed below.
     */
    public void queryList(String urlPrefix, final Class<T> clazz, String keyword, String parm, final OnQueryListListener2<T> queryListListener) {
        this.keyword = keyword;
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object result, String errorMessage) {
                try {
                    List<T> list = new ArrayList<T>();
                    // keyword must be non-empty, because with "" mHandler1 passes the whole data
                    // object, which is not an array and fails here. For example, data
                    // {"result":true,"items":[{"a":1},{"a":2}],"msg":"ok"} with keyword "items"
                    // arrives as the array text and yields two clazz instances plus msg "ok".
                    JSONArray array = new JSONArray(result.toString());
                    for (int i = 0; i < array.length(); i++) {
                        // getString on an array element returns the element's JSON text, which is
                        // what Gson parses; an element that is a plain number or string is passed
                        // to Gson in text form in the same way.
                        list.add(new Gson().fromJson(array.getString(i), clazz));
                    }
                    queryListListener.success(list, errorMessage);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An empty result or a non-array value ends here with a fixed parse-failure
                    // message instead of success.
                    queryListListener.fail("\u89e3\u6790\u5931\u8d25");
                }
            }

            @Override
            public void onLogin(String errorMessage) {
                queryListListener.login(errorMessage);
            }

            @Override
            public void onFail(String errorMessage) {
                queryListListener.fail(errorMessage);
            }
        };
        //send the request
        requestUrlLiuliangka(urlPrefix, parm, new HashMap<String, Object>());
    }

    /**
     * Same list parsing as queryList, but the request goes through requestUrlLiuliangkajm and the
     * reply through mHandlerjm. There, data arrives encrypted and is decrypted with the Liuliangka
     * keys before keyword is looked up.
     */
    public void queryListjm(String urlPrefix, final Class<T> clazz, String keyword, String parm, final OnQueryListListener2<T> queryListListener) {
        this.keyword = keyword;
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object result, String errorMessage) {
                try {
                    List<T> list = new ArrayList<T>();
                    JSONArray array = new JSONArray(result.toString());
                    for (int i = 0; i < array.length(); i++) {
                        list.add(new Gson().fromJson(array.getString(i), clazz));
                    }
                    queryListListener.success(list, errorMessage);
                } catch (JSONException e) {
                    e.printStackTrace();
                    queryListListener.fail("\u89e3\u6790\u5931\u8d25");
                }
            }

            @Override
            public void onLogin(String errorMessage) {
                queryListListener.login(errorMessage);
            }

            @Override
            public void onFail(String errorMessage) {
                queryListListener.fail(errorMessage);
            }
        };
        //send the request
        requestUrlLiuliangkajm(urlPrefix, parm, new HashMap<String, Object>());
    }

    /**
     * String twin of upLoadData(Map): parm is encrypted exactly as given with the default key set,
     * and the listener receives only the reply's err text.
     */
    public void upLoadData(String urlPrefix, String parm, final OnUploadListener uploadListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object result, String errorMessage) {
                uploadListener.success(errorMessage);
            }

            @Override
            public void onLogin(String errorMessage) {
                uploadListener.login(errorMessage);
            }

            @Override
            public void onFail(String errorMessage) {
                uploadListener.fail(errorMessage);
            }
        };
        //send the request
        requestUrl(urlPrefix, parm);
    }

    /**
     * Unlike the keyword variants, the reply goes through mHandler, so data itself must be the
     * JSON array. The listener gets only the list: for example, data [{"a":1}] gives a list of
     * one.
     */
    public void queryList(String urlPrefix, final Class<T> clazz, Map<String, Object> parm, final OnQueryListListener<T> queryListListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object result, String errorMessage) {
                try {
                    List<T> list = new ArrayList<T>();
                    // When the reply has no data field, mHandler passes "", which this constructor
                    // rejects, so the caller sees the parse-failure message rather than an empty
                    // list.
                    JSONArray array = new JSONArray(result.toString());
                    for (int i = 0; i < array.length(); i++) {
                        list.add(new Gson().fromJson(array.getString(i), clazz));
                    }
                    queryListListener.success(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    queryListListener.fail("\u89e3\u6790\u5931\u8d25");
                }
            }

            @Override
            public void onLogin(String errorMessage) {
                queryListListener.login(errorMessage);
            }

            @Override
            public void onFail(String errorMessage) {
                queryListListener.fail(errorMessage);
            }
        };
        //send the request
        requestUrl(urlPrefix, parm);
    }

    /**
     * parm1 is the JSON text encrypted into ParmGet and parm holds the extra plain fields. The
     * reply goes through mHandler1, and the text selected by keyword, or the whole data object
     * when keyword is "", goes to the listener.
     */
    public void queryStringLiuliangKa(String urlPrefix, final Map<String, Object> parm, String parm1, final OnQueryStringListener onQueryStringListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object result, String errorMessage) {
                // In mHandler1's OK branch, result may be a JSONObject or JSONArray taken from
                // data.get; toString turns it into its JSON text, so the listener always receives
                // a String.
                onQueryStringListener.success(result.toString());
            }

            @Override
            public void onLogin(String errorMessage) {
                onQueryStringListener.login(errorMessage);
            }

            @Override
            public void onFail(String errorMessage) {
                onQueryStringListener.fail(errorMessage);
            }
        };
        requestUrlLiuliangka(urlPrefix, parm1, parm);
    }

    /**
     * Same as queryStringLiuliangKa, but replies go through mHandlerjm, which decrypts data before
     * keyword is applied.
     */
    public void queryStringLiuliangKajm(String urlPrefix, final Map<String, Object> parm, String parm1, final OnQueryStringListener onQueryStringListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object result, String errorMessage) {
                onQueryStringListener.success(result.toString());
            }

            @Override
            public void onLogin(String errorMessage) {
                onQueryStringListener.login(errorMessage);
            }

            @Override
            public void onFail(String errorMessage) {
                onQueryStringListener.fail(errorMessage);
            }
        };
        requestUrlLiuliangkajm(urlPrefix, parm1, parm);
    }

    /**
     * Replies go through mHandler2, which skips both the result and OK checks: any data object
     * under status 0 counts as success.
     */
    public void queryStringLiuliangKa2(String urlPrefix, final Map<String, Object> parm, String parm1, final OnQueryStringListener onQueryStringListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object result, String errorMessage) {
                onQueryStringListener.success(result.toString());
            }

            @Override
            public void onLogin(String errorMessage) {
                onQueryStringListener.login(errorMessage);
            }

            @Override
            public void onFail(String errorMessage) {
                onQueryStringListener.fail(errorMessage);
            }
        };
        requestUrlLiuliangka2(urlPrefix, parm1, parm);
    }


    /**
     * The map is encrypted with the default keys and the reply handled by mHandler. The listener
     * receives data's text, or "" when the reply carried no data.
     */
    public void queryString(String urlPrefix, final Map<String, Object> parm, final OnQueryStringListener onQueryStringListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object result, String errorMessage) {
                onQueryStringListener.success(result.toString());
            }

            @Override
            public void onLogin(String errorMessage) {
                onQueryStringListener.login(errorMessage);
            }

            @Override
            public void onFail(String errorMessage) {
                onQueryStringListener.fail(errorMessage);
            }
        };
        requestUrl(urlPrefix, parm);
    }

    /**
     * Plain-field counterpart of queryString: nothing is encrypted, and each map value is sent as
     * its text form.
     */
    public void queryStringNo(String urlPrefix, final Map<String, Object> parm, final OnQueryStringListener onQueryStringListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object result, String errorMessage) {
                onQueryStringListener.success(result.toString());
            }

            @Override
            public void onLogin(String errorMessage) {
                onQueryStringListener.login(errorMessage);
            }

            @Override
            public void onFail(String errorMessage) {
                onQueryStringListener.fail(errorMessage);
            }
        };
        requestUrlNo(urlPrefix, parm);
    }

    /**
     * Sends only the file, under the form-field name param, without ParmGet. The reply's data is
     * parsed into clazz through mHandler.
     */
    public void uploadFile(String urlPrefix, Class<T> clazz, File file, String param, final OnQueryModelListener<T> queryModelListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object result, String errorMessage) {
                queryModelListener.success(new Gson().fromJson(result.toString(), clazz));
            }

            @Override
            public void onLogin(String errorMessage) {
                queryModelListener.login(errorMessage);
            }

            @Override
            public void onFail(String errorMessage) {
                queryModelListener.fail(errorMessage);
            }
        };
        //send the request
        requestFileUrl(urlPrefix, file, param);
    }

    /**
     * Adds the map, encrypted as ParmGet, alongside the single file part; success reports only the
     * reply's err text.
     */
    public void uploadFile(String urlPrefix, File file, Map<String, Object> parm, String param, final OnUploadListener uploadListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object result, String errorMessage) {
                uploadListener.success(errorMessage);
            }

            @Override
            public void onLogin(String errorMessage) {
                uploadListener.login(errorMessage);
            }

            @Override
            public void onFail(String errorMessage) {
                uploadListener.fail(errorMessage);
            }
        };
        //send the request
        requestFileUrl(urlPrefix, file, parm, param);
    }

    /**
     * Same request as the listener-only uploadFile with a map, but data from the reply is parsed
     * by Gson into one clazz instance.
     */
    public void uploadFile(String urlPrefix, Class<T> clazz, File file, Map<String, Object> parm, String param, final OnQueryModelListener<T> queryModelListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object result, String errorMessage) {
                queryModelListener.success(new Gson().fromJson(result.toString(), clazz));
            }

            @Override
            public void onLogin(String errorMessage) {
                queryModelListener.login(errorMessage);
            }

            @Override
            public void onFail(String errorMessage) {
                queryModelListener.fail(errorMessage);
            }
        };
        //send the request
        requestFileUrl(urlPrefix, file, parm, param);
    }

    /**
     * Each path in file becomes one part named img followed by its 0-based index; for example, img
     * "pic" with two paths gives pic0 and pic1. The map is encrypted into ParmGet.
     */
    public void uploadFiles(String urlPrefix, List<String> file, Map<String, Object> parm, String param, final OnUploadListener uploadListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object result, String errorMessage) {
                uploadListener.success(errorMessage);
            }

            @Override
            public void onLogin(String errorMessage) {
                uploadListener.login(errorMessage);
            }

            @Override
            public void onFail(String errorMessage) {
                uploadListener.fail(errorMessage);
            }
        };
        //send the request
        requestFilesUrl(urlPrefix, file, parm, param);
    }

    /**
     * parm is already JSON text and is encrypted as given. Part names here use a 1-based index, so
     * img "pic" with two paths gives pic1 and pic2.
     */
    public void uploadFiles(String urlPrefix, List<String> file, String parm, String img, final OnUploadListener uploadListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object result, String errorMessage) {
                uploadListener.success(errorMessage);
            }

            @Override
            public void onLogin(String errorMessage) {
                uploadListener.login(errorMessage);
            }

            @Override
            public void onFail(String errorMessage) {
                uploadListener.fail(errorMessage);
            }
        };
        //send the request
        requestFilesUrl(urlPrefix, file, parm, img);
    }

    /**
     * Builds a multipart form with one file part. Unlike the other builders, it sends no ParmGet
     * field and adds no devicetype or versioncode headers on either branch.
     */
    private void requestFileUrl(String urlPrefix, File file, String param) {
        String url = HOST + urlPrefix;
        OkHttpClient okHttpClient = OkHttpManager.getInstance();
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/octet-stream");
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // The file is read when OkHttp writes the request on its worker thread, so it must still
        // exist then. A read failure at that point arrives through onFailure and is reported as
        // the empty-string network error.
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, file);
        builder.addFormDataPart(param, file.getName(), fileBody);

        RequestBody body = builder.build();
        // One timestamp feeds both sign and the ts header, so the two always agree; reading the
        // clock twice could give values a millisecond apart.
        long timestamp = System.currentTimeMillis();
        String sign1 = sign(timestamp);
        Request request;
        // The headerless form is used only when sign returns null.
        if (sign1 == null) {
            request = new Request.Builder().url(url).post(body).build();
        } else {
            // token is the saved Token preference, or "" when none is stored; sign reads the same
            // preference, so both use one value unless it changes in between.
            request = new Request.Builder()
                    .addHeader("token", LD_PreferencesUtil.getStringData("Token", ""))
                    .addHeader("sign", sign1).addHeader("ts", "" + timestamp)
                    .url(url).post(body).build();
        }
        Call call = okHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.i("FAIL", "FAIL");
                // Transport failures such as no connection, a timeout or a cancelled call post "",
                // so mHandler's empty-result branch produces the network message.
                Message message = new Message();
                message.obj = "";
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    // string() reads the whole body whatever the HTTP status. A read error here is
                    // folded into the same "" as a transport failure, so the listener still hears
                    // back.
                    String json = response.body().string();
                    Message message = new Message();
                    message.obj = json;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    Message message = new Message();
                    message.obj = "";
                    mHandler.sendMessage(message);
                }
            }

        });
    }

    /**
     * The file part comes first, then the map, serialised by JSONObject and encrypted with the
     * default keys, as the ParmGet part.
     */
    private void requestFileUrl(String urlPrefix, File file, Map<String, Object> parm, String param) {
        String url = HOST + urlPrefix;
        OkHttpClient okHttpClient = OkHttpManager.getInstance();

        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/octet-stream");

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, file);
        builder.addFormDataPart(param, file.getName(), fileBody);
        JSONObject jsonObject = new JSONObject(parm);

        // firstKey, secondKey and thirdkey form the default key set used by the non-Liuliangka
        // builders; the Liuliangka builders use the other set.
        builder.addFormDataPart("ParmGet", DesUtils.strEnc(jsonObject.toString(), LiuliangkaConstant.firstKey, LiuliangkaConstant.secondKey, LiuliangkaConstant.thirdkey));
        RequestBody body = builder.build();

        long timestamp = System.currentTimeMillis();
        String sign = sign(timestamp);
        Request request;
        if (sign == null) {
            // Without a signature only devicetype and versioncode are sent. versioncode falls back
            // to "" when BaseApplication has no instance, so a request can still be built.
            request = new Request.Builder().url(url).post(body)
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", BaseApplication.getInstance() == null ? "" : String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.getInstance()))).build();
        } else {
            request = new Request.Builder()
                    .addHeader("token", LD_PreferencesUtil.getStringData("Token", ""))
                    .addHeader("sign", sign).addHeader("ts", "" + timestamp)
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", BaseApplication.getInstance() == null ? "" : String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.getInstance())))
                    .url(url).post(body).build();
        }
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
            public void onResponse(Call call, Response response) {
                try {
                    // As in the other file builders, a body-read failure still posts "", so every
                    // upload ends in one listener call.
                    String json = response.body().string();
                    Message message = new Message();
                    message.obj = json;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    Message message = new Message();
                    message.obj = "";
                    mHandler.sendMessage(message);
                }

            }

        });
    }

    /**
     * parm is encrypted verbatim, so it must already be the JSON text the server expects. The file
     * parts are added first and ParmGet last.
     */
    private void requestFilesUrl(String urlPrefix, List<String> files, String parm, String img) {
        String url = HOST + urlPrefix;
        OkHttpClient okHttpClient = OkHttpManager.getInstance();

        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/octet-stream");

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (int i = 0; i < files.size(); i++) {
            // Each entry is a filesystem path. Its existence is not checked here; a missing file
            // only fails once OkHttp reads it while sending.
            File file = new File(files.get(i));
            RequestBody fileBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, file);
            // part names are numbered from 1 here
            builder.addFormDataPart(img + (i + 1), file.getName(), fileBody);
        }
        LogUtil.d(TAG, "requestUrl: " + parm);
        LogUtil.d(TAG, "requestUrl: " + DesUtils.strEnc(parm, LiuliangkaConstant.firstKey, LiuliangkaConstant.secondKey, LiuliangkaConstant.thirdkey));
        // This encryption repeats the value logged just above, so that log line shows exactly what
        // is sent.
        builder.addFormDataPart("ParmGet", DesUtils.strEnc(parm, LiuliangkaConstant.firstKey, LiuliangkaConstant.secondKey, LiuliangkaConstant.thirdkey));

        MultipartBody body = builder.build();

        long timestamp = System.currentTimeMillis();
        String sign = sign(timestamp);
        Request request;
        if (sign == null) {
            request = new Request.Builder().url(url).post(body)
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", BaseApplication.getInstance() == null ? "" : String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.getInstance()))).build();
        } else {
            request = new Request.Builder()
                    .addHeader("token", LD_PreferencesUtil.getStringData("Token", ""))
                    .addHeader("sign", sign).addHeader("ts", "" + timestamp)
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", BaseApplication.getInstance() == null ? "" : String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.getInstance())))
                    .url(url).post(body).build();
        }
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
            public void onResponse(Call call, Response response) {
                try {
                    String json = response.body().string();
                    Message message = new Message();
                    message.obj = json;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    Message message = new Message();
                    message.obj = "";
                    mHandler.sendMessage(message);
                }

            }

        });
    }

    /**
     * The map variant of the multi-file builder: same headers and callbacks as the String variant,
     * but parm is serialised by JSONObject before encryption.
     */
    private void requestFilesUrl(String urlPrefix, List<String> file, Map<String, Object> parm, String img) {
        String url = HOST + urlPrefix;

        OkHttpClient okHttpClient = OkHttpManager.getInstance();

        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/octet-stream");

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (int i = 0; i < file.size(); i++) {
            File files = new File(file.get(i));
            RequestBody fileBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, files);
            // Uses the 0-based index: img "pic" with three paths gives pic0, pic1 and pic2, which
            // differs from the String overload.
            builder.addFormDataPart(img + (i), files.getName(), fileBody);
        }
        // Built once and reused for both log lines and the ParmGet value, so all three use the
        // same JSON text.
        JSONObject jsonObject = new JSONObject(parm);
        LogUtil.d(TAG, "requestUrl: " + jsonObject.toString());
        LogUtil.d(TAG, "requestUrl: " + DesUtils.strEnc(jsonObject.toString(), LiuliangkaConstant.firstKey, LiuliangkaConstant.secondKey, LiuliangkaConstant.thirdkey));
        builder.addFormDataPart("ParmGet", DesUtils.strEnc(jsonObject.toString(), LiuliangkaConstant.firstKey, LiuliangkaConstant.secondKey, LiuliangkaConstant.thirdkey));

        MultipartBody body = builder.build();

        long timestamp = System.currentTimeMillis();
        String sign = sign(timestamp);
        Request request;
        if (sign == null) {
            request = new Request.Builder().url(url).post(body)
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", BaseApplication.getInstance() == null ? "" : String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.getInstance()))).build();
        } else {
            request = new Request.Builder()
                    .addHeader("token", LD_PreferencesUtil.getStringData("Token", ""))
                    .addHeader("sign", sign).addHeader("ts", "" + timestamp)
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", BaseApplication.getInstance() == null ? "" : String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.getInstance())))
                    .url(url).post(body).build();
        }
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
            public void onResponse(Call call, Response response) {
                try {
                    String json = response.body().string();
                    Message message = new Message();
                    message.obj = json;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    Message message = new Message();
                    message.obj = "";
                    mHandler.sendMessage(message);
                }
            }

        });
    }

    /**
     * Sends the encrypted parameter map as form field "ParmGet".
     */
    private void requestUrl(String urlPrefix, Map<String, Object> parm) {
        // The map becomes JSON text and that whole text is encrypted as one value, so none of the
        // map keys appear as plain form fields.
        String url = HOST + urlPrefix;
        LogUtil.d(TAG, "url: " + url);
        OkHttpClient okHttpClient = OkHttpManager.getInstance();
        JSONObject jsonObject = new JSONObject(parm);
        LogUtil.d(TAG, "requestUrl: " + jsonObject.toString());
        LogUtil.d(TAG, "requestUrl: " + DesUtils.strEnc(jsonObject.toString(), LiuliangkaConstant.firstKey, LiuliangkaConstant.secondKey, LiuliangkaConstant.thirdkey));
        // The only field sent; a caller who needs plain extra fields must use the Liuliangka or No
        // builders instead.
        FormBody body = new FormBody.Builder()
                .add("ParmGet", DesUtils.strEnc(jsonObject.toString(), LiuliangkaConstant.firstKey, LiuliangkaConstant.secondKey, LiuliangkaConstant.thirdkey)).build();
        long timestamp = System.currentTimeMillis();
        String sign = sign(timestamp);
        Request request;
        if (sign == null) {
            request = new Request.Builder().url(url).post(body)
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", BaseApplication.getInstance() == null ? "" : String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.getInstance()))).build();
        } else {
            // token, sign and ts are added only on this branch; the log line below masks the token
            // but prints sign and ts.
            request = new Request.Builder().url(url).post(body)
                    .addHeader("token", LD_PreferencesUtil.getStringData("Token", ""))
                    .addHeader("sign", sign).addHeader("ts", "" + timestamp)
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", BaseApplication.getInstance() == null ? "" : String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.getInstance())))
                    .build();
            LogUtil.d(TAG, "token -> " + " ***" + "\nsign -> " + sign + "\nts -> " + timestamp + "\ndevicetype -> " + "Android\nversioncode -> " + (BaseApplication.getInstance() == null ? "" : String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.getInstance())))
            );
        }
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

                // If reading the body throws, onResponse exits before any message is posted, so no
                // listener call follows for this request; the file builders catch this case
                // instead.
                String json = response.body().string();
                Message message = new Message();
                message.obj = json;
                mHandler.sendMessage(message);

            }

        });
    }

    /**
     * Sends each map entry as its own unencrypted form field and uses the default headers, with
     * replies going to mHandler.
     */
    private void requestUrlNo(String urlPrefix, Map<String, Object> parm) {
        String url = HOST + urlPrefix;
        LogUtil.d(TAG, "url:" + url);
        OkHttpClient okHttpClient = OkHttpManager.getInstance();
        // This JSON copy is used only for the log; the body is built from the raw entries below.
        JSONObject jsonObject = new JSONObject(parm);
        LogUtil.d(TAG, "requestUrlNo: " + jsonObject.toString());

        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> stringObjectEntry : parm.entrySet()) {
            // Values are turned into text with + "": 3 becomes "3", a null value becomes "null",
            // and a nested Map is sent in its toString form, for example {a=1}.
            builder.add(stringObjectEntry.getKey(), stringObjectEntry.getValue() + "");
        }
        FormBody body = builder.build();
        long timestamp = System.currentTimeMillis();
        String sign = sign(timestamp);
        Request request;
        if (sign == null) {
            request = new Request.Builder().url(url).post(body)
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", BaseApplication.getInstance() == null ? "" : String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.getInstance()))).build();
        } else {
            request = new Request.Builder().url(url).post(body)
                    .addHeader("token", LD_PreferencesUtil.getStringData("Token", ""))
                    .addHeader("sign", sign).addHeader("ts", "" + timestamp)
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", BaseApplication.getInstance() == null ? "" : String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.getInstance())))
                    .build();
        }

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

                String json = response.body().string();
                Message message = new Message();
                message.obj = json;
                mHandler.sendMessage(message);

            }

        });
    }

    /**
     * Requests data-card data.
     *
     * @param urlPrefix request path
     * @param parm      request parameters as json
     * @param map       extra form parameters
     */
    private void requestUrlLiuliangka(String urlPrefix, String parm, Map<String, Object> map) {
        // ParmGet carries parm encrypted with the Liuliangka key set, and the map entries follow
        // as plain fields.
        String url = HOST + urlPrefix;
        OkHttpClient okHttpClient = OkHttpManager.getInstance();
        LogUtil.d(TAG, "requestUrl: " + parm);
        LogUtil.d(TAG, "requestUrl: " + DesUtils.strEnc(parm, LiuliangkaConstant.firstKeyLiuliangka, LiuliangkaConstant.secondKeyLiuliangka, LiuliangkaConstant.thirdkeyLiuliangka));

        FormBody.Builder builder = new FormBody.Builder();
        // Added before the map entries; FormBody keeps duplicate names, so a map key named ParmGet
        // would add a second field with that name.
        builder.add("ParmGet", DesUtils.strEnc(parm, LiuliangkaConstant.firstKeyLiuliangka, LiuliangkaConstant.secondKeyLiuliangka, LiuliangkaConstant.thirdkeyLiuliangka));
        //add parameters
        for (Map.Entry<String, Object> stringObjectEntry : map.entrySet()) {
            builder.add(stringObjectEntry.getKey(), stringObjectEntry.getValue() + "");
        }
        FormBody body = builder.build();
        long timestamp = System.currentTimeMillis();
        String sign = sign(timestamp);
        Request request;
        if (sign == null) {
            request = new Request.Builder().url(url).post(body)
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", BaseApplication.getInstance() == null ? "" : String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.getInstance()))).build();
        } else {
            request = new Request.Builder()
                    .addHeader("token", LD_PreferencesUtil.getStringData("Token", ""))
                    .addHeader("sign", sign).addHeader("ts", "" + timestamp)
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", BaseApplication.getInstance() == null ? "" : String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.getInstance())))
                    .url(url).post(body).build();
        }
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.i("FAIL", "FAIL");
                Message message = new Message();
                message.obj = "";
                // Replies from this builder go to mHandler1, which parses data as an object and
                // checks its result or OK flag.
                mHandler1.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String json = response.body().string();
                Message message = new Message();
                message.obj = json;
                mHandler1.sendMessage(message);

            }

        });
    }

    /**
     * Requests data-card data whose response payload is encrypted.
     *
     * @param urlPrefix request path
     * @param parm      request parameters as json
     * @param map       extra form parameters
     */
    private void requestUrlLiuliangkajm(String urlPrefix, String parm, Map<String, Object> map) {
        // The request side matches requestUrlLiuliangka exactly; only the handler differs.
        String url = HOST + urlPrefix;
        OkHttpClient okHttpClient = OkHttpManager.getInstance();
        LogUtil.d(TAG, "requestUrl: " + parm);
        LogUtil.d(TAG, "requestUrl: " + DesUtils.strEnc(parm, LiuliangkaConstant.firstKeyLiuliangka, LiuliangkaConstant.secondKeyLiuliangka, LiuliangkaConstant.thirdkeyLiuliangka));

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("ParmGet", DesUtils.strEnc(parm, LiuliangkaConstant.firstKeyLiuliangka, LiuliangkaConstant.secondKeyLiuliangka, LiuliangkaConstant.thirdkeyLiuliangka));
        //add parameters
        for (Map.Entry<String, Object> stringObjectEntry : map.entrySet()) {
            builder.add(stringObjectEntry.getKey(), stringObjectEntry.getValue() + "");
        }
        FormBody body = builder.build();
        long timestamp = System.currentTimeMillis();
        String sign = sign(timestamp);
        Request request;
        if (sign == null) {
            request = new Request.Builder().url(url).post(body)
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", BaseApplication.getInstance() == null ? "" : String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.getInstance()))).build();
        } else {
            request = new Request.Builder()
                    .addHeader("token", LD_PreferencesUtil.getStringData("Token", ""))
                    .addHeader("sign", sign).addHeader("ts", "" + timestamp)
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", BaseApplication.getInstance() == null ? "" : String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.getInstance())))
                    .url(url).post(body).build();
        }

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.i("FAIL", "FAIL");
                Message message = new Message();
                message.obj = "";
                // mHandlerjm is used because this endpoint's data comes back encrypted and must be
                // decrypted before its fields are read.
                mHandlerjm.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String json = response.body().string();
                Message message = new Message();
                message.obj = json;
                mHandlerjm.sendMessage(message);

            }

        });
    }

    /**
     * Same request as requestUrlLiuliangka; only the reply path differs, going to mHandler2.
     */
    private void requestUrlLiuliangka2(String urlPrefix, String s, Map<String, Object> map) {
        String url = HOST + urlPrefix;
        OkHttpClient okHttpClient = OkHttpManager.getInstance();
        LogUtil.d(TAG, "requestUrl: " + s);
        LogUtil.d(TAG, "requestUrl: " + DesUtils.strEnc(s, LiuliangkaConstant.firstKeyLiuliangka, LiuliangkaConstant.secondKeyLiuliangka, LiuliangkaConstant.thirdkeyLiuliangka));

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("ParmGet", DesUtils.strEnc(s, LiuliangkaConstant.firstKeyLiuliangka, LiuliangkaConstant.secondKeyLiuliangka, LiuliangkaConstant.thirdkeyLiuliangka));
        //add parameters
        for (Map.Entry<String, Object> stringObjectEntry : map.entrySet()) {
            builder.add(stringObjectEntry.getKey(), stringObjectEntry.getValue() + "");
        }
        FormBody body = builder.build();
        long timestamp = System.currentTimeMillis();
        String sign = sign(timestamp);
        Request request;
        if (sign == null) {
            request = new Request.Builder().url(url).post(body)
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", BaseApplication.getInstance() == null ? "" : String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.getInstance()))).build();
        } else {
            request = new Request.Builder()
                    .addHeader("token", LD_PreferencesUtil.getStringData("Token", ""))
                    .addHeader("sign", sign).addHeader("ts", "" + timestamp)
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", BaseApplication.getInstance() == null ? "" : String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.getInstance())))
                    .url(url).post(body).build();
        }

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.i("FAIL", "FAIL");
                Message message = new Message();
                message.obj = "";
                // mHandler2 accepts any data object under status 0, without the result or OK
                // checks of mHandler1.
                mHandler2.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String json = response.body().string();
                Message message = new Message();
                message.obj = json;
                mHandler2.sendMessage(message);

            }

        });
    }

    /**
     * Sends the encrypted json string as form field "ParmGet".
     */
    private void requestUrl(String urlPrefix, String parm) {

        // parm is encrypted verbatim with the default keys, so it must already be serialised JSON
        // text.
        String url = HOST + urlPrefix;
        OkHttpClient okHttpClient = OkHttpManager.getInstance();
        LogUtil.d(TAG, "requestUrl: " + parm);
        LogUtil.d(TAG, "requestUrl: " + DesUtils.strEnc(parm, LiuliangkaConstant.firstKey, LiuliangkaConstant.secondKey, LiuliangkaConstant.thirdkey));
        FormBody body = new FormBody.Builder()
                .add("ParmGet", DesUtils.strEnc(parm, LiuliangkaConstant.firstKey, LiuliangkaConstant.secondKey, LiuliangkaConstant.thirdkey)).build();
        long timestamp = System.currentTimeMillis();
        String sign = sign(timestamp);
        Request request;
        if (sign == null) {
            request = new Request.Builder().url(url).post(body)
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", BaseApplication.getInstance() == null ? "" : String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.getInstance()))).build();
        } else {
            request = new Request.Builder().url(url).post(body)
                    .addHeader("token", LD_PreferencesUtil.getStringData("Token", ""))
                    .addHeader("sign", sign).addHeader("ts", "" + timestamp)
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", BaseApplication.getInstance() == null ? "" : String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.getInstance())))
                    .build();
        }
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.i("FAIL", "FAIL");
                Message message = new Message();
                message.obj = "";
                mHandler1.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String json = response.body().string();
                Message message = new Message();
                message.obj = json;
                mHandler.sendMessage(message);

            }

        });
    }

    /**
     * Joins key=value pairs sorted by key with &, then returns the MD5 that LD_StringUtil.getMD5
     * produces. With token "abc" and timestamp 1000, the input is token=abc&ts= followed by secret
     * and 1000.
     */
    private String sign(long timestamp) {
        Map<String, String> map = new HashMap<>();
        map.put("token", LD_PreferencesUtil.getStringData("Token", ""));
        // The signed ts value is secret followed by the timestamp, while the ts header carries
        // only the bare timestamp, so secret itself is never sent.
        map.put("ts", LiuliangkaConstant.secret + timestamp);
        Object[] array = map.keySet().toArray();
        // Sorting makes the order independent of HashMap iteration; keys compare by character, so
        // "token" always comes before "ts".
        Arrays.sort(array);
        StringBuffer stringBuffer = new StringBuffer();
        // Every pair except the last gets a trailing &, and the last is appended bare. This relies
        // on the map never being empty, which holds here since it always has two keys.
        for (int i = 0; i < array.length - 1; i++) {
            stringBuffer.append(array[i].toString() + "=" + map.get(array[i]) + "&");
        }
        stringBuffer.append(array[array.length - 1].toString() + "=" + map.get(array[array.length - 1]));
        String targetStr = stringBuffer.toString();
        // getBytes uses the platform default charset, UTF-8 on Android, so a token with non-ASCII
        // characters is hashed as its UTF-8 bytes.
        return LD_StringUtil.getMD5(targetStr.getBytes());
    }

    /*-------- listener interfaces -----------*/
    public interface OnRequestListener {

        /**
         * data is the payload the handler picked: usually a String, but a raw JSON value in
         * mHandler1's OK branch. msg is the reply's err or msg text, possibly "".
         */
        void onSuccess(Object data, String msg);

        /**
         * Called only for status values other than 0 and 1, after BaseApplication.exitAccount has
         * already run.
         */
        void onLogin(String errorMessage);

        /**
         * Receives the server's err or msg text, a fixed network message for an empty result, or a
         * fixed parse message when the JSON could not be read.
         */
        void onFail(String errorMessage);
    }

    public interface OnQueryModelListener<T> {
        /**
         * model is whatever Gson built from data, which depends on the data text the handler
         * passed on.
         */
        void success(T model);

        void login(String errorMessage);

        void fail(String errorMessage);
    }

    public interface OnQueryListListener<T> {
        /**
         * Used only by queryList(Map); the reply's err text is dropped.
         */
        void success(List<T> list);

        void login(String errorMessage);

        void fail(String errorMessage);
    }

    public interface OnQueryListListener2<T> {
        /**
         * msg is data's msg field, or "" when data has none.
         */
        void success(List<T> list, String msg);

        void login(String errorMessage);

        void fail(String errorMessage);
    }

    public interface OnQueryStringListener {
        /**
         * result is the selected payload as JSON or plain text, or "" when the reply had no data.
         */
        void success(String result);

        void login(String errorMessage);

        void fail(String errorMessage);
    }

    public interface OnUploadListener {
        /**
         * Receives the reply's err or msg text, which may be "".
         */
        void success(String toastMessage);

        void login(String errorMessage);

        void fail(String errorMessage);
    }

    /**
     * Handler for requestUrlLiuliangka replies. Under status 0, it parses data as a JSON object,
     * branches on whether it carries a result flag or an OK flag, and then uses keyword to choose
     * the payload.
     */
    private Handler mHandler1 = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String result = msg.obj.toString();
            LogUtil.d(TAG, "handleMessage: " + result);
            if (result.equals("")) {//empty response
                if (mRequestListener != null) {
                    // A fixed network message that differs from the one mHandler uses for the same
                    // empty result.
                    mRequestListener.onFail("\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
                }
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {//success
                        if (jsonObject.has("data")) {//carries data
                            // data must be an object or a string holding object text, since
                            // getString returns the text and it is parsed again; an array throws
                            // and becomes the parse error.
                            JSONObject data = new JSONObject(jsonObject.getString("data"));
                            // If data has neither a result key nor an OK key, neither branch below
                            // runs and no listener call follows.
                            if (data.has("result")) {
                                if (data.getBoolean("result")) {
                                    if (data.has("msg")) {
                                        // With keyword "" the whole data object is passed on as
                                        // text; otherwise keyword must exist in data. For example,
                                        // {"result":true,"count":5} with keyword "count" gives
                                        // payload "5" and msg "".
                                        mRequestListener.onSuccess(keyword.equals("") ? data.toString() : data.getString(keyword), data.getString("msg"));
                                    } else {
                                        mRequestListener.onSuccess(keyword.equals("") ? data.toString() : data.getString(keyword), "");
                                    }
                                } else {
                                    // result false is a business failure: the listener gets data's
                                    // msg, or "" when data has no msg.
                                    if (data.has("msg")) {
                                        mRequestListener.onFail(data.getString("msg"));
                                    } else {
                                        mRequestListener.onFail("");
                                    }
                                }
                            } else if (data.has("OK")) {
                                // Unlike the result branch, keyword "" yields an empty payload
                                // plus msg, which must then exist. A set keyword yields
                                // data.get(keyword) as a raw JSON value, with an empty message.
                                if (data.getBoolean("OK")) {
                                    if (keyword.equals("")) {
                                        mRequestListener.onSuccess("", data.getString("msg"));
                                    } else {
                                        mRequestListener.onSuccess(data.get(keyword), "");
                                    }
                                } else {
                                    if (data.has("msg")) {
                                        mRequestListener.onFail(data.getString("msg"));
                                    } else {
                                        // The fixed fallback message when OK is false and data
                                        // carries no msg.
                                        mRequestListener.onFail("\u8bf7\u6c42\u5931\u8d25");
                                    }
                                }
                            }
                        } else {//no data
                            // As in mHandler, err must be present when data is absent, or the
                            // parse-error path runs.
                            mRequestListener.onSuccess("", jsonObject.getString("err"));
                        }
                    } else if (jsonObject.getInt("status") == 1) {//failure
                        if (jsonObject.has("err")) {
                            mRequestListener.onFail(jsonObject.getString("err"));
                        }
                    } else {//login error
                        // Same session handling as mHandler: the account is cleared before
                        // onLogin, whether or not err is present.
                        BaseApplication.exitAccount();
                        if (jsonObject.has("err")) {
                            mRequestListener.onLogin(jsonObject.getString("err"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mRequestListener.onFail("\u6570\u636e\u89e3\u6790\u5f02\u5e38");
                }

            }

            return false;
        }
    });


    /**
     * Follows mHandler1's result branch, but data is an encrypted string, decrypted with the
     * Liuliangka keys before parsing, and there is no OK branch.
     */
    private Handler mHandlerjm = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String result = msg.obj.toString();
            LogUtil.d("jm", "handleMessage: " + result);
            if (result.equals("")) {//empty response
                if (mRequestListener != null) {
                    mRequestListener.onFail("\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
                }
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {//success
                        if (jsonObject.has("data")) {//carries encrypted data
                            // If the decrypted text is not a JSON object, this throws and the
                            // caller gets the parse-error message.
                            JSONObject data = new JSONObject(DesUtils.strDec(jsonObject.getString("data"), LiuliangkaConstant.firstKeyLiuliangka, LiuliangkaConstant.secondKeyLiuliangka, LiuliangkaConstant.thirdkeyLiuliangka));
                            // result is read without a has check; if it is missing, getBoolean
                            // throws, so such a reply ends in the parse-error onFail rather than
                            // success.
                            if (data.getBoolean("result")) {
                                if (data.has("msg")) {
                                    mRequestListener.onSuccess(keyword.equals("") ? data.toString() : data.getString(keyword), data.getString("msg"));
                                } else {
                                    mRequestListener.onSuccess(keyword.equals("") ? data.toString() : data.getString(keyword), "");
                                }
                            } else {
                                if (data.has("msg")) {
                                    mRequestListener.onFail(data.getString("msg"));
                                } else {
                                    mRequestListener.onFail("");
                                }
                            }
                        } else {//no data
                            mRequestListener.onSuccess("", jsonObject.getString("err"));
                        }
                    } else if (jsonObject.getInt("status") == 1) {//failure
                        if (jsonObject.has("err")) {
                            mRequestListener.onFail(jsonObject.getString("err"));
                        }
                    } else {//login error
                        BaseApplication.exitAccount();
                        if (jsonObject.has("err")) {
                            mRequestListener.onLogin(jsonObject.getString("err"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mRequestListener.onFail("\u6570\u636e\u89e3\u6790\u5f02\u5e38");
                }

            }

            return false;
        }
    });

    /**
     * The lightest keyword handler: any data object under status 0 is success, and keyword still
     * selects the payload.
     */
    private Handler mHandler2 = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String result = msg.obj.toString();
            LogUtil.d(TAG, "handleMessage: " + result);
            if (result.equals("")) {//empty response
                if (mRequestListener != null) {
                    mRequestListener.onFail("\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
                }
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {//success
                        if (jsonObject.has("data")) {//carries data
                            JSONObject data = new JSONObject(jsonObject.getString("data"));
                            if (data.has("msg")) {
                                // For example, data {"url":"x","msg":"done"} with keyword "url"
                                // calls onSuccess("x", "done"); with keyword "" the whole object
                                // text goes out instead.
                                mRequestListener.onSuccess(keyword.equals("") ? data.toString() : data.getString(keyword), data.getString("msg"));
                            } else {
                                mRequestListener.onSuccess(keyword.equals("") ? data.toString() : data.getString(keyword), "");
                            }
                        } else {//no data
                            mRequestListener.onSuccess("", jsonObject.getString("err"));
                        }
                    } else if (jsonObject.getInt("status") == 1) {//failure
                        if (jsonObject.has("err")) {
                            mRequestListener.onFail(jsonObject.getString("err"));
                        }
                    } else {//login error
                        // Any status other than 0 or 1 is treated as a session failure here too,
                        // exactly as in the other three handlers.
                        BaseApplication.exitAccount();
                        if (jsonObject.has("err")) {
                            mRequestListener.onLogin(jsonObject.getString("err"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mRequestListener.onFail("\u6570\u636e\u89e3\u6790\u5f02\u5e38");
                }

            }

            return false;
        }
    });
}
