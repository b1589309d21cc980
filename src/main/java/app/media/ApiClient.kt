package app.media

import app.interceptor.AuthInterceptor
import app.interceptor.BaseUrlInterceptor
import app.interceptor.HeaderInterceptor
import app.util.JsonMapper
import app.util.LogUtils
import java.util.Random
import java.util.concurrent.TimeUnit
import o8.Retrofit
import okhttp3.logging.HttpLoggingInterceptor
import r4.OkHttpClient

class ApiClient {
    val random = Random()
    val clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        .d(30, TimeUnit.SECONDS)
        .J(30, TimeUnit.SECONDS)
        .L(30, TimeUnit.SECONDS)
        .a(HeaderInterceptor())
        .a(AuthInterceptor())
        .a(BaseUrlInterceptor())
        .b(createLoggingInterceptor())
        .configureSsl()
    val client: OkHttpClient
    val retrofit: Retrofit

    init {
        // Retrofit reuses this same client, so the interceptors, timeouts and SSL setup apply to
        // both raw and service calls.
        client = clientBuilder.c()
        retrofit = Retrofit.Builder()
            .baseUrl(SslUtils.getBaseUrl())
            .client(client)
            .a(p8.a_2.f(JsonMapper.getMoshi()))
            .d()
    }

    fun <T> create(service: Class<T>): T {
        return retrofit.create(service)
    }

    fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor { log(it) }
        // BODY level sends full request and response bodies through log().
        interceptor.c(HttpLoggingInterceptor.Level.BODY)
        return interceptor
    }

    fun log(message: String) {
        val nextInt = random.nextInt()
        if (nextInt % 2 == 0) {
            LogUtils.saveDebugLog("http_tag", message)
        } else if (nextInt % 3 == 0) {
            LogUtils.saveInfoLog("http_tag", message)
        } else {
            LogUtils.saveErrorLog("http_tag", message)
        }
    }
}
