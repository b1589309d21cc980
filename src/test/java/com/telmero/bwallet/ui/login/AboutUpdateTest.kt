/*
 * Tests the about screen and the AppUpdater singleton against the backend, which serves the
 * version info and the update package. The signatures of the installed app and of the downloaded
 * package are set through the package manager shadow. When they match, the download finishes with
 * a kept file, an event of type -20 carrying the version info, and notification 1 turned into an
 * install prompt. When they differ, the file is gone afterwards and the failure toast is shown.
 */
package com.telmero.bwallet.ui.login

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.View
import android.widget.TextView
import app.dialog.DialogUtils
import app.net.Backend
import app.update.AppUpdater
import com.telmero.bwallet.R
import com.telmero.bwallet.entity.VersionInfo
import com.telmero.bwallet.mvvm.AccountViewModel
import com.telmero.bwallet.ui.ScreenTest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The about page and the app update from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AboutUpdateTest : ScreenTest() {
    /**
     * One updater instance serves both the tests and the app code, so its apkFile is the same path
     * the archive info is registered for.
     */
    private val updater = AppUpdater.getInstance()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** The installed app and the downloaded package as signed by [installed] and [archive]. */
    private fun signers(installed: String, archive: String) {
        val pm = shadowOf(app.packageManager)
        // Changes the installed package's record in place, so the updater reads this signature for
        // the running app.
        pm.getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature(installed))
        // The archive info is keyed by the updater's apk path, so it describes whatever gets
        // downloaded there.
        pm.setPackageArchiveInfo(updater.apkFile.absolutePath,
            PackageInfo().apply { packageName = app.packageName; signatures = arrayOf(Signature(archive)) })
    }

    /**
     * Asks the account view model to check the version and returns what its versionInfo delivers.
     */
    private fun version() = viewModel<AccountViewModel>().let { vm -> await(vm.versionInfo) { vm.checkVersion() } }

    @Test
    fun aNewerVersionIsDownloadedCheckedAndOfferedForInstall() {
        val info = version()
        signers("a1b2", "a1b2")
        val a = open<AboutActivity>("/app/about", "extras_data" to info)
        // Passing the version info in extras_data is what shows the red dot and the found message;
        // the second test opens the screen without it and the dot is gone.
        assertEquals(View.VISIBLE, a.v<View>(R.id.ivRedTips).visibility)
        assertEquals(app.getString(R.string.tips_version_found), a.v<TextView>(R.id.tvVersionTips).text.toString())
        a.v<View>(R.id.llCheck).performClick()
        clickDialog(R.string.btn_update_now)
        // The download is over once an event of type -20 arrives. There must be exactly one, and
        // it carries the same version info.
        until { events.any { it.type == -20 } }
        assertEquals(info, events.single { it.type == -20 }.obj)
        // The file on disk must equal, byte for byte, the package the server holds under that
        // name.
        assertArrayEquals(Backend.server.state.files["bwallet-update.apk"], updater.apkFile.readBytes())
        // the progress notification became "tap to install", opening the package through the FileProvider
        val done = notifications.getNotification(1)
        assertEquals("下载完成", done.extras.getString("android.title"))
        val install = shadowOf(done.contentIntent).savedIntent
        assertInstall(install)

        // the install dialog of the event installs the same package
        DialogUtils.showInstallDialog(a, info.getSVersion())
        clickDialog(R.string.btn_install)
        assertInstall(started(a))
    }

    private fun assertInstall(intent: Intent) {
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        // The package is reached through the FileProvider content URI under the download path, not
        // through a file path.
        assertEquals("content://com.telmero.bwallet.fileprovider/download/grg-wallet.apk", intent.data.toString())
    }

    @Test
    fun onlyANewerVersionIsOfferedAndAPackageOfOtherSignersIsDropped() {
        val info = version()
        val a = open<AboutActivity>("/app/about")
        assertEquals(View.GONE, a.v<View>(R.id.ivRedTips).visibility)
        // With versionCode lowered to 100 the updater shows no dialog at all.
        updater.checkUpdate(a, info.copy(versionCode = 100))
        assertNull(ShadowDialog.getLatestDialog())

        // From here the installed app and the package have different signers.
        signers("a1b2", "c3d4")
        updater.checkUpdate(a, info)
        clickDialog(R.string.btn_update_now)
        until { ShadowToast.getTextOfLatestToast() == app.getString(R.string.tips_downloading_fialed) }
        // The mismatched package is not left on disk, and no completion event is posted.
        assertFalse(updater.apkFile.exists())
        assertFalse(events.any { it.type == -20 })
    }
}
