/*
 * A WebView with JavaScript enabled and a two-way bridge to the page. Native code calls page
 * functions by loading "javascript:" URLs through callJs, and page script calls nativeCall on the
 * object registered as "android". The view forwards its creation, destruction, pause and resume to
 * fixed page functions. Long-pressing an image asks for confirmation and then hands the image URL
 * to downloader. logToOwner sends log lines to the hosting context only when that context
 * implements WebHost.
 */
package com.telmero.bwallet.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import com.telmero.bwallet.entity.JsEntity
import com.telmero.bwallet.ui.dialog.DialogBuilder
import app.dialog.ActionClickListener
import app.media.FileTransfer
import app.webview.WebHost

class CustomWebView(context: Context, attributeSet: AttributeSet?) : WebView(context, attributeSet) {

    /**
     * The first confirmed image save throws if no FileTransfer has been assigned before then.
     */
    lateinit var downloader: FileTransfer

    init {
        initSettings()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initSettings() {
        settings.apply {
            // Every load goes to the network instead of the cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
            setSupportZoom(true)
            displayZoomControls = false
            useWideViewPort = true
            domStorageEnabled = true
            setGeolocationEnabled(true)
            savePassword = false
        }

        // Registers this view itself, so page script can reach only the @JavascriptInterface
        // methods, here android.nativeCall.
        addJavascriptInterface(this, "android")

        setOnLongClickListener { false }
        // 长按图片进行保存
        setOnLongClickListener { onImageLongClick(this, it) }
    }

    /**
     * 调用 js 方法
     * @param method js 的方法名
     * @param parameters 可选参数
     */
    fun callJs(method: String, parameters: String) {
        // For method "windowOnResume" with empty parameters, this builds
        // javascript:windowOnResume(''), so the page function always receives one string argument.
        val script = "javascript:$method('$parameters')"
        logToOwner(msg = "jsCall: $script")
        loadUrl(script)

        // 利用 loadUrl 的方式，可以执行 js 的代码，但无法获取代码的返回值
    }

    /**
     * 页面记录日志
     */
    fun logToOwner(tag: String? = null, msg: String) {
        (context as? WebHost)?.log(tag ?: "CustomWebView_tag", msg)
    }

    /**
     * view 将要创建
     */
    fun onWindowCreate() {
        callJs("windowOnCreate", "")
    }

    /**
     * view 将要被销毁
     */
    fun onWindowDestroy() {
        callJs("windowOnDestroy", "")
    }

    override fun onPause() {
        super.onPause()
        // The page is told about pause and resume only after the superclass has paused or resumed
        // the view.
        callJs("windowOnPause", "")
    }

    override fun onResume() {
        super.onResume()
        callJs("windowOnResume", "")
    }

    /**
     * 保存图片到本地
     */
    private fun showSaveImageDialog(url: String?) {
        DialogBuilder(context).apply {
            setTitle("保存图片")
            setMessage("请确认是否需要将图片保存到手机本地？")
            setCallback(object : ActionClickListener() {
                override fun onAction(dialogBuilder: DialogBuilder, dialog: DialogInterface) {
                    // The dialog closes before the download is started.
                    dialogBuilder.dismissSafely(dialog)

                    val options = FileTransfer.TransferOptions().run {
                        setFileType(1)
                        setNeedSaveToAlbum(true)
                        setUrl(url)
                    }
                    // downloader is the app's FileTransfer, which WebActivity hands over.
                    downloader.download(options)
                }
            })
            create().show()
        }
    }


    fun handleBackPress(lifecycle: WebHost) {
        // With no earlier page in the history the host is finished, and otherwise back moves
        // within the page history.
        if (!canGoBack()) {
            lifecycle.finish()
        } else {
            goBack()
        }
    }

    /**
     * js 回调到原生中
     */
    @JavascriptInterface
    fun nativeCall(message: String) {
        // Called on the JavaScript bridge thread, not the UI thread, so parsing happens here and
        // the callback is posted to the view's UI thread.
        logToOwner(msg = "nativeCall: $message")
        val entity = JsEntity.parse(message)
        post {
            runCallback(entity)
        }
    }

    private fun runCallback(entity: JsEntity) {
        when (entity.callbackFunc) {

        }
    }

    companion object {

        /**
         * Returns true only for an image or an image link, which consumes the long press, with
         * hit.extra holding the image URL. Any other hit returns false, so default handling
         * continues.
         */
        private fun onImageLongClick(webView: CustomWebView, v: View): Boolean {
            val hit  = webView.hitTestResult
            if (hit.type == WebView.HitTestResult.IMAGE_TYPE || hit.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                webView.showSaveImageDialog(hit.extra)
                return true
            }
            return false
        }
    }
}
