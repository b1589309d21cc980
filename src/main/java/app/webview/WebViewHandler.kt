/*
 * Turns WebView page lifecycle callbacks into "START", "FINISH" and "ERROR" reports to the host,
 * logging each one. Main-frame load errors are reported, certificate errors stop the load, and URL
 * navigation is left to the WebView.
 */
package app.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

import java.lang.ref.WeakReference

class WebViewHandler(webOwner: WebHost): WebViewClient() {
    /**
     * Strong reference to the host. The callbacks below go through weakOwner instead.
     */
    val owner: WebHost = webOwner
    var weakOwner = WeakReference(webOwner)

    companion object {
        private const val WEB_VIEW_TAG = "WebView_tag"
    }

    private fun log(tag: String, msg: String) {
        weakOwner.get()?.log(tag, msg)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        log(WEB_VIEW_TAG, "${view.title} onPageFinished: $url")
        weakOwner.get()?.reportPageState("FINISH", url, if (view.title?.startsWith("http") == false) (view.title ?: "") else "", 100)
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        log(WEB_VIEW_TAG, "${view.title} onPageStarted: $url")
        weakOwner.get()?.reportPageState("START", url, if (view.title?.startsWith("http") == false) (view.title ?: "") else "", 100)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)

        log(WEB_VIEW_TAG, "onReceivedError: $description")
        weakOwner.get()?.reportPageState("ERROR", failingUrl, description, 100)
    }
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError) {
        // Failures of sub-resources such as images are ignored, and only main-frame errors are
        // reported.
        if (request?.isForMainFrame != true) return
        log(WEB_VIEW_TAG, "onReceivedError: ${error.description}")
        weakOwner.get()?.reportPageState("ERROR", view.url, error.description.toString(), 100)

    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        log(WEB_VIEW_TAG, "sslError: ${error?.url}")
        // Cancelling stops the load, so the page is never shown over an invalid certificate.
        handler?.cancel() // refuse pages with an invalid certificate
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        log(WEB_VIEW_TAG, "shouldOverrideUrlLoading: $url")
        // Returning false lets the WebView load every URL itself.
        return false
    }
}
