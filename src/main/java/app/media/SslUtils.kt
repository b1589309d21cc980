/*
 * Reads the base URL from AppConfig once, when SslUtils is first used. Also supplies an OkHttp
 * builder extension that installs a TLS socket factory backed by the platform's default trust
 * managers.
 */
package app.media

import app.core.AppConfig
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

object SslUtils {
    private val BASE_URL: String = AppConfig.getBaseUrl()

    fun getBaseUrl(): String {
        return BASE_URL
    }

}

fun OkHttpClient.Builder.configureSsl(): OkHttpClient.Builder = try {
    // 使用系统默认的TrustManager校验服务器证书
    val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    // A null KeyStore makes the factory use the system's default trust store.
    trustManagerFactory.init(null as KeyStore?)
    val trustManagers = trustManagerFactory.trustManagers
    // 创建SSLContext对象，使用该TrustManager
    val sslContext = SSLContext.getInstance("TLS")
    sslContext.init(null, trustManagers, SecureRandom())
    // 获取SSLSocketFactory并将其应用到OkHttpClient
    val trustManager = trustManagers[0] as X509TrustManager
    val sslSocketFactory = sslContext.socketFactory
    this.sslSocketFactory(sslSocketFactory, trustManager)
    this
} catch (_: Exception) {
    this
}
