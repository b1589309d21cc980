/*
 * Moves files between the network and device storage using ApiClient's OkHttp client. download
 * enqueues a GET whose TransferCallback, on the OkHttp thread, hands the body to writeToFile.
 * writeToFile saves it under a public directory chosen by fileType and can register it in the
 * media store through saveToGallery. Results reach the PickerCallback held weakly in
 * TransferOptions and are posted via MainHandler. upload and postJson instead block the calling
 * thread and return a string that is empty on failure.
 */
package app.media

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import app.callback.PickerCallback
import app.util.FileIoUtils
import app.util.FileUtils2
import app.util.JsonMapper
import app.util.MainHandler
import com.telmero.bwallet.network.response.UploadData
import com.telmero.bwallet.utils.AppContext
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Objects
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody

class FileTransfer(val generator: ApiClient) {


    /**
     * Blocks until the response arrives, so it must not run on Android's main thread. An empty
     * jsonString returns "" without a request, and a non-2xx status also gives "", so callers
     * cannot tell these from an empty body. I/O errors from execute are not caught.
     */
    fun postJson(url: String, jsonString: String): String {
        if (TextUtils.isEmpty(jsonString)) {
            return ""
        }
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val body = jsonString.toRequestBody(mediaType)
        val request = Request.Builder()
            .url(url)
            .post(body)
            .build()
        val execute = generator.client.newCall(request).execute()
        if (execute.isSuccessful) {
            val responseBody = execute.body
            // string() reads the whole body and closes it, and a null body yields "".
            return responseBody?.string() ?: ""
        }
        execute.close()
        return ""
    }

    /**
     * Fills media store columns by their raw names. The same timestamp goes into datetaken,
     * date_modified and date_added, and _data holds the absolute path, which insertImage drops
     * from Android 10 on.
     */
    fun buildImageValues(file: File, paramLong: Long): ContentValues {
        val localContentValues = ContentValues()
        localContentValues.put(
            "title",
            file.name
        )
        localContentValues.put(
            "_display_name",
            file.name
        )
        localContentValues.put("mime_type", "image/jpeg")
        localContentValues.put("datetaken", paramLong)
        localContentValues.put("date_modified", paramLong)
        localContentValues.put("date_added", paramLong)
        localContentValues.put("orientation", Integer.valueOf(0))
        localContentValues.put("_data", file.absolutePath)
        localContentValues.put("_size", java.lang.Long.valueOf(file.length()))
        return localContentValues
    }

    /**
     * Same columns as buildImageValues, with video/mp4 as the type and no orientation.
     */
    fun buildVideoValues(file: File, paramLong: Long): ContentValues {
        val localContentValues = ContentValues()
        localContentValues.put(
            "title",
            file.name
        )
        localContentValues.put(
            "_display_name",
            file.name
        )
        localContentValues.put("mime_type", "video/mp4")
        localContentValues.put("datetaken", paramLong)
        localContentValues.put("date_modified", paramLong)
        localContentValues.put("date_added", paramLong)
        localContentValues.put("_data", file.absolutePath)
        localContentValues.put("_size", java.lang.Long.valueOf(file.length()))
        return localContentValues
    }

    /**
     * Writes the file's bytes into a media store row. A row whose bytes could not be written is
     * deleted, so the gallery keeps no broken entry; the failure still reaches the caller.
     */
    private fun writeToRow(resolver: ContentResolver, uri: Uri, file: File) {
        try {
            resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
                ?: resolver.delete(uri, null, null)
        } catch (e: IOException) {
            resolver.delete(uri, null, null)
            throw e
        }
    }

    /**
     * Before Android 10 the new row only points at the existing file through _data. From Android
     * 10 a copy is written under Pictures, and a failed copy throws IOException out of this
     * method. If insert returns null, no bytes are written, yet the scan broadcast is still sent
     * for the original path.
     */
    fun insertImage(context: Context, file: File) {
        val localContentResolver = context.contentResolver
        val paramLong = System.currentTimeMillis()
        val localContentValues = buildImageValues(file, paramLong)
        // From Android 10 the media store refuses _data: the image goes under Pictures by its
        // relative path and its bytes are written through the resolver.
        val scoped = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        if (scoped) {
            localContentValues.remove("_data")
            localContentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val localUri = localContentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            localContentValues
        )
        if (scoped && localUri != null) {
            writeToRow(localContentResolver, localUri, file)
        }
        val localIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
        localIntent.data = Uri.fromFile(file)
        context.sendBroadcast(localIntent)
    }

    fun insertVideo(context: Context, file: File) {
        val localContentResolver = context.contentResolver
        val paramLong = System.currentTimeMillis()
        val localContentValues = buildVideoValues(file, paramLong)
        // From Android 10 the media store refuses _data: the video goes under Movies by its
        // relative path and its bytes are written through the resolver.
        val scoped = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        if (scoped) {
            localContentValues.remove("_data")
            localContentValues.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
        }
        // localUri is null if the insert fails. The broadcast is still sent for the file.
        val localUri = localContentResolver.insert(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            localContentValues
        )
        if (scoped && localUri != null) {
            writeToRow(localContentResolver, localUri, file)
        }
        context.sendBroadcast(
            Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file))
        )
    }

    /**
     * Type 1 goes to the image collection and type 2 to video, while any other type does nothing.
     * For types 1 and 2 a null file throws NullPointerException through !!.
     */
    fun saveToGallery(fileType: Int, file: File?) {
        when (fileType) {
            1 -> insertImage(AppContext.getApp(), file!!)
            2 -> insertVideo(AppContext.getApp(), file!!)
        }
    }

    /**
     * Returns silently, with no callback, for null options or an empty url. The call runs
     * asynchronously, and TransferCallback handles the outcome off the caller's thread.
     */
    fun download(builder: TransferOptions?) {
        if (builder == null || TextUtils.isEmpty(builder.url)) {
            return
        }
        val request =
            Request.Builder().get().url(builder.url).build()
        generator.client.newCall(request).enqueue(TransferCallback(builder, this))
    }

    /**
     * Blocks while the file at filePath is sent as a multipart part named "file" with fileName as
     * its filename. The JSON reply is parsed into UploadData, and its inner fileName is returned.
     * Any exception while sending or parsing gives "". The local file is deleted only when
     * isDelete is set, the reply parsed, and the file exceeds 200 * 1024 = 204800 bytes, so a 100
     * KB file stays.
     */
    fun upload(builder: TransferOptions): String {
        val file = File(builder.filePath)
        val requestBody: MultipartBody =
            MultipartBody.Builder().setType(
                MultipartBody.FORM
            ).addFormDataPart(
                "file",
                builder.fileName,
                RequestBody.create(
                    "multipart/form-data".toMediaType(), file
                )
            ).build()
        try {
            val request = Request.Builder().post(requestBody).url(builder.url).build()
            val execute = generator.client.newCall(request).execute()
            if (execute.isSuccessful) {
                val string = execute.body?.string()
                val data: UploadData? = string?.let { JsonMapper.fromJson<UploadData>(it, UploadData::class.java) }
                if (data != null) {
                    val fileName = data.data?.fileName
                    if (builder.isDelete && file.exists() && file.length() > 200 * 1024) {
                        file.delete()
                    }
                    return fileName ?: ""
                }
                // A null body or a null parse result returns "" without deleting the file.
                return ""
            }
            execute.close()
            return ""
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Runs on OkHttp's callback thread. Failures reach the caller through MainHandler, and success
     * is posted by writeToFile itself.
     */
    class TransferCallback(
        private val options: TransferOptions,
        private val transfer: FileTransfer
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            MainHandler.post {
                notifyFailure(options)
            }
        }

        override fun onResponse(call: Call, response: Response) {
            if (!response.isSuccessful || response.body == null) {
                response.close()
                MainHandler.post {
                    notifyNotSuccessful(options)
                }
                return
            }
            try {
                // Exceptions from writing, I/O errors included, are reported with e.message, which
                // may be null.
                transfer.writeToFile(options, Objects.requireNonNull(response.body!!))
            } catch (e: Exception) {
                e.printStackTrace()
                MainHandler.post {
                    notifyException(options, e)
                }
            }
        }

        /**
         * Each notifier does nothing when callback is unset or its referent has been collected.
         */
        companion object {
            fun notifyFailure(options: TransferOptions) {
                options.callback?.get()?.onResult(false, "onFailure")
            }

            fun notifyNotSuccessful(options: TransferOptions) {
                options.callback?.get()?.onResult(false, "not successful")
            }

            fun notifyException(options: TransferOptions, e: Exception) {
                options.callback?.get()?.onResult(false, e.message)
            }
        }
    }

    /**
     * Picks the directory and extension by fileType: 1 gives Pictures and .jpg, 2 gives Movies and
     * .mp4, 3 gives Music and .mp3, and anything else gives Downloads with no extension. The name
     * is the current epoch millis, so type 2 yields a name like <millis>.mp4. bytes() reads the
     * whole body into memory before writing.
     */
    @Throws(IOException::class)
    fun writeToFile(builder: TransferOptions, body: ResponseBody) {
        var orient = Environment.DIRECTORY_DOWNLOADS
        var format = ""
        when (builder.fileType) {
            1 -> {
                orient = Environment.DIRECTORY_PICTURES
                format = ".jpg"
            }
            2 -> {
                orient = Environment.DIRECTORY_MOVIES
                format = ".mp4"
            }
            3 -> {
                orient = Environment.DIRECTORY_MUSIC
                format = ".mp3"
            }
        }
        val file =
            FileUtils2.createFile(orient, System.currentTimeMillis().toString() + format)
        FileIoUtils.writeBytes(
            file,
            body.bytes()
        ) { progress: Double ->
            if (progress >= 1.0) {
                if (builder.isNeedSaveToAlbum) {
                    saveToGallery(builder.fileType, file)
                }
                MainHandler.post { notifyCallback(builder, file) }
            }
        }
    }

    companion object {
        /**
         * Success passes the saved file's absolute path as the result string.
         */
        fun notifyCallback(builder: TransferOptions, file: File) {
            builder.callback?.get()?.onResult(true, file.absolutePath)
        }
    }

    /**
     * Defaults are an empty url, fileType 4, no callback and both flags false. Properties are
     * readable outside but change only through the chained setters.
     */
    class TransferOptions {
        var url: String = ""
            private set

        var fileType = 4
            private set

        /**
         * Held weakly, so a callback with no other strong reference can be collected and its
         * result dropped.
         */
        var callback: WeakReference<PickerCallback<String>>? = null
            private set
        var fileName: String = ""
            private set
        var filePath: String = ""
            private set
        var isNeedSaveToAlbum: Boolean = false
            private set
        var isDelete: Boolean = false
            private set

        fun setFileName(fileName: String) = apply {
            this.fileName = fileName
        }

        fun setFilePath(filePath: String) = apply {
            this.filePath = filePath
        }

        fun setNeedSaveToAlbum(needSaveToAlbum: Boolean) = apply {
            this.isNeedSaveToAlbum = needSaveToAlbum
        }

        /**
         * A null url is stored as "", which makes download return without a request.
         */
        fun setUrl(url: String?) = apply {
            this.url = url ?: ""
        }

        fun setFileType(fileType: Int) = apply {
            this.fileType = fileType
        }

        fun setDelete(delete: Boolean) = apply {
            this.isDelete = delete
        }
    }
}
