/*
 * An OkHttp Interceptor whose intercept reads the chain's request and returns null without
 * proceeding.
 */
package com.briterel.heshanghui.myhttp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class MyInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        chain.request();
        return null;
    }
}
