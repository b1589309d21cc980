/*
 * Loads each picked image's Uri as a bitmap, centre-cropped to a resize-by-resize square, into the
 * given ImageView.
 */
package engine

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Draws the album selector's thumbnails through Glide. */
class PickerImageEngine {
    fun loadThumbnail(context: Context, resize: Int, imageView: ImageView, uri: Uri) {
        Glide.with(context).asBitmap().load(uri).override(resize, resize).centerCrop().into(imageView)
    }
}
