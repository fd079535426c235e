/*
 * Logs each HTTP call passing through an OkHttp chain. It gathers form fields and headers,
 * forwards the request unchanged, buffers the whole response body in memory, writes one debug
 * entry, and returns the response rebuilt around the buffered bytes.
 */
package com.briterel.heshanghui.myhttp

import android.util.Log

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Response
import okhttp3.ResponseBody

private const val TAG = "Logger"

class LoggerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBody = request.body()
        var requestBodyLog = ""
        var headLog = ""
        // Only form bodies add fields, written as name:value plus a tab, so a=1 and b=2 give
        // "a:1\tb:2\t". Any other body, or none, leaves this log empty.
        if (requestBody is FormBody) {
            for (i in 0 until requestBody.size()) {
                requestBodyLog += requestBody.name(i) + ":" + requestBody.value(i) + "\t"
            }
        } else if (requestBody is MultipartBody) {
            // multipart bodies are not logged
        }
        for (i in 0 until request.headers().size()) {
            headLog += request.headers().name(i) + ":" + request.headers().value(i) + "\t"
        }
        val response = chain.proceed(request)
        val mediaType = response.body().contentType()
        // reading the body consumes it, so the response is rebuilt with a copy below
        val responseBytes = response.body().bytes()
        // Uses the Content-Type charset when one is named, otherwise UTF-8.
        val responseBody = String(responseBytes, mediaType?.charset() ?: Charsets.UTF_8)
        val body = ResponseBody.create(mediaType, responseBytes)
        Log.d(TAG, """
            
                                url -> ${request.url()}
                                head -> $headLog
                                RequestBody ->$requestBodyLog
                                code ->${response.code()}
                                ResponseBody ->$responseBody
            
            
        """.trimMargin("*"))
        val newResponse = response.newBuilder().body(body).build()
        return newResponse
    }
}
