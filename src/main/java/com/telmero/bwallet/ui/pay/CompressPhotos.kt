/*
 * Compresses each picked photo, uploads it and appends each returned URL to the activity's
 * "extraPic" parameter as a comma-separated list. When the loop ends, it switches to the main
 * dispatcher to dismiss the loading dialog and show the success toast.
 */
package com.telmero.bwallet.ui.pay

import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import app.core.AppConfig
import app.media.FileTransfer
import app.util.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.zibin.luban.Luban

suspend fun compressPhotos(uriList: List<Uri>, activity: MerchantRegisterActivity) {
        val context = activity.applicationContext

        for (uri in uriList) {
            // A null external pictures directory leaves path null, and that null is passed to
            // Luban as the target directory.
            val filesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val path = filesDir?.absolutePath
            val file = FileUtils.uriToFile(uri)

            val compress = Luban.with(context)
                .load(file)
                .ignoreBy(380)
                .setTargetDir(path)
                .get(file.absolutePath)
            val options = FileTransfer.TransferOptions()
                .setUrl(AppConfig.registerPicUrl)
                .setDelete(true)
                .setFilePath(compress.absolutePath)
                .setFileName(compress.name)
            val url = activity.mOkDownloader.upload(options)
            // An empty or null URL is skipped silently, so the success message after the loop
            // still shows even if no upload returned a URL.
            if (!TextUtils.isEmpty(url)) {
                var pic = ""
                // 拼接多个照片
                val extraPic = activity.params["extraPic"]
                // Appending keeps earlier URLs: with "a.jpg" stored and url "b.jpg", the value
                // becomes "a.jpg,b.jpg".
                if (extraPic != null && extraPic.toString().isNotEmpty()) {
                    pic = "$extraPic,$url"
                    activity.params["extraPic"] = pic
                } else {
                    activity.params["extraPic"] = url
                }
            }
        }

        withContext(Dispatchers.Main) {
            showUploadSuccess()
        }
    }
