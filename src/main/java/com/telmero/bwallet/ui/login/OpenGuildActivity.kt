/*
 * Shows a merchant-opening guide: four fixed images in a RecyclerView and a button that starts
 * merchant registration for a result. The status bar, the list and the button are all set up in
 * the checkPermissions override. The registration result controls how this screen closes:
 * RESULT_OK is passed back to the caller and the screen finishes, a cancel finishes without a
 * result, and any other code leaves the screen open.
 */
package com.telmero.bwallet.ui.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.navigation.Navigator
import app.statusbar.StatusBarManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityOpenGuildBinding
import com.telmero.bwallet.ui.base.BaseActivity

/**
 * 开通指引
 */
@Route(path = "/app/login/openGuild")
class OpenGuildActivity : BaseActivity() {
    private lateinit var mBinding: ActivityOpenGuildBinding

    override fun createContentView(): View {
        mBinding = ActivityOpenGuildBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun checkPermissions() {
        // Transparent status bar with light mode off, so the guide images can show behind it.
        StatusBarManager.forActivity(this)
            .statusBarColor(ContextCompat.getColor(hostActivity, android.R.color.transparent))
            .setLightMode(false)
            .init()

        mBinding.recyclerView.setHasFixedSize(true)
        // Drawable ids are listed in display order; the adapter shows them top to bottom.
        val list = arrayListOf<Int>()
        list.add(R.drawable.img_open_1)
        list.add(R.drawable.img_open_2)
        list.add(R.drawable.img_open_3)
        list.add(R.drawable.img_open_4)
        val adapter = ImageAdapter(list)
        mBinding.recyclerView.adapter = adapter

        mBinding.btnOpen.setOnClickListener { onRegisterClick(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any result that reaches this activity is handled by
        // resultCode alone.
        when (resultCode) {
            Activity.RESULT_OK -> {
                setResult(Activity.RESULT_OK)
            }
            Activity.RESULT_CANCELED -> {
            }
            else -> return
        }
        // Reached only for OK or CANCELED, because the else branch returns before this line.
        finish()
    }

    private fun onRegisterClick(v: View) {
        // Starts registration with request code 612; its resultCode is handled in
        // onActivityResult.
        Navigator.navigateForResult(this, "/merchant/merchantRegister", 612)
    }

    /**
     * The items are drawable resource ids; each row loads its id with Glide into ivGuild inside
     * adapter_image_guild.
     */
    class ImageAdapter(imageResList: MutableList<Int>) :
        BaseQuickAdapter<Int, BaseViewHolder>(R.layout.adapter_image_guild, imageResList) {
        override fun convert(holder: BaseViewHolder, item: Int) {
            bindImage(holder, item)
        }

        private fun bindImage(holder: BaseViewHolder, item: Int) {
            val imageView = holder.getView<ImageView>(R.id.ivGuild)
            Glide.with(imageView)
                .load(item)
                .into(imageView)
        }
    }
}
