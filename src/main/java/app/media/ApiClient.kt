/*
 * Builds one OkHttp client with 30-second connect, read and write timeouts, three application
 * interceptors, a network-level logger and the TLS setup from configureSsl. It then wraps that
 * client in a Retrofit instance that decodes bodies with the shared Moshi instance. Service
 * interfaces come from create, and FileTransfer issues raw calls on the same client.
 */
package app.media

import app.interceptor.AuthInterceptor
import app.interceptor.BaseUrlInterceptor
import app.interceptor.HeaderInterceptor
import app.util.JsonMapper
import app.util.LogUtils
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.OkHttpClient

class ApiClient {
    /**
     * Application interceptors run in the order they are added. Changes made to this builder after
     * init do not reach client.
     */
    val clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(HeaderInterceptor())
        .addInterceptor(AuthInterceptor())
        .addInterceptor(BaseUrlInterceptor())
        .addNetworkInterceptor(createLoggingInterceptor())
        .configureSsl()
    val client: OkHttpClient
    val retrofit: Retrofit

    init {
        client = clientBuilder.build()
        retrofit = Retrofit.Builder()
            .baseUrl(SslUtils.getBaseUrl())
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(JsonMapper.moshi))
            .build()
    }

    fun <T> create(service: Class<T>): T {
        return retrofit.create(service)
    }

    /**
     * Added as a network interceptor, so it logs each network attempt, redirects included.
     */
    fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor { log(it) }
        // BASIC level sends only request and response lines through log().
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        return interceptor
    }

    fun log(message: String) {
        LogUtils.saveDebugLog("http_tag", message)
    }
}
