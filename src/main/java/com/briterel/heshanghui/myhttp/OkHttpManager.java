/*
 * Lazily builds one OkHttpClient under the class lock, with LoggerInterceptor as an application
 * interceptor, and returns that same client to every caller so connections and threads are pooled.
 */
package com.briterel.heshanghui.myhttp;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient all requests share; it logs each call through LoggerInterceptor.
 */
public class OkHttpManager {

    private static OkHttpClient client;

    public static synchronized OkHttpClient getInstance() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(new LoggerInterceptor()).build();
        }
        return client;
    }
}
