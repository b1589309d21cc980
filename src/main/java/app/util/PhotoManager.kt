/*
 * Lets a screen take a photo with the camera or pick one from the gallery, then compresses it and
 * hands back a file path. attach stores the caller weakly and opens a picker sheet. The sheet's
 * choice arrives in onResult, which checks permission and launches the camera (code 1024) or album
 * (code 1025). The hosting activity must forward its onActivityResult here. A background coroutine
 * then resolves the file, compresses and optionally watermarks it, and returns the path on the
 * main thread through onUrlAction. All of this state lives in one shared instance, so each attach
 * replaces the previous caller and code.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import top.zibin.luban.Luban
import app.dialog.ActionClickListener
import app.dialog.DialogUtils
import app.role.ObjectCallback
import app.role.UrlCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telmero.bwallet.R
import com.telmero.bwallet.ui.dialog.DialogBuilder
import com.telmero.bwallet.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import java.io.File
import java.lang.ref.WeakReference

class PhotoManager : ObjectCallback {

    companion object {
        /**
         * Created on first access; SYNCHRONIZED makes concurrent first calls share the same
         * instance.
         */
        private val instanceLazy: Lazy<PhotoManager> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { PhotoManager() }
        val instance: PhotoManager
            get() = instanceLazy.value
    }

    private var photoUri: Uri? = null
    /**
     * Held weakly so this singleton does not keep the caller or its activity alive; each step
     * re-reads it and stops if it is gone.
     */
    private var handlerRef: WeakReference<PhotoCallback>? = null
    /**
     * Kept so that attach can skip opening a second sheet while one is still showing.
     */
    private var dialog: BottomSheetDialog? = null
    /**
     * Code passed to attach, echoed back as the first argument of onUrlAction so one callback can
     * tell several pickers apart.
     */
    private var requestCode: Int = 0
    /**
     * Target file of the last camera launch, read back when result 1024 arrives.
     */
    private var tempFile: File? = null

    /**
     * Choice from the picker sheet, which is given this object as its callback: 1 opens the
     * camera, 2 opens the album, and other values are ignored.
     */
    override fun onResult(arg1: Int, obj: Any?) {
        when (arg1) {
            1 -> openCamera()
            2 -> openAlbum()
        }
    }


    fun onActivityResult(reqCode: Int, resCode: Int, data: Intent) {
        // Cancelled results are dropped without notifying the caller.
        if (resCode != Activity.RESULT_OK) return

        when (reqCode) {
            // The camera has already written into tempFile, so the intent's data URI is not read;
            // the work runs on IO because compression touches files.
            1024 -> CoroutineScope(Dispatchers.IO).launch {
                tempFile?.let {
                    compressPhoto(type = 1, path = it.absolutePath ?: "", hasWaterMask = data.getBooleanExtra("PHOTO_WATER_MASK", false))
                }
            }
            1025 -> CoroutineScope(Dispatchers.IO).launch {
                // The picked content URI is turned into a file path through the query's _data
                // column; if several rows come back, the last one wins, and a missing column
                // leaves the path empty.
                handlerRef?.get()?.getActivity()?.let { activity ->
                    val cr = activity.contentResolver
                    var path = ""
                    data.data?.let {
                        val cursor = cr.query(it, null, null, null, null)
                        val columnIndex = cursor?.getColumnIndex("_data") ?: -1
                        while (cursor != null && columnIndex >= 0 && cursor.moveToNext()) {
                            path = cursor.getString(columnIndex)
                        }
                        cursor?.close()
                        compressPhoto(type = 2, path = path, hasWaterMask = data.getBooleanExtra("PHOTO_WATER_MASK", false))
                    }
                }
            }
        }
    }

    private suspend fun compressPhoto(type: Int, path: String, hasWaterMask: Boolean) {
        try {
            // Stops silently if the caller has been collected or has no activity.
            val handler = handlerRef?.get() ?: return
            val activity = handler.getActivity() ?: return

            val picDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath

            // Luban's get runs synchronously and writes its output into the app-specific pictures
            // directory, returning the resulting File.
            val sourcePath = Luban.with(activity)
                .load(File(path))
                .ignoreBy(380)
                .setTargetDir(picDir)
                .get(path)

            val filePathStr = if (hasWaterMask) WatermarkUtils.addWatermark(activity, sourcePath) else sourcePath.absolutePath

            // Switches to the main thread before calling back, so onUrlAction and showMessage run
            // there from this method.
            withContext(Dispatchers.Main) {
                handlerRef?.get()?.apply { onUrlAction(requestCode, type, filePathStr) }
            }

            // 如果是删除源文件 (unless it is the file handed on: a photo under 380 KB is not compressed)
            if (type == 1 && filePathStr != path) {
                // Only camera originals are deleted, because they are this class's own temp files;
                // album paths belong to the gallery.
                try {
                    val file = File(path)
                    if (file.exists()) file.delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.w("PhotoManager", "compress: e: $e")
                }
            }
        } catch (e: Exception) {
            // Any failure while resolving, compressing or watermarking reaches the caller as a
            // message instead of a path.
            e.printStackTrace()
            Log.w("PhotoManager", "compress: e: $e")
            withContext(Dispatchers.Main) {
                handlerRef?.get()?.showMessage(e.message ?: e.toString())
            }
        }
    }

    // 打开相册
    fun openAlbum() {
        val handler = handlerRef?.get() ?: return
        val activity = handler.getActivity() ?: return

        // Without the permission nothing is launched, and control passes to the rationale flow.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            showPermissionRationale(activity, 2, R.string.tips_open_album_permission)
            return
        }

        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")

        try {
            activity.startActivityForResult(intent, 1025)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    // 打开相机
    fun openCamera() {
        val handler = handlerRef?.get() ?: return
        val activity = handler.getActivity() ?: return

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            showPermissionRationale(activity, 1, R.string.tips_open_camera_permission)
            return
        }

        // A timestamped name in app-specific storage gives each shot its own file; the camera app
        // writes the full image to it through EXTRA_OUTPUT.
        tempFile = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "${System.currentTimeMillis()}.jpg")
        photoUri = FileUtils.toUri(tempFile)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)

        try {
            // If no activity can handle the intent, the exception is printed and nothing else
            // happens.
            activity.startActivityForResult(intent, 1024)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }


    /**
     * Must come before any picker action: it sets the caller and request code that every later
     * step reads, then opens the sheet.
     */
    fun attach(handler: PhotoCallback, requestCode1: Int = 1000) {
        handlerRef = WeakReference(handler)
        requestCode = requestCode1

        // Caller and code are replaced even when a sheet is already showing, so that sheet's
        // result goes to the newest caller.
        dialog?.let {
            if(it.isShowing) return
        }

        handlerRef?.get()?.getActivity()?.let {
            dialog = DialogUtils.showPhotoPickerDialog(it, this)
        }
    }

    /**
     * For the permission chosen by type (1 for camera, otherwise storage), states 1 and 2 from
     * PermissionUtils end the flow with a denial toast and message. Any other state shows an agree
     * or disagree dialog.
     */
    fun showPermissionRationale(activity: Activity, type: Int, @StringRes content: Int) {
        if(type == 1) {
            val state = PermissionUtils.getPermissionState(activity, Manifest.permission.CAMERA)
            if(state == 1 || state == 2) {
                ToastUtils.show(R.string.tips_permission_camera_denied)
                handlerRef?.get()?.showMessage(activity.getString(R.string.tips_permission_camera_denied))
                return
            }

        } else {
            val state = PermissionUtils.getPermissionState(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
            if(state == 1 || state == 2) {
                ToastUtils.show(R.string.tips_permission_album_denied)
                handlerRef?.get()?.showMessage(activity.getString(R.string.tips_permission_album_denied))
                return
            }
        }

        DialogBuilder(activity)
                .setTitle(R.string.warm_tips)
                .setMessage(content)
                .setCancelTextRes(R.string.btn_disagree)
                .setConfirmTextRes(R.string.btn_agree)
                .setCallback(object : ActionClickListener() {
                    // Agreeing requests the permission with the same code as the matching launch,
                    // 1024 or 1025; the album path also asks for write access.
                    override fun onAction(dialogBuilder: DialogBuilder?, dialog: DialogInterface?) {
                        dialogBuilder?.dismissDialog()
                        if (type == 1)
                            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 1024)
                        else
                            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 1025)
                    }
                })
                .show()
    }

    /**
     * Implemented by screens that use the picker: it supplies the activity to launch from and
     * receives errors as text, while results arrive through onUrlAction from UrlCallback.
     */
    interface PhotoCallback : UrlCallback {
        fun getActivity(): Activity?
        fun showMessage(message: String)
    }
}
