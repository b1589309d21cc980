/*
 * Exercises the web screen, which is opened at /app/web with its target address in extras_data. No
 * real engine loads pages, so the tests call the WebView clients by hand through Robolectric's
 * WebView shadow. They cover a local asset page's load lifecycle and script bridge, the file
 * chooser fed by a camera shot, and saving a long-pressed image through the app's downloader into
 * the public Pictures folder and the media store. The last test checks that the privacy dialog's
 * links open the same screen.
 */
package com.telmero.bwallet.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dialog.DialogUtils
import app.net.Backend
import app.ui.widget.PrivacyView
import com.telmero.bwallet.R
import com.telmero.bwallet.ui.pay.Pictures
import com.telmero.bwallet.ui.web.CustomWebView
import com.telmero.bwallet.ui.web.WebActivity
import com.telmero.bwallet.ui.widget.SmoothProgressBar
import com.telmero.bwallet.ui.widget.TitleBar
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import java.io.File

/** The web page (/app/web). */
@RunWith(RobolectricTestRunner::class)
class WebPageTest : ScreenTest() {

    /**
     * Every test passes its address under extras_data, the same key the privacy dialog's link puts
     * on its intent in the last test.
     */
    private fun open(url: String): WebActivity = open("/app/web", "extras_data" to url)

    /**
     * These extension properties look the views up again on each access; they do not cache them.
     */
    private val WebActivity.web get() = findViewById<CustomWebView>(R.id.webView)
    private val WebActivity.bar get() = findViewById<TitleBar>(R.id.titleBar)

    @Test
    fun aLocalPageLoadsFromTheAssetsAndReportsTitleProgressAndScriptCalls() {
        val page = open("local://service_agreement.html")
        val web = shadowOf(page.web as WebView)
        assertEquals("file:///android_asset/service_agreement.html", web.lastLoadedUrl)

        // The engine reports the load through the clients the page installed.
        web.webViewClient.onPageStarted(page.web, web.lastLoadedUrl, null)
        // The value passes straight through: the progress bar's target becomes 60, and finishing
        // the page later raises it to 100.
        web.webChromeClient.onProgressChanged(page.web, 60)
        assertEquals(60, page.findViewById<SmoothProgressBar>(R.id.smoothProgressBar).targetProgress.get())
        web.webViewClient.onPageFinished(page.web, web.lastLoadedUrl)
        // the page's title, as the engine gives it (cut to the bar's length)
        assertTrue(page.bar.getTitle().isNotEmpty() && "file:///android_asset/service_agreement.html".startsWith(page.bar.getTitle()))
        assertEquals(100, page.findViewById<SmoothProgressBar>(R.id.smoothProgressBar).targetProgress.get())
        // the page is told it was created
        assertEquals("javascript:windowOnCreate('')", web.lastLoadedUrl)

        // window.android.nativeCall, called from the engine's thread, lands on the main thread
        val bridge = web.getJavascriptInterface("android")
        // The method is found by reflection. The annotation check matters because the WebView only
        // exposes methods marked @JavascriptInterface to scripts.
        val call = bridge.javaClass.getMethod("nativeCall", String::class.java)
        assertNotNull(call.getAnnotation(JavascriptInterface::class.java))
        // The call runs on a separate thread and is joined. The main looper is then idled so any
        // work the bridge posted to the main thread runs before the back button is checked.
        Thread { call.invoke(bridge, """{"nativeName":"close","callbackFunc":{"name":"cb"}}""") }.apply { start(); join() }
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // back closes the page when there is no history
        page.bar.backButton.performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun theFileChooserHandsThePhotoTakenToThePage() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val page = open("local://service_agreement.html")
        var chosen: Array<Uri>? = null
        // Returning true means the client has taken charge of the callback; the callback stores
        // whatever URIs the chooser hands back in chosen.
        assertTrue(shadowOf(page.web as WebView).webChromeClient.onShowFileChooser(page.web, { chosen = it }, null))
        // The chooser shows a dialog, and its camera button starts the capture activity.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnCamera).performClick()

        val camera = shadowOf(page).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val out = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // Writes 64 bytes into the app's external Pictures folder, under the last path segment of
        // the capture URI. The result handler then finds a non-empty photo at the place the
        // capture intent named.
        File(page.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.lastPathSegment!!).writeBytes(ByteArray(64) { it.toByte() })
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        // The photo reaches the callback as exactly one URI with the content scheme, not a file
        // URI.
        until("photo") { chosen != null }
        assertEquals(1, chosen!!.size)
        assertEquals("content", chosen!![0].scheme)

        // the page's own camera request is granted while the app holds the camera permission
        var granted: Array<String>? = null
        // A hand-built request for video capture from an asset origin; grant records whichever
        // resources the client passes back.
        shadowOf(page.web as WebView).webChromeClient.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin(): Uri = Uri.parse("file:///android_asset/")
            override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<String>) { granted = resources }
            override fun deny() {}
        })
        assertArrayEquals(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE), granted)
    }

    @Test
    fun aLongPressedImageIsSavedToPicturesThroughTheAppsDownloader() {
        val name = "licence-m1001.png"
        // Registers the Pictures provider under the media authority so the app's media inserts
        // land in it. Its files list is held on the class, so it is emptied first.
        Robolectric.setupContentProvider(Pictures::class.java, "media")
        Pictures.files.clear()
        val page = open("local://service_agreement.html")
        // The image is served by the local backend on its own port. The file name is also the key
        // under which the server's state holds the bytes compared after the download.
        val url = "http://127.0.0.1:${Backend.server.port}/merchantOrigin/files/$name"
        // The shadow's hit test result makes the long press see an image at this URL.
        shadowOf(page.web as WebView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, url))
        // the engine's long press
        assertTrue(shadowOf(page.web as WebView).onLongClickListener.onLongClick(page.web))
        // Confirming the save dialog starts the download.
        ShadowDialog.getLatestDialog().window!!.decorView.withText(page.getString(R.string.btn_confirm))!!.performClick()

        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // The saved file ends in .jpg although the source is a .png. The wait also requires a
        // non-zero length, so a file that exists but is still empty does not pass.
        until("download") { pictures.listFiles { f -> f.name.endsWith(".jpg") && f.length() > 0 }?.isNotEmpty() == true }
        val saved = pictures.listFiles()!!.single { it.name.endsWith(".jpg") }
        assertArrayEquals(Backend.server.state.files[name], saved.readBytes())
        // and reaches the album: the media store holds a picture with those bytes
        until("gallery") { Pictures.files.any { it.readBytes().contentEquals(saved.readBytes()) } }
    }

    @Test
    fun thePrivacyDialogsLinksOpenTheWebPage() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Shows the dialog on a bare AppCompatActivity with an empty callback, so only its link
        // handling is exercised.
        DialogUtils.showPrivacyDialog(host) {}
        val text = ShadowDialog.getLatestDialog().window!!.decorView.find(PrivacyView::class.java)!!
            .withText(host.getString(R.string.tips_private_content))!! as TextView
        // The privacy text must carry exactly two clickable spans; the first must start the web
        // screen with an address ending in privacy.html.
        val links = (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        assertEquals(2, links.size)
        links[0].onClick(text)
        val next = shadowOf(host).nextStartedActivity
        assertEquals(WebActivity::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra("extras_data")!!.endsWith("privacy.html"))
    }
}
