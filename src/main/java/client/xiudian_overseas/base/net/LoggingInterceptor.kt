/*
 * Logs each outgoing request's URL, connection and headers, then passes the request on and returns
 * the response unchanged.
 */
package client.xiudian_overseas.base.net

import android.util.Log

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class LoggingInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain?): Response {
        // Throws NullPointerException if the chain is null.
        val request = chain!!.request()
        System.nanoTime()
        Log.i("LoggingInterceptor", String.format("发送请求 %s on %s%n%s%s", request.url(), chain.connection(), request.headers(), request.body().toString(), request.body() to String))
        val response = chain.proceed(request)
        System.nanoTime()
        return response
    }
}
