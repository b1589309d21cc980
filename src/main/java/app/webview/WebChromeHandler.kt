/*
 * Connects WebView browser-chrome events to a WebHost held only weakly, so any event that arrives
 * after the host is gone is dropped. Load progress is logged and reported to the host as
 * "LOADING", and file chooser requests are handed to the host. Page permission requests are
 * decided here. Only camera capture can be granted, and only when the app already holds CAMERA.
 * Otherwise the activity is asked for CAMERA and that page request is denied.
 */
package app.webview

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import java.lang.ref.WeakReference

class WebChromeHandler(webOwner: WebHost): WebChromeClient() {
    /**
     * The weak reference lets this client outlive the host without keeping it alive, so every use
     * calls get() again.
     */
    private val owner: WeakReference<WebHost> = WeakReference(webOwner)

    companion object {
        private const val WEB_VIEW_TAG = "WebView_tag"
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        super.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        owner.get()?.log(WEB_VIEW_TAG, "onPermissionRequest: ")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Ask the host for the camera permission when the page asks for the camera
            val requestedResources = request?.resources
            if (requestedResources != null) {
                for (r in requestedResources) {
                    if (r == PermissionRequest.RESOURCE_VIDEO_CAPTURE) {
                        // With no host the camera cannot be checked, so the loop moves on and the
                        // request ends in the deny below.
                        if (owner.get() == null) {
                            continue
                        } else {
                            if (ContextCompat.checkSelfPermission(owner.get()!!.getContext(), Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                                // This requires the host's context to be an Activity. The page
                                // request is denied at once, so the page has to ask again after
                                // the user answers the system prompt.
                                ActivityCompat.requestPermissions(owner.get()!!.getContext() as Activity, arrayOf(
                                    Manifest.permission.CAMERA),
                                    1000
                                )
                                request?.deny()
                            } else {
                                request?.grant(arrayOf(r))
                            }
                        }
                        // Only the first video-capture entry is handled, and no other resource in
                        // the same request is ever granted.
                        return
                    }
                }
            }
        }
        // Reached on pre-Lollipop devices, on null or empty resources, or when no video capture
        // was asked for.
        request?.deny()
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        super.onPermissionRequestCanceled(request)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        owner.get()?.log(WEB_VIEW_TAG, "onProgress: $newProgress title: ${view.title}")
        // The progress value is 0 to 100, and the url and title may be null while loading.
        owner.get()?.reportPageState("LOADING", view.url, view.title, newProgress)
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        owner.get()?.log(WEB_VIEW_TAG, "onShowCustomView: ")
         super.onShowCustomView(view, callback)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Returning true means the host takes on invoking filePathCallback, and with no host the
        // chooser is declined.
        return owner.get()?.handleFileChooser(filePathCallback) ?: false
    }

}
