/*
 * Drives the identity-card step of merchant registration: the user picks a front and a back photo,
 * each is sent for recognition, and the recognized fields plus form input are submitted.
 * onCreateFinished subscribes to three view-model flows: existing pictures go to setupPics,
 * recognition results go to the inline handler, and submit results go to handleCommit. A tap calls
 * pickImage, which records the side in type before PhotoManager opens. onUrlAction then reads that
 * side, updateIdPhoto decides whether to upload, and uploadImage triggers recognition. The shared
 * params map gathers recognized fields across those calls, and submitMerchantIds sends it once the
 * form is filled in.
 */
package com.telmero.bwallet.ui.pay

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityMerchantIdsBinding
import com.telmero.bwallet.entity.NullData
import com.telmero.bwallet.entity.UploadBody
import com.telmero.bwallet.mvvm.MerchantViewModel
import com.telmero.bwallet.network.response.IdData
import com.telmero.bwallet.network.response.MerchantPicData
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.DialogUtils
import flow.FlowObserver
import app.media.FileTransfer
import app.params.ApiParams
import app.data.Resource
import app.role.ActionCallback
import app.session.UserSession
import app.util.ImageLoader
import app.util.PhotoManager
import app.util.SpUtils

/**
 * 认证身份证
 */
@Route(path = "/merchant/merchantIds")
@AndroidEntryPoint
class MerchantIdsActivity : Hilt_MerchantIdsActivity(), PhotoManager.PhotoCallback, ActionCallback {

    private lateinit var mBinding: ActivityMerchantIdsBinding

    @JvmField
    var presenter: FileTransfer? = null

    val viewModel: MerchantViewModel by viewModels()

    /**
     * One map lives for the whole screen. Recognition writes birth date, gender, address and
     * long-validity into it, and submitMerchantIds adds the form fields before sending, so earlier
     * recognition values stay in the submit.
     */
    private val params = ApiParams.commonParams()

    /**
     * The side being picked: 0 is the front and 1 is the back. onUrlAction reads this field rather
     * than its own type parameter, so it must be set before PhotoManager is attached.
     */
    private var type = 1

    /**
     * Cleared to false in setupPics when either stored picture URL is non-empty.
     */
    private var delay = true

    /**
     * Upload state for the front photo. updateIdPhoto sets it, and a failed recognition clears
     * isNeedUpload.
     */
    private val idCardBody = UploadBody()

    /**
     * Upload state for the back photo. It follows the same rules as idCardBody.
     */
    private val idBackBody = UploadBody()

    override fun createContentView(): View {
        mBinding = ActivityMerchantIdsBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getTitleBar(): TitleBar {
        return mBinding.titleBar
    }

    /**
     * Camera and storage access are requested because photos are taken or picked and then read
     * from local files.
     */
    override fun getPermissions(): Array<String> {
        return arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    override fun onCreateFinished() {
        // 请求企业认证图片结果
        FlowObserver.launchAndCollectIn(this, viewModel.merchantPicData, ::setupPics)
        // 提交商户文件结果
        FlowObserver.launchAndCollectIn(this, viewModel.mapResult, ::handleCommit)
        // 证件识别结果
        FlowObserver.launchAndCollectIn(this, viewModel.idData) {
            DialogUtils.dismissLoadingDialogs()
            if (it is Resource.ApiResultError) {
                // The error tag names the side that failed: 0 is the front and 1 is the back,
                // matching the type given to requestByUrlAndInt.
                if (it.tag == 0) {
                    // 身份证识别失败
                    idCardBody.isNeedUpload = false
                    DialogUtils.showConfirmDialog(mContext, R.string.tips_id_error)
                    mBinding.merchantRegisterStep2.setIdFlagVisible(R.drawable.icn_failed)
                } else if (it.tag == 1) {
                    // 身份证反面识别失败
                    idBackBody.isNeedUpload = false
                    DialogUtils.showConfirmDialog(mContext, R.string.tips_id_back_error)
                    mBinding.merchantRegisterStep2.setIdBackFlagVisible(R.drawable.icn_failed)
                }
            } else {
                // A success with no data payload is ignored, so no marker or form change happens.
                it?.data()?.data?.also { data ->
                    // 返回证件识别结果
                    if (it.tag == 0) {
                        // 识别出证件为正面
                        if (data.registrantName.isNullOrEmpty()
                            || data.registrantId.isNullOrEmpty()
                        ) {
                            idCardBody.isNeedUpload = false
                            DialogUtils.showConfirmDialog(mContext, R.string.tips_id_error)
                            mBinding.merchantRegisterStep2.setIdFlagVisible(R.drawable.icn_failed)
                        }
                        // Absent values are stored as empty strings, so the keys are always
                        // present in params after a front recognition.
                        params["corpBorthDate"] = data.corpBorthDate ?: ""
                        params["corpGender"] = data.corpGender ?: ""
                        params["corpAddr"] = data.corpAddr ?: ""
                    } else {
                        // 识别出证件为反面
                        if (data.expirationDate.isNullOrEmpty()) {
                            idBackBody.isNeedUpload = false
                            DialogUtils.showConfirmDialog(
                                mContext,
                                R.string.tips_id_back_error
                            )
                            mBinding.merchantRegisterStep2.setIdBackFlagVisible(R.drawable.icn_failed)
                        }
                        // Derived from the expiry date by IdData.IdBean.isLong and sent with the
                        // submit.
                        params["corpIdCardIsLong"] = IdData.IdBean.isLong(data.expirationDate)
                    }
                    // 填入表单
                    mBinding.merchantRegisterStep2.setupIdData(data)
                }
            }
        }
    }

    override fun checkPermissions() {
        super.checkPermissions()
        // Stored pictures are fetched only for a user who already has a merchant id; setupPics
        // dismisses the loading dialog shown here.
        if (!TextUtils.isEmpty(UserSession.instance.merchantId)) {
            viewModel.loadMerchantPic()
            DialogUtils.showLoading(mContext)
        }
        mBinding.merchantRegisterStep2.setCommitText(mContext.getString(R.string.btn_commit))
        mBinding.merchantRegisterStep2.setOnIdClick {
            pickImage(0)
        }
        mBinding.merchantRegisterStep2.setOnIdBackClick {
            pickImage(1)
        }
        mBinding.merchantRegisterStep2.setOnNextClick {
            submitMerchantIds()
        }
    }

    /**
     * 提交结果回调
     */
    private fun handleCommit(it: Resource<NullData>) {
        DialogUtils.dismissLoadingDialogs()
        // On success, the audit status is reset to 0 in preferences and the caller gets RESULT_OK
        // before the screen closes.
        if (it is Resource.ResourceSuccess) {
            SpUtils.getUser().putInt("user_merchant_audit_status", 0)
            ToastUtils.show(R.string.update_success)
            setResult(RESULT_OK)
            finish()
        } else {
            DialogUtils.showWarningDialog(mContext, it.message())
        }
    }

    /**
     * 图片加载完成回调
     */
    private fun setupPics(it: Resource<MerchantPicData?>) {
        DialogUtils.dismissLoadingDialogs()
        // Only a non-error resource that carries data is shown; any other case falls through to
        // showError.
        if (it !is Resource.ApiResultError) {
            it.data()?.data?.also { data ->
                data.registrantIdCardBakPic?.also { url ->
                    if (url.isNotEmpty()) {
                        // A non-empty url marks this side as already supplied.
                        idBackBody.url = "idsBackUrl"
                        delay = false
                    }
                }
                data.registrantIdCardPic?.also { url ->
                    if (url.isNotEmpty()) {
                        idCardBody.url = "idCardUrl"
                        delay = false
                    }
                }
                ImageLoader.load(data.registrantIdCardPic, mBinding.merchantRegisterStep2.getIdIv())
                ImageLoader.load(data.registrantIdCardBakPic, mBinding.merchantRegisterStep2.getIdBackIv())
                return
            }
        }
        // A non-error resource without data also reaches here; unless it is a Resource.Error, both
        // arguments are null.
        viewModel.showError((it as? Resource.Error)?.errorCode, (it as? Resource.Error)?.errorMessage)
    }

    /**
     * 提交企业家信息
     */
    private fun submitMerchantIds() {
        // 提交参表
        DialogUtils.showLoading(mContext)
        // Form values are written last, so they overwrite any same-named keys already in params.
        params["registrantId"] = mBinding.merchantRegisterStep2.ids //身份证号码
        params["registrantName"] = mBinding.merchantRegisterStep2.getRegisterIdName() //姓名
        params["expirationDate"] = mBinding.merchantRegisterStep2.expiredDate //有效期
        params["corpCareer"] = mBinding.merchantRegisterStep2.career //职业
        viewModel.submitMap(params)
    }

    /** 选取照片 */
    private fun pickImage(type: Int) {
        this.type = type
        // Request code 3000 must match the check in onUrlAction, or the picked image is dropped.
        PhotoManager.instance.attach(this, 3000)
    }

    private fun uploadImage(uploadBody: UploadBody, type: Int) {
        // An empty url means there is nothing to recognize, so no request is sent and no loading
        // dialog appears.
        if (uploadBody.url.isNotEmpty()) {
            DialogUtils.dismissLoadingDialogs()
            DialogUtils.showLoadingDelayed(mContext, R.string.tips_verifying_wait)
            viewModel.requestByUrlAndInt(uploadBody.url, type)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null result is replaced with an empty Intent so the watermark extra can still be
        // attached; for example, type 1 gives true.
        val intent = data ?: Intent()
        // 增加动态水印
        intent.putExtra("PHOTO_WATER_MASK", type == 0 || type == 1)
        // 上传选取的图片
        PhotoManager.instance.onActivityResult(requestCode, resultCode, intent)

        // The parent receives the original data, not the Intent with the watermark extra.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAction() {

    }

    override fun getActivity(): Activity {
        return this
    }

    override fun showMessage(message: String) {

    }

    /**
     * Any type change closes this screen with RESULT_OK.
     */
    override fun onTypeChanged(type: Int) {
        setResult(RESULT_OK)
        finish()
    }

    override fun onUrlAction(requestCode: Int, type: Int, url: String) {
        // Results from other request codes belong to other flows and are ignored.
        if (requestCode != 3000) {
            return
        }
        // 回复结果
        val image = when (this.type) {
            // Front photo: it updates idCardBody and shows the image in the front view.
            0 -> {
                updateIdPhoto(idCardBody, url, "registrantIdCardPic")
                mBinding.merchantRegisterStep2.getIdIv()
            }
            1 -> {
                updateIdPhoto(idBackBody, url, "registrantIdCardBakPic")
                mBinding.merchantRegisterStep2.getIdBackIv()
            }
            else -> {
                // A type outside 0 and 1 returns without updating any body or loading an image.
                return
            }
        }
        ImageLoader.loadFile(url, image)
    }

    /**
     * 更新图片
     * @param newUrl 新的文件地址
     */
    private fun updateIdPhoto(body: UploadBody, newUrl: String, key: String) {
        // 修改字段标志
        if (body.localFile != newUrl) {
            // A new path marks the body for upload and makes the path its url. Picking the same
            // file again clears isNeedUpload, so no second recognition is sent.
            body.localFile = newUrl
            body.isNeedUpload = true
            body.url = newUrl
        } else {
            body.isNeedUpload = false
        }
        // Empty url is reached only when the new path is empty. The placeholder image is then
        // restored and the flag hidden, with 0 passed as no icon.
        if (body.isNeedUpload) {
            if (key == "registrantIdCardPic") {
                if (body.url.isEmpty()) {
                    mBinding.merchantRegisterStep2.getIdIv().setImageResource(R.drawable.img_ids)
                    mBinding.merchantRegisterStep2.setIdFlagVisible(0)
                } else {
                    mBinding.merchantRegisterStep2.setIdFlagVisible(R.drawable.icn_success)
                    // The success icon appears before recognition runs. The idData handler
                    // replaces it with the failed icon if recognition fails.
                    uploadImage(body, 0)
                }
            } else if (key == "registrantIdCardBakPic") {
                if (body.url.isEmpty()) {
                    mBinding.merchantRegisterStep2.getIdBackIv().setImageResource(R.drawable.img_ids_back)
                    mBinding.merchantRegisterStep2.setIdBackFlagVisible(0)
                } else {
                    mBinding.merchantRegisterStep2.setIdBackFlagVisible(R.drawable.icn_success)
                    uploadImage(body, 1)
                }
            }
        }
    }

    companion object
}
