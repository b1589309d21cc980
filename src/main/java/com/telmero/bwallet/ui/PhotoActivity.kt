/*
 * Shows image URLs full screen in a swipeable pager, starting at a chosen page. The URL list and
 * start position come from the launching intent. If the intent has no list, the merchant photos
 * from MerchantInfoActivity are used, and the activity closes when there are none either.
 * PhotoPagerAdapter builds one zoomable PhotoView per URL and loads it through ImageLoader. A tap
 * on any photo and the back key both go through finish(), which adds a fade transition.
 */
package com.telmero.bwallet.ui

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import io.getstream.photoview.OnPhotoTapListener
import io.getstream.photoview.PhotoView
import com.telmero.bwallet.databinding.ActivityPhotoBinding
import com.telmero.bwallet.ui.base.BaseActivity
import com.telmero.bwallet.ui.pay.MerchantInfoActivity
import app.util.ImageLoader

@Route(path = "/app/photo")
class PhotoActivity : BaseActivity() {

    companion object {
        internal const val EXTRAS_POSITION = "extras_position"
        internal const val EXTRAS_PHOTOS = "extras_data"
    }

    lateinit var mBinding: ActivityPhotoBinding

    override fun createContentView(): View {
        mBinding = ActivityPhotoBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getBackgroundColor() = android.R.color.black

    /**
     * The window goes full screen before the pager is built; mBinding is lateinit, so this throws
     * if createContentView has not run yet.
     */
    override fun checkPermissions() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.checkPermissions()
        // When the extra is missing, the start position defaults to 0.
        val startPosition = intent.getIntExtra(EXTRAS_POSITION, 0)
        val data = intent.getStringArrayListExtra(EXTRAS_PHOTOS)

        // Fall back to the merchant's photos when no list was passed in
        val photos = if (data.isNullOrEmpty()) {
            val merchantPhotos = MerchantInfoActivity.getPhotoUrls()
            if (merchantPhotos.isEmpty()) {
                // Returning right after finish() keeps the pager from being set up with an empty
                // list.
                finish()
                return
            } else {
                merchantPhotos
            }
        } else {
            data
        }

        mBinding.viewPager.setScrollable(true)

        // Tapping a photo closes the viewer
        mBinding.viewPager.adapter = PhotoPagerAdapter(photos) { _, _, _ ->
            finish()
        }

        // A start position outside the list falls back to the first page; for example, 5 with 3
        // photos opens page 0.
        mBinding.viewPager.currentItem = if (startPosition > -1 && startPosition < photos.size)
            startPosition
        else
            0
        // Every page falls inside the offscreen limit, so a page stays attached once it is
        // created.
        mBinding.viewPager.offscreenPageLimit = photos.size
    }

    override fun finish() {
        super.finish()
        // The fade is set after super.finish() so that it applies to this closing transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onBackPressed() {
        finish()
    }

    class PhotoPagerAdapter(
        private val images: List<String>,
        private val photoTapListener: OnPhotoTapListener
    ) : PagerAdapter() {

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeViewAt(position)
        }

        override fun getCount() = images.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val photoView = PhotoView(container.context)
            photoView.scaleType = ImageView.ScaleType.FIT_CENTER
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            photoView.layoutParams = params

            // Position stays below getCount(), so the index is within the list.
            ImageLoader.load(images[position], photoView)
            photoView.setOnPhotoTapListener(photoTapListener)
            container.addView(photoView)
            return photoView
        }

        /**
         * instantiateItem returns the PhotoView itself as the page key, so an equality check on
         * the view is enough.
         */
        override fun isViewFromObject(view: View, obj: Any) = view == obj
    }
}
