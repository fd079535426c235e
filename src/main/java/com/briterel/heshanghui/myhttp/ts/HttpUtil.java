/*
 * Collects a URL, form parameters, headers and a resolver through chained calls, and sends the
 * request as soon as a listener is set. getInstance returns a new builder with its own maps on
 * every call. Order matters: url and resolver must be set before any setListener call, because
 * setListener registers the listener on the resolver and fires the request right away.
 */
package com.briterel.heshanghui.myhttp.ts;

import com.briterel.heshanghui.util.LogUtil;

import java.util.HashMap;

public class HttpUtil {

    private BaseRequest request = new BaseRequest();
    private HashMap<String, Object> headers = new HashMap<>();
    private HashMap<String, Object> params = new HashMap<>();


    private Resolver resolver;
    private String url;

    private HttpUtil() {
    }

    public static HttpUtil getInstance() {
        return new HttpUtil();
    }

    public HttpUtil url(String url) {
        this.url = url;
        return this;
    }

    /**
     * put overwrites an earlier value for the same key. params and headers merge with putAll, and
     * later keys win.
     */
    public HttpUtil param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public HttpUtil resolver(Resolver resolver) {
        this.resolver = resolver;
        return this;
    }

    public HttpUtil params(HashMap<String, Object> params) {
        this.params.putAll(params);
        return this;
    }

    public HttpUtil headers(HashMap<String, Object> headers) {
        this.headers.putAll(headers);
        return this;
    }

    public <T> HttpUtil setListener(Class<T> clazz, IRequest.OnListListener<T> listener) {
        // resolver() must already have been called in the chain, because it is used here directly.
        resolver.setOnListListener(clazz, listener);
        // Each setListener call sends its own request, so calling it twice sends two.
        request();
        return this;
    }

    public <T> HttpUtil setListener(Class<T> clazz, IRequest.OnModelListener<T> listener) {
        resolver.setOnModelListener(clazz, listener);
        request();
        return this;
    }

    public HttpUtil setListener(IRequest.OnStringListener listener) {
        resolver.setOnStringListener(listener);
        request();
        return this;
    }


    /**
     * A missing url or resolver only logs and returns, so the listener never hears back.
     */
    private void request() {
        if (url == null) {
            LogUtil.d("TAG", "url不能为空");
            return;
        }
        if (resolver == null) {
            LogUtil.d("TAG", "resolver不能为空");
            return;
        }
        request.realRequest(url, params, headers, resolver);
    }
}
