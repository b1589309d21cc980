/*
 * A FrameLayout for the third registration step that shows a grid of picked photo tiles, each with
 * a delete button, plus a trailing add tile, a permit image and a commit button. The host
 * registers listeners first, then calls setInfo or setType to fix merchantType and showPhotos to
 * append tiles. showPhotos and the delete buttons call refreshAddView to keep the add tile at the
 * end. setUploadState stores its flag in the permit title's tag, and the commit click handler
 * reads that tag together with merchantType at click time.
 */
package app.config

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.LayoutMerchantRegisterStep3Binding
import com.telmero.bwallet.network.response.MerchantInfoData
import com.telmero.bwallet.ui.PhotoActivity
import com.telmero.bwallet.utils.ToastUtils
import app.util.ImageLoader
import app.util.NumberUtils

// The step-3 binding's views under the short names this view uses
private val LayoutMerchantRegisterStep3Binding.b get() = btnCommit
private val LayoutMerchantRegisterStep3Binding.d get() = glExtraPhotos
private val LayoutMerchantRegisterStep3Binding.e get() = ivAddExtra
private val LayoutMerchantRegisterStep3Binding.f get() = ivPermit
private val LayoutMerchantRegisterStep3Binding.g get() = tvExtraTitle
private val LayoutMerchantRegisterStep3Binding.h get() = tvPermitTitle

/**
 * 商户入驻第三步的照片控件(含门头照、卫生许可证)
 */
class MerchantPhotoView @JvmOverloads constructor(context: Context,
                        attributeSet: AttributeSet? = null): FrameLayout(context, attributeSet) {
    /**
     * Passing true attaches the inflated layout directly under this FrameLayout.
     */
    private val binding = LayoutMerchantRegisterStep3Binding.inflate(LayoutInflater.from(context), this, true)

    // 已添加照片的ImageView,按位置存放
    private val photoViews: SparseArray<ImageView> = SparseArray(4)

    // 添加照片按钮
    private var addView: View? = null
    /**
     * The image inside addView; refreshAddView sets it and resets its icon and click handler.
     */
    private var addImageView: ImageView? = null

    // 商家类型
    var merchantType = 1

    /**
     * 额外的点击事件("添加照片")
     */
    private var extraClickListener: OnClickListener? = null
    /**
     * 获取 添加照片,添加的指定个数的照片
     */
    fun getMax(): Int {
        // childCount includes the add tile when present, e.g. two photos plus the add tile is 3
        // children, so 5 - 3 = 2.
        return if (binding.d.childCount == 0) {
            4 // 可以一次添加4片
        } else {
            5 - binding.d.childCount
        }
    }

    fun getPermitIv(): ImageView {
        return binding.f
    }

    fun showPhotos(photos: List<Uri>?) {
        if (photos.isNullOrEmpty()) {
            // A null or empty list leaves existing grid tiles in place; it only hides the grid and
            // shows the standalone add button.
            binding.d.visibility = View.GONE
            binding.e.visibility = View.VISIBLE
        } else {
            binding.b.isEnabled = true
            binding.e.visibility = View.GONE
            binding.d.visibility = View.VISIBLE

            // 先移除"添加照片",之后重新加到末尾
            if (binding.d.childCount <= 4 && addView != null){
                binding.d.removeView(addView)
                addView = null
            }

            for (i in photos.indices) {
                // Inflated without a parent; the grid supplies layout params when the tile is
                // added.
                val extrasRootView = View.inflate(context, R.layout.layout_info_photo, null)
                val ivExtras = extrasRootView.findViewById<ImageView>(R.id.ivExtras)
                val ibtnDel = extrasRootView.findViewById<ImageButton>(R.id.igbtnDel)
                ibtnDel.visibility = View.VISIBLE

                ImageLoader.load(photos[i].toString(), ivExtras)
                ivExtras.setOnClickListener {
                    val intent = Intent(context, PhotoActivity::class.java)
                    // The viewer gets a one-item list holding only this tile's photo, captured
                    // through photos and i.
                    intent.putExtra("extras_data", arrayListOf(photos[i].toString()))
                    context.startActivity(intent)
                }

                // 添加删除事件
                ibtnDel.setOnClickListener{
                    binding.d.removeView(extrasRootView)
                    // If the grid had four photos and no add tile, deleting one brings it to 3
                    // children, so the add tile reappears.
                    refreshAddView()
                }
                binding.d.addView(extrasRootView)
                // The key is the new tile's child index at the moment of insertion.
                photoViews.put(binding.d.childCount - 1, ivExtras)
            }

            refreshAddView()
        }
    }

    /**
     * 不足4张时显示"添加照片"
     */
    fun refreshAddView() {
        // Does nothing at 4 or more children, and inflates the add tile only once while addView is
        // non-null.
        if (binding.d.childCount < 4) {
            if (addView == null) {
                addView = View.inflate(context, R.layout.layout_info_photo, null)
                addView?.let {
                    addImageView = it.findViewById<ImageView>(R.id.ivExtras)
                    binding.d.addView(it)
                }
            }
            addImageView?.setImageResource(R.drawable.img_add)
            // The listener is looked up when clicked, so a later setOnExtraClick still takes
            // effect.
            addImageView?.setOnClickListener {
                if (extraClickListener != null) {
                    extraClickListener?.onClick(it)
                }
            }
        }
    }

    /**
     * 图片信息上传成功后,可以提交
     */
    fun setUploadState(uploaded: Boolean){
        // Before this is first called the tag is null, which is not equal to false, so the commit
        // check lets the click through.
        binding.h.tag = uploaded
        binding.b.isEnabled = uploaded
    }

    /**
     * 触发提交按钮点击
     */
    fun clickCommit(){
        binding.b.performClick()
    }

    /**
     * 设置商户基础信息
     */
    fun setInfo(info: MerchantInfoData){
        merchantType = NumberUtils.toInt(info.merchantType)
        // Type 3 enables commit and strips the flag icons from both titles; other types enable
        // commit only if a signboard picture is already present.
        if (merchantType == 3) {
            binding.b.isEnabled = true
            binding.g.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.h.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            binding.h.text = "商户门头照片"
            binding.h.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icn_red_flag, 0, 0, 0)

            if (info.signboardPic.isEmpty()) {
                binding.b.isEnabled = false
                binding.f.setImageResource(R.drawable.img_add)
            } else {
                binding.b.isEnabled = true
            }
        }

    }

    /**
     * 提交
     */
    fun setOnCommitClick(listener: OnClickListener) {
        binding.b.setOnClickListener{
            // merchantType is read at click time, so setType or setInfo may run after this
            // registration.
            if (merchantType == 3) {
                // 类型3无需门头照,直接提交
                listener.onClick(it)
                return@setOnClickListener
            }

            if (binding.h.tag == false) {
                ToastUtils.B("请上传商户门头照片")
            } else {
                listener.onClick(it)
            }
        }
    }

    /**
     * 添加照片
     */
    fun setOnExtraClick(listener: OnClickListener) {
        extraClickListener = listener
        // The same listener also serves the grid's add tile through extraClickListener.
        binding.e.setOnClickListener(listener)
    }

    /**
     * 许可证照片点击
     */
    fun setOnPermitClick(listener: OnClickListener) {
        binding.f.setOnClickListener(listener)
    }

    /**
     * 设置商户类型
     */
    fun setType(type: Int) {
        // Unlike setInfo, this leaves the extra-photos title and permit image untouched and, for
        // types other than 3, keeps the commit button's current enabled state.
        merchantType = type
        val tip: String
        if (type == 3) {
            binding.b.isEnabled = true
            binding.h.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            tip = "卫生许可证"
        } else {
            binding.h.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icn_red_flag, 0, 0, 0)
            tip = "商户门头照片"
        }
        binding.h.text = tip
    }
}
