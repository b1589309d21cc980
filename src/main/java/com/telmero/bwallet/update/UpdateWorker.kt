/*
 * Runs an app update as a WorkManager job: it reads a URL from the input data, passes it to
 * AppUpdater, and turns the returned integer code into a success or failure result.
 */
package com.telmero.bwallet.update

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.telmero.bwallet.R
import com.telmero.bwallet.utils.ToastUtils
import app.update.AppUpdater

class UpdateWorker(val appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // A missing key and an empty string both count as no URL, so the job fails without calling
        // the updater.
        val url = inputData.getString("app_update_url") ?: ""
        if (url == "") {
            return Result.failure()
        }
        // 0: update failed, 1: update succeeded
        val result = AppUpdater.getInstance().startUpdate(applicationContext, url)
        // Only code 0 shows the toast; any code other than 1 ends in failure, and codes other than
        // 0 fail silently.
        if (result == 0) {
            ToastUtils.r(R.string.tips_update_version_failed)
        } else if (result == 1) {
            return Result.success()
        }
        return Result.failure()
    }
}
