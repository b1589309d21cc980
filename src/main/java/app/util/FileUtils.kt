package app.util

import android.content.ContentResolver
import android.net.Uri
import androidx.core.content.FileProvider
import com.telmero.bwallet.utils.AppContext
import java.io.File

/**
 * File <-> Uri for handing files to other apps (camera, file chooser) and back. toUri and file2Uri
 * are the same conversion under the names the callers use.
 */
object FileUtils {

    /** A content Uri of this app's FileProvider (res/xml/file_paths) for [file]. */
    @JvmStatic
    fun toUri(file: File?): Uri? {
        if (file == null) return null
        val context = AppContext.getContext()
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }

    @JvmStatic
    fun file2Uri(file: File): Uri? = toUri(file)

    /**
     * The file behind [uri]: a file Uri's own file, otherwise a copy of the content in the cache
     * folder under the Uri's last path segment.
     */
    @JvmStatic
    fun uriToFile(uri: Uri): File {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return File(uri.path!!)
        val context = AppContext.getContext()
        val file = File(context.cacheDir, uri.lastPathSegment?.substringAfterLast('/') ?: "${System.currentTimeMillis()}")
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }
}
