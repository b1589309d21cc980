/*
 * Runs UpdateWorker through WorkManager's test setup against the local test backend, which serves
 * a 4096-byte package file. Each test makes the package parser report a signer for the downloaded
 * file and runs one request through update(). It then checks the work state, the file on disk, any
 * install activity started and any toast shown.
 */
package com.telmero.bwallet.update

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.net.Backend
import app.net.BackendTest
import app.update.AppUpdater
import com.telmero.bwallet.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** UpdateWorker under WorkManager's test driver. */
@RunWith(RobolectricTestRunner::class)
class UpdateWorkerTest : BackendTest() {

    private val apk = "bwallet-9.0.0.apk"
    /**
     * A getter, so the port is read when a test runs rather than when the instance is built.
     */
    private val url get() = "http://127.0.0.1:${Backend.server.port}/merchantOrigin/files/$apk"
    private val installed = Signature("3082010a0282010100c0ffee")

    @Before
    fun workManager() {
        // The synchronous executor runs the work on the enqueuing thread, so update() reads a
        // finished state.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        Backend.server.state.files[apk] = ByteArray(4096) { (it % 251).toByte() }
        // The installed app's signer; a downloaded package signed the same way passes, another
        // signer fails.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(installed)
    }

    /** The package the server gives, as the system's package parser reads it. */
    private fun packageSignedBy(signature: Signature) = shadowOf(app.packageManager).setPackageArchiveInfo(
        AppUpdater.getInstance().apkFile.absolutePath, PackageInfo().apply { packageName = app.packageName; signatures = arrayOf(signature) })

    private fun update(vararg input: Pair<String, Any?>): WorkInfo.State {
        val request = OneTimeWorkRequestBuilder<UpdateWorker>().setInputData(workDataOf(*input)).build()
        WorkManager.getInstance(app).enqueue(request).result.get()
        // Toasts and the install activity start are posted to the main thread, so the looper must
        // run before they can be checked.
        shadowOf(Looper.getMainLooper()).idle()
        return WorkManager.getInstance(app).getWorkInfoById(request.id).get()!!.state
    }

    @Test
    fun theWorkerDownloadsThePackageAndStartsTheInstaller() {
        packageSignedBy(installed)
        assertEquals(WorkInfo.State.SUCCEEDED, update("app_update_url" to url))
        assertArrayEquals(Backend.server.state.files[apk], AppUpdater.getInstance().apkFile.readBytes())
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun aPackageOfOtherSignersOrNoAddressFailsTheWork() {
        packageSignedBy(Signature("3082010a0282010100badbad"))
        assertEquals(WorkInfo.State.FAILED, update("app_update_url" to url))
        assertEquals(app.getString(R.string.tips_update_version_failed), ShadowToast.getTextOfLatestToast())
        // A rejected package is deleted and never offered to the installer.
        assertFalse(AppUpdater.getInstance().apkFile.exists())
        assertNull(shadowOf(app).nextStartedActivity)

        ShadowToast.reset()
        // With no address in the input, the work fails without showing a toast.
        assertEquals(WorkInfo.State.FAILED, update())
        assertNull(ShadowToast.getLatestToast())
    }
}
