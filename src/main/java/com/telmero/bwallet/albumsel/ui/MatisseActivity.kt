/*
 * Lists the pictures in MediaStore whose MIME type is in the current SelectionBuilder's set,
 * newest first, in a grid whose first cell is a camera tile when capture is on. Tapping a picture
 * adds it to an ordered selection capped at maxSelectable, or removes it, and every cell is
 * redrawn so the numbers stay in order. The apply button returns the selection. A successful
 * capture returns only the new file instead, and its path survives recreation through the saved
 * state.
 */
package com.telmero.bwallet.albumsel.ui

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.picker2.SelectionBuilder
import app.util.FileUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.albumsel.internal.ui.widget.MediaGrid
import com.telmero.bwallet.albumsel.internal.ui.widget.SquareFrameLayout
import com.telmero.bwallet.databinding.ActivityMatisseBinding
import com.telmero.bwallet.databinding.MediaGridItemBinding
import com.telmero.bwallet.databinding.PhotoCaptureItemBinding
import java.io.File

/**
 * The album selector: the device's pictures of the chosen types in a grid, newest first, after a
 * camera tile when capture is on. Up to maxSelectable pictures are chosen; confirm, or a new
 * photo from the camera, answers with their Uris under "extra_result_selection".
 */
class MatisseActivity : AppCompatActivity() {
    private lateinit var spec: SelectionBuilder
    private val media = ArrayList<Uri>()
    private val selected = ArrayList<Uri>()
    private var captureFile: File? = null
    private var thumbSize = 0
    private lateinit var applyButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before anything else, so a camera result that arrives after the activity was
        // recreated still finds the file.
        captureFile = savedInstanceState?.getString(KEY_CAPTURE_FILE)?.let { File(it) }
        // Without a current spec the activity closes with no result and builds nothing.
        spec = SelectionBuilder.current ?: run { finish(); return }
        if (spec.orientation != -1) requestedOrientation = spec.orientation
        val binding = ActivityMatisseBinding()
        binding.rootView = LayoutInflater.from(this).inflate(R.layout.activity_matisse, null) as RelativeLayout
        setContentView(binding.root)
        loadMedia()

        val width = resources.displayMetrics.widthPixels
        // gridSize acts as a wanted cell width in pixels. On a 1080-pixel screen, gridSize 300
        // gives 3 columns, a gridSize wider than the screen still gives 1, and 0 gives 3.
        val span = if (spec.gridSize > 0) (width / spec.gridSize).coerceAtLeast(1) else 3
        // The integer cell width is multiplied by the scale: 1080 / 3 = 360, and a scale of 0.5
        // makes 180-pixel thumbnails.
        thumbSize = (width / span * spec.thumbnailScale).toInt().coerceAtLeast(1)
        binding.root.findViewById<RecyclerView>(R.id.rvMedia).apply {
            layoutManager = GridLayoutManager(this@MatisseActivity, span)
            adapter = MediaAdapter()
        }
        applyButton = binding.root.findViewById(R.id.btnApply)
        applyButton.setOnClickListener { deliver(selected) }
    }

    private fun loadMedia() {
        val types = spec.mimeTypes.map { it.mimeTypeName }
        // There is one placeholder per type, so JPEG and PNG give "mime_type IN (?, ?)", with the
        // type names bound as arguments.
        val selection = "${MediaStore.MediaColumns.MIME_TYPE} IN (${types.joinToString { "?" }})"
        // A null cursor leaves the list empty, and use closes the cursor afterwards.
        contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns._ID),
            selection, types.toTypedArray(), "${MediaStore.MediaColumns.DATE_ADDED} DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                media.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)))
            }
        }
    }

    private fun toggle(uri: Uri) {
        // remove returning false means the picture was not chosen, so it is added only while under
        // the cap. With maxSelectable 3 and three chosen, a fourth tap does nothing.
        if (!selected.remove(uri) && selected.size < spec.maxSelectable) selected.add(uri)
        applyButton.isEnabled = selected.isNotEmpty()
    }

    private fun capture() {
        val file = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "${System.currentTimeMillis()}.jpg")
        captureFile = file
        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.toUri(file)), REQUEST_CAPTURE)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureFile?.let { outState.putString(KEY_CAPTURE_FILE, it.path) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val file = captureFile
        // Only a successful capture with a remembered file answers; a cancelled camera leaves the
        // grid open.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && file != null) deliver(listOf(Uri.fromFile(file)))
    }

    private fun deliver(uris: List<Uri>) {
        setResult(RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, ArrayList(uris)))
        finish()
    }

    private inner class MediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * With capture on, position 0 is the camera tile and every picture position shifts by one.
         */
        private val offset get() = if (spec.capture) 1 else 0

        override fun getItemCount() = media.size + offset

        override fun getItemViewType(position: Int) = if (position < offset) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = if (viewType == 0) {
                PhotoCaptureItemBinding().apply {
                    rootView = inflater.inflate(R.layout.photo_capture_item, parent, false) as SquareFrameLayout
                    rootView.setOnClickListener { capture() }
                }.root
            } else {
                MediaGridItemBinding().apply {
                    rootView = inflater.inflate(R.layout.media_grid_item, parent, false) as MediaGrid
                }.root
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The camera tile is not a MediaGrid and gets its click when it is created, so it
            // needs no binding.
            val grid = holder.itemView as? MediaGrid ?: return
            val uri = media[position - offset]
            // indexOf + 1 gives 0 for a picture that is not chosen and its 1-based place
            // otherwise.
            grid.bind(uri, spec.imageEngine, thumbSize, selected.indexOf(uri) + 1, spec.countable)
            grid.setOnClickListener {
                toggle(uri)
                // All cells are refreshed because removing one picture renumbers those chosen
                // after it: removing the first of three turns 2 and 3 into 1 and 2.
                notifyItemRangeChanged(0, itemCount)
            }
        }
    }

    companion object {
        const val EXTRA_RESULT_SELECTION = "extra_result_selection"
        private const val REQUEST_CAPTURE = 24
        private const val KEY_CAPTURE_FILE = "capture_file"
    }
}
