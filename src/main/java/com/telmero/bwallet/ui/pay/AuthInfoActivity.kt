/*
 * Collects up to four photos for a merchant review, uploads each chosen one, and submits the
 * returned values through MerchantViewModel, showing the outcome in a ResultView. Tapping an image
 * sets pickType and opens PhotoManager; pickType then picks the watermark flag in onActivityResult
 * and the slot that onUrlAction fills. submit() uploads the filled slots one by one on a
 * coroutine, then calls submitMap on the main thread. The mapResult observer closes the loading
 * dialog, shows the result, and on success posts a refresh event.
 */
package com.telmero.bwallet.ui.pay

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityAuthInfoBinding
import com.telmero.bwallet.entity.NotifyEvent
import com.telmero.bwallet.mvvm.MerchantViewModel
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import app.core.AppConfig
import app.data.Resource
import app.role.ActionCallback
import app.util.PhotoManager.PhotoCallback
import app.media.FileTransfer
import app.dialog.DialogUtils
import app.ui.widget.ResultView
import com.telmero.bwallet.entity.NullData
import app.util.ImageLoader
import app.util.PhotoManager
import app.util.SpUtils
import java.io.File
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class AuthInfoActivity : Hilt_AuthInfoActivity(), PhotoCallback, ActionCallback {

    private lateinit var binding: ActivityAuthInfoBinding
    private var resultView: ResultView? = null

    @Inject
    lateinit var okDownloader: FileTransfer

    private val viewModel: MerchantViewModel by viewModels()

    /**
     * Slot of the photo being picked: 1 license, 2 ID front, 3 ID back, 4 extra. It must be set
     * before PhotoManager.attach, because later callbacks read it to choose a slot.
     */
    private var pickType = 1
    /**
     * Paths from PhotoManager; an empty string means the slot was never picked and submit skips
     * its upload.
     */
    private var imageLicense = ""
    private var imageId = ""
    private var imageIdBack = ""
    private var imageExtra = ""

    /**
     * Values returned by upload. They are not reset, so a slot uploaded in an earlier submit keeps
     * its value in later submits.
     */
    private var uploadedLicense = ""
    private var uploadedId = ""
    private var uploadedIdBack = ""
    private var uploadedExtra = ""

    override fun createContentView(): View {

        binding = ActivityAuthInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        // For merchant type "3" the license picker is hidden, so imageLicense stays empty and
        // "businessLicensePic" is sent as "".
        if (SpUtils.getUser().getString("user_merchant_type") == "3") {
            binding.licenseImage.visibility = View.GONE
            binding.thirdText.visibility = View.GONE
        }
        binding.licenseImage.setOnClickListener {
            pickType = 1
            PhotoManager.instance.attach(this)
        }
        binding.idsImage.setOnClickListener {
            pickType = 2
            PhotoManager.instance.attach(this)
        }
        binding.idsBackImage.setOnClickListener {
            pickType = 3
            PhotoManager.instance.attach(this)
        }
        binding.extraImage.setOnClickListener {
            pickType = 4
            PhotoManager.instance.attach(this)
        }
        binding.commitButton.setOnClickListener { submit() }
        observeAuthResult()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // data can be null, so an empty Intent stands in to carry the watermark flag to
        // PhotoManager.
        val response = data ?: Intent()
        // photos of the ID card, front and back, get a watermark
        response.putExtra("PHOTO_WATER_MASK", pickType == 2 || pickType == 3)
        PhotoManager.instance.onActivityResult(requestCode, resultCode, response)
        // PhotoManager sees the result, with the watermark extra, before the base class handles
        // it.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Picking again for the same slot replaces its earlier path. A pickType outside 1 to 4 returns
     * without loading an image.
     */
    override fun onUrlAction(requestCode: Int, type: Int, url: String) {
        val iv = when (pickType) {
            1 -> {
                imageLicense = url
                binding.licenseImage
            }
            2 -> {
                imageId = url
                binding.idsImage
            }
            3 -> {
                imageIdBack = url
                binding.idsBackImage
            }
            4 -> {
                imageExtra = url
                binding.extraImage
            }
            else -> return
        }
        ImageLoader.load(url, iv)
    }

    override fun showMessage(message: String) = ToastUtils.show(message)

    /** The result view's buttons: retry submits again, edit hides the result, back (-1) closes. */
    override fun onAction() = submit()

    override fun onTypeChanged(type: Int) = if (type == -1) finish() else hideImageContainer()

    override fun getTitleBar(): TitleBar? {
        return binding.titleBar
    }

    override fun getPermissions(): Array<String> {
        return arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    private fun submit() {
        // Only an all-empty form is rejected; for example, a form with just the ID front photo
        // passes.
        if (TextUtils.isEmpty(imageLicense)
            && TextUtils.isEmpty(imageId)
            && TextUtils.isEmpty(imageIdBack)
            && TextUtils.isEmpty(imageExtra)
        ) {
            ToastUtils.show(R.string.tips_pic_empty)
            return
        }
        // The second argument is 60 * 2 * 1000 = 120000. The dialog is closed in the mapResult
        // observer once a result arrives.
        DialogUtils.showLoadingDialog(getActivity(), 60 * 2 * 1000, null)
        // The uploads run one after another in the order license, ID front, ID back, extra, and
        // each waits for the one before. GlobalScope does not tie this work to the Activity's
        // lifecycle.
        GlobalScope.launch {

            if (!TextUtils.isEmpty(imageLicense)) {
                uploadedLicense = okDownloader.upload(
                    FileTransfer.TransferOptions().setUrl(AppConfig.registerPicUrl)
                        .setFilePath(imageLicense).setFileName(File(imageLicense).name)
                )
            }
            if (!TextUtils.isEmpty(imageId)) {
                uploadedId = okDownloader.upload(
                    FileTransfer.TransferOptions().setUrl(AppConfig.registerPicUrl)
                        .setFilePath(imageId).setFileName(File(imageId).name)
                )
            }
            if (!TextUtils.isEmpty(imageIdBack)) {
                uploadedIdBack = okDownloader.upload(
                    FileTransfer.TransferOptions().setUrl(AppConfig.registerPicUrl)
                        .setFilePath(imageIdBack).setFileName(File(imageIdBack).name)
                )
            }
            if (!TextUtils.isEmpty(imageExtra)) {
                uploadedExtra = okDownloader.upload(
                    FileTransfer.TransferOptions().setUrl(AppConfig.registerPicUrl)
                        .setFilePath(imageExtra).setFileName(File(imageExtra).name)
                )
            }
            // submitMap is called on the main thread. The map always has all four keys, with ""
            // for any slot that has no upload result.
            withContext(Dispatchers.Main) {
                viewModel.submitMap(hashMapOf(
                    "businessLicensePic" to uploadedLicense, "registrantIdCardPic" to uploadedId,
                    "registrantIdCardBakPic" to uploadedIdBack, "extraPic" to uploadedExtra
                ))
            }
        }
    }

    /**
     * This does nothing until a result has been shown. removeAllViews detaches the ResultView, so
     * the next result adds it back through the parent check. Any exception here is ignored.
     */
    private fun hideImageContainer() {
        if (resultView != null) {
            try {
                binding.container.visibility = View.GONE
                binding.container.removeAllViews()
            } catch (e: Exception) {
            }
        }
    }

    private fun observeAuthResult() {
        viewModel.mapResult.observe(this, Observer { its: Resource<NullData>? ->
            // every result of the submit is handled here
            if (its != null) {
                // The loading dialog is closed for every result, whether it is a success or not.
                DialogUtils.dismissLoadingDialogs()
                try {
                    // One ResultView is built on the first result and reused for later ones.
                    if (resultView == null) {
                        resultView = ResultView(getActivity())
                    }
                    if (its is Resource.Success) {
                        EventBus.getDefault().post(NotifyEvent(NotifyEvent.REFRESH_MERCHANT))
                        // On success the stored audit status is set to 0 and NotifyEvent.REFRESH_MERCHANT tells
                        // other listeners.
                        SpUtils.getUser().putInt("user_merchant_audit_status", 0)
                        ToastUtils.show(com.telmero.bwallet.R.string.update_success)
                    }
                    // The success flag and message go to showResult. The view is added only when
                    // it has no parent, so the same instance is not attached twice.
                    resultView?.let {
                        it.showResult(this, its is Resource.Success, its.message())
                        binding.container.visibility = View.VISIBLE
                        if (it.parent == null) binding.container.addView(it)
                    }
                } catch (e: Exception) {
                    // If showing the result throws, the Activity closes.
                    finish()
                }
            }
        })
    }
}
