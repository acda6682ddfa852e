/*
 * Builds Retrofit clients with 30-second OkHttp timeouts, Gson request bodies and RxJava2 call
 * adapters, and adds request logging in debug builds. getInstance caches one client for the
 * current UrlUtil.baseUrl, while getNewInstance builds an uncached client for any address.
 */
package client.xiudian_overseas.base.net

import com.google.gson.Gson

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.TimeUnit

/**
 * Retrofit管理：按服务器地址创建接口Service
 */
class RetrofitManager private constructor(val baseUrl: String) {

    private val retrofit: Retrofit

    /**
     * Retrofit requires baseUrl to end with a slash; otherwise building this instance throws
     * IllegalArgumentException.
     */
    init {
        val builder = OkHttpClient.Builder()
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
        if (ConstantProBaseUtil.IS_DEBUG) {
            builder.addInterceptor(LoggingInterceptor())
        }
        // Request beans (@Body) go out as JSON through Gson; replies are read as ResponseBody and
        // parsed by the callbacks.
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     * 公共接口
     */
    val apiService: ApiService
        get() = setCreate(ApiService::class.java)

    /**
     * 创建接口Service
     */
    fun <T> setCreate(service: Class<T>): T {
        // Each call creates a new service proxy, and apiService calls this on every read, so
        // repeated reads give different objects that share this client.
        return retrofit.create(service)
    }

    companion object {
        //超时时间（秒）
        private const val TIME_OUT = 30L

        private var sInstance: RetrofitManager? = null

        /**
         * 使用当前服务器地址（UrlUtil.baseUrl）的实例；地址改变后重新创建
         */
        @Synchronized
        fun getInstance(): RetrofitManager {
            val current = sInstance
            // The address is compared on every call, so after baseUrl changes the next caller gets
            // a fresh client and the old one is dropped.
            if (current != null && current.baseUrl == UrlUtil.baseUrl) {
                return current
            }
            return RetrofitManager(UrlUtil.baseUrl).also { sInstance = it }
        }

        val instance: RetrofitManager
            @JvmName("instance") get() = getInstance()

        /**
         * 指定地址的新实例（不缓存）
         */
        fun getNewInstance(url: String = UrlUtil.baseUrl): RetrofitManager {
            return RetrofitManager(url)
        }
    }
}
