/*
 * Tests the photo flow of merchant registration: one album photo picked through ACTION_PICK, then
 * two extra photos chosen in MatisseActivity. The Pictures provider, registered under the
 * authority "media", stands in for the media store: it serves whatever files the test places in
 * its shared list, and it rejects inserts that carry _data. The test puts two generated pictures
 * in that list, opens the photo page of the register screen, returns content URIs to the activity
 * through Robolectric's result shadow, and then checks the uploaded files in Backend.server.state.
 */
package com.telmero.bwallet.ui.pay

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.config.MerchantPhotoView
import app.net.Backend
import com.telmero.bwallet.R
import com.telmero.bwallet.albumsel.internal.ui.widget.MediaGrid
import com.telmero.bwallet.albumsel.ui.MatisseActivity
import com.telmero.bwallet.ui.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The device's pictures as the album and the album selector read them: the files a test puts in [files]. */
class Pictures : ContentProvider() {
    /**
     * The list is static and outlives any one test, so a test must clear it before filling it; a
     * file's position plus one is its id in URIs.
     */
    companion object { val files = ArrayList<File>() }
    override fun onCreate() = true
    /**
     * Returns every file when the URI ends in "media"; otherwise it returns only the file whose
     * 1-based id matches the last segment, e.g. ".../media/1" gives the row (1, first file's
     * path).
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = MatrixCursor(arrayOf("_id", "_data")).apply {
        files.forEachIndexed { i, f -> if (uri.lastPathSegment == "media" || uri.lastPathSegment == "${i + 1}") addRow(arrayOf(i + 1L, f.path)) }
    }
    /**
     * The last segment is taken as the 1-based id, so id 1 opens files[0]; a segment that is not a
     * number, or is out of range, throws.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(files[uri.lastPathSegment!!.toInt() - 1], ParcelFileDescriptor.parseMode(mode))
    override fun getType(uri: Uri) = "image/jpeg"
    /** As the platform's media store does for this target, a new picture takes no _data: its bytes come through [openFile]. */
    override fun insert(uri: Uri, v: ContentValues?): Uri {
        require(v?.containsKey("_data") != true) { "Mutation of _data is not allowed." }
        // A temp file is created with the display name as its suffix, and then appended to the
        // list.
        files += File.createTempFile("media", v?.getAsString("_display_name"))
        // The returned id is the new list size, so after the two album pictures the first insert
        // answers ".../3".
        return Uri.withAppendedPath(uri, "${files.size}")
    }
    /**
     * Delete and update change nothing and report zero rows.
     */
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoFlowTest : ScreenTest() {

    @Test
    fun albumPhotosAreCompressedAndUploadedAndTheSelectorReturnsItsChoice() {
        Robolectric.setupContentProvider(Pictures::class.java, "media")
        // Cleared because the companion list keeps files from earlier tests.
        Pictures.files.clear()
        repeat(2) { Pictures.files += File(app.cacheDir, "album$it.jpg").also { f -> photo(f.outputStream(), 640 + it) } }
        // Reading external storage is granted so that the album can read this provider.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        login()
        val act = start<MerchantRegisterActivity>("/merchant/merchantRegister")
        act.findViewById<RadioButton>(R.id.btnRegisterType3).performClick()
        val pager = act.findViewById<ViewPager>(R.id.viewPager)
        pager.currentItem = 2  // the photo page; the steps before it are the registration test's
        idle()
        // The photo page is located among the pager's current children by its type rather than by
        // its index.
        val photos = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it is MerchantPhotoView } as MerchantPhotoView

        // The permit from the album: the sheet's album button, the picked row's file, compressed, uploaded
        photos.getPermitIv().performClick()
        idle()
        dialog.findViewById<View>(R.id.btnPhone).performClick()
        val pick = shadowOf(act).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Id 1 names the first album picture in Pictures.
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/1")))
        until { (act.params["sanitaryPermitPic"] as? String).orEmpty().isNotEmpty() }
        val sent = Backend.server.state.files[act.params["sanitaryPermitPic"]]!!
        // The uploaded bytes must be non-empty and fewer than the original file's, which shows the
        // picture was compressed before it was sent.
        assertTrue(sent.size in 1 until Pictures.files[0].length())

        // Extra photos through the album selector: both pictures chosen, shown as tiles and uploaded
        photos.findViewById<View>(R.id.ivAddExtra).performClick()
        val choose = shadowOf(act).nextStartedActivityForResult
        val selector = Robolectric.buildActivity(MatisseActivity::class.java, choose.intent).setup().get()
        val grid = selector.findViewById<RecyclerView>(R.id.rvMedia)
        val lay = {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1080, 1920)
        }
        // The grid has no holders until it has been laid out, so it is laid out before each
        // lookup.
        lay()
        assertEquals(3, grid.adapter!!.itemCount)  // the camera tile and two pictures
        (1..2).forEach { grid.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
        lay()
        // The tile clicked second shows "2" as its selection number.
        assertEquals("2", (grid.findViewHolderForAdapterPosition(2)!!.itemView as MediaGrid).checkView.text)
        selector.findViewById<View>(R.id.btnApply).performClick()
        val chosen = shadowOf(selector).resultIntent
        assertEquals(2, chosen.getParcelableArrayListExtra<Uri>(MatisseActivity.EXTRA_RESULT_SELECTION)!!.size)
        shadowOf(act).receiveResult(choose.intent, Activity.RESULT_OK, chosen)
        assertEquals(3, photos.findViewById<ViewGroup>(R.id.glExtraPhotos).childCount)  // two tiles and "add"
        // extraPic holds the uploaded names joined by commas, and each of them must exist among
        // the server's files.
        until { act.params["extraPic"].toString().split(",").size == 2 }
        act.params["extraPic"].toString().split(",").forEach { assertTrue(Backend.server.state.files.containsKey(it)) }
        assertEquals(2, photos.getMax())
    }
}
