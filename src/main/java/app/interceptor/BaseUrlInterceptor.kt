/*
 * Sends a request to another host when it carries a baseurl header. Only the first value of that
 * header is read, and removeHeader then drops all of its values. The new scheme, host and port
 * come from the parsed base URL, but the base URL's path is not used.
 */
package app.interceptor

import app.core.AppConfig
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class BaseUrlInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val baseUrls =
            request.headers("baseurl")

        // 如果没有自定义头，直接执行
        if (baseUrls.isEmpty()) return chain.proceed(request)
        val oldHttpUrl = request.url
        val newBase: HttpUrl
        val builder = request.newBuilder()
        // 移除自定义 header
        builder.removeHeader("baseurl")

        // "trade" uses AppConfig.hostSetting or a built-in default, and every other value uses
        // AppConfig.getBaseUrl(); an unparsable URL keeps the old host.
        if (baseUrls[0] == "trade") {
            newBase = (AppConfig.hostSetting ?: "http://203.0.113.10:8092/").toHttpUrlOrNull()
                ?: oldHttpUrl // fallback 不变
        } else {
            newBase =
                AppConfig.getBaseUrl().toHttpUrlOrNull()
                    ?: oldHttpUrl // fallback 不变
        }

        val newUrlBuilder = oldHttpUrl.newBuilder()
            .scheme(newBase.scheme)
            .host(newBase.host)
            .port(newBase.port)

        // For example, with baseurl device, /device/list becomes /list on the new host, while an
        // unlisted value keeps its path.
        if (baseUrls[0] == "trade")
            newUrlBuilder.removePathSegment(0)
        else if (baseUrls[0] == "device") {
            newUrlBuilder.removePathSegment(0)
        } else if (baseUrls[0] == "auth") {
            newUrlBuilder.removePathSegment(0)
        }

        builder.url(newUrlBuilder.build())
        // 重新构建 request
        val newRequest = builder.build()

        return chain.proceed(newRequest)
    }
}
