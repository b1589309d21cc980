/*
 * Hosts a WebView screen, on route "/app/web", that loads the URL passed in the "extras_data"
 * extra, either from app assets for a "local" scheme or as given. checkPermissions does all setup:
 * it fills the extra, wires title-bar buttons, installs chrome and client handlers that take this
 * activity as their WebHost, then loads the page. The handlers call back into log, reportPageState
 * and handleFileChooser. A chooser request stores its callback and attaches PhotoManager; results
 * pass through onActivityResult to PhotoManager and come back as onUrlAction or showMessage, each
 * of which answers and clears the callback.
 */
package com.telmero.bwallet.ui.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewStub
import android.webkit.ValueCallback
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityWebBinding
import com.telmero.bwallet.ui.base.BaseActivity
import com.telmero.bwallet.ui.widget.TitleBar
import app.core.AppConfig
import extensions.hide
import extensions.show
import com.orhanobut.logger.Logger
import app.util.FileUtils
import app.util.PhotoManager
import app.webview.WebChromeHandler
import app.webview.WebHost
import app.webview.WebViewHandler
import app.core.AppComponent
import com.telmero.bwallet.app.App
import java.io.File

@Route(path = "/app/web")
class WebActivity : BaseActivity(), WebHost, PhotoManager.PhotoCallback {
    private lateinit var mBinding: ActivityWebBinding
    private lateinit var viewStubTest: ViewStub
    // log view
    private var logView: TextView? = null
    // log container
    private var logContainer: View? = null

    /**
     * Pending page file-chooser answer; set by handleFileChooser and cleared after a single reply
     * in onUrlAction or showMessage.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Page URL to open; null or empty means nothing is loaded.
     */
    @Autowired(name = "extras_data")
    @JvmField
    var extrasData: String? = ""

    companion object {
    }

    /////////////////////////////// Override Protected Methods ///////////////////////////////

    override fun createContentView(): View {
        mBinding = ActivityWebBinding.inflate(layoutInflater)
        return mBinding.root;
    }

    override fun getBackgroundColor(): Int {
        return android.R.color.white;
    }

    override fun getTitleBar(): TitleBar {
        return mBinding.titleBar;
    }

    override fun checkPermissions() {
        super.checkPermissions()
        // the injector ARouter would load for this screen
        `WebActivity$$ARouter$$Autowired`().inject(this)
        mBinding.webView.downloader = (App.instance.generatedComponent() as AppComponent).dataRepository.get()

        viewStubTest = mBinding.root.findViewById(R.id.vsTest)

        // bind back, close
        mBinding.titleBar.setOnBackListener(::onBackClick)
        mBinding.titleBar.setOnCloseListener(::onCloseClick)

        // Logging builds two buttons, log toggle then reload; otherwise only reload.
        if (AppConfig.LOG_ENABLE) {
            mBinding.titleBar.addButtons(
                intArrayOf(R.drawable.icn_log, R.drawable.ic_refresh), arrayListOf(
                    View.OnClickListener { onToggleLogClick(it) }, View.OnClickListener { onLogReloadClick(it) }
                )
            )
            // A ViewStub inflates only once, so the log panel exists only in this branch;
            // elsewhere logView and logContainer stay null and the log helpers do nothing.
            logContainer = viewStubTest.inflate()
            logView = logContainer?.findViewById(R.id.tvLogs)
            logContainer?.hide()
        } else {
            mBinding.titleBar.addButtons(intArrayOf(R.drawable.ic_refresh), arrayListOf(View.OnClickListener {
                onReloadClick(it);
            }))
        }

        mBinding.webView.setWebChromeClient(WebChromeHandler(this));
        mBinding.webView.setWebViewClient(WebViewHandler(this));

        extrasData?.takeIf { it.isNotEmpty() }?.let { url ->
            val uri = Uri.parse(url);
            if (uri.scheme == "local") {
                // assets文件访问
                mBinding.webView.loadUrl("file:///android_asset/${uri.host}${uri.path ?: ""}");
            } else {
                // 加载网络url
                mBinding.webView.loadUrl(url);
            }
        }
    }

    override fun log(tag: String, message: String) {
        Logger.t(tag).d(message);
        if (AppConfig.LOG_ENABLE) {
            // Views may only be touched on the main thread, so the append is posted there.
            runOnUiThread { appendLog(message) }
        }
    }

    override fun getActivity(): Activity {
        return this;
    }

    override fun getContext(): Context {
        return this;
    }

    override fun showMessage(message: String) {
        // A failed pick still answers the page's file chooser, which waits for one answer.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
    }

    override fun handleFileChooser(filePathCallback: ValueCallback<Array<Uri>>?): Boolean {
        // Returning true claims the request; the page waits until the stored callback is answered.
        this.filePathCallback = filePathCallback;
        PhotoManager.instance.attach(this);
        return true;
    }

    override fun reportPageState(pageState: String, url: String?, title: String?, progress: Int) {
        when (pageState) {
            "START", "FINISH" -> {
                // FINISH sets the bar to 100 whatever the last LOADING value was.
                if (pageState == "FINISH") {
                    mBinding.smoothProgressBar.setTargetProgress(100); // 100%
                    mBinding.webView.onWindowCreate()
                }
                // The close button shows only when there is page history, since back then moves
                // within the page instead of leaving.
                mBinding.titleBar.setCloseViewVisible(mBinding.webView.canGoBack())
                mBinding.titleBar.setTitle(title);
            }

            "LOADING" -> {
                mBinding.smoothProgressBar.setTargetProgress(progress); // 0-100%
            }
        }
    }

    /////////////////////////////// Override Public Methods ///////////////////////////////

    override fun onBackPressed() {
        // System back walks page history first and leaves the screen only when none remains.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            super.onBackPressed();
        }
    }

    //复写onActivityResult()方法
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing result Intent becomes an empty one, so PhotoManager always gets a non-null
        // value.
        PhotoManager.instance.onActivityResult(requestCode, resultCode, data ?: Intent());
    }

    override fun onDestroy() {
        // WebView teardown runs before super.onDestroy.
        mBinding.webView.onWindowDestroy();
        mBinding.webView.clearHistory();
        mBinding.webView.destroy();
        mBinding.webView.removeAllViews();
        super.onDestroy();
    }

    // 文件选择结果回调
    override fun onUrlAction(requestCode: Int, type: Int, url: String) {
        // The picked file path is turned into a single-element Uri array.
        filePathCallback?.let { it.onReceiveValue(arrayOf(FileUtils.file2Uri(File(url))!!)) }
        filePathCallback = null;
    }

    /////////////////////////////// Private Methods ///////////////////////////////

    private fun appendLog(text: String) {
        // Each message is added on a new line after the existing text.
        logView?.text = "${logView?.text}\n$text"
    }

    private fun onBackClick(v: View) {
        mBinding.webView.handleBackPress(this);
    }

    private fun onCloseClick(v: View) {
        finish()
    }

    private fun onToggleLogClick(v: View) {
        // A missing panel reads as not GONE, so it falls to hide, which does nothing on null.
        if (logContainer?.visibility == View.GONE) {
            logContainer?.show()
        } else {
            logContainer?.hide()
        }
    }

    private fun onLogReloadClick(v: View) {
        mBinding.webView.reload();
    }

    private fun onReloadClick(v: View) {
        mBinding.webView.reload();
    }

}
