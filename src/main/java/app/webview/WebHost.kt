/*
 * Host side of the web handlers: context, page-state reports, file choosing and logging.
 */
package app.webview

import android.content.Context
import android.net.Uri
import android.webkit.ValueCallback

interface WebHost {
    fun getContext(): Context
    fun finish()
    fun reportPageState(state: String, url: String?, title: String?, progress: Int)
    fun handleFileChooser(filePathCallback: ValueCallback<Array<Uri>>?): Boolean
    fun log(tag: String, msg: String)
}
