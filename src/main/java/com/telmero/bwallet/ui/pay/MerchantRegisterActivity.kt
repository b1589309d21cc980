/*
 * Runs a merchant registration or update flow as pages in a ViewPager: a contact and address page,
 * an ID-card page, a business-licence page for some types, and a photo page. Page views are built
 * in initViews and setupStepBl, and refreshPager orders them once registerType is known. User
 * input, recognised ID and licence fields and uploaded picture keys are collected in the shared
 * params map, which submitRegistration completes and hands to MerchantViewModel. Server answers
 * arrive through the flows observed in onCreateFinished, which set status icons, fill params and
 * move stepIndex forward. Photos from PhotoManager come back through onUrlAction, where the
 * photoAction saved at click time selects their target.
 */
package com.telmero.bwallet.ui.pay

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.mapapi.model.LatLng
import com.telmero.bwallet.R
import com.telmero.bwallet.albumsel.MimeType
import com.telmero.bwallet.databinding.ActivityMerchantRegisterBinding
import com.telmero.bwallet.entity.PcdData
import com.telmero.bwallet.entity.UploadBody
import com.telmero.bwallet.entity.getAddrCode
import com.telmero.bwallet.mvvm.AccountViewModel
import com.telmero.bwallet.mvvm.MerchantViewModel
import com.telmero.bwallet.network.response.IdData
import com.telmero.bwallet.network.response.MerchantInfoData
import com.telmero.bwallet.network.response.MerchantPicData
import com.telmero.bwallet.ui.adapter.PagerAdapterKtx
import com.telmero.bwallet.ui.dialog.DialogBuilder
import com.telmero.bwallet.ui.widget.MultiRadioGroup
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import app.picker.AddressPicker
import app.picker2.PickerEntry
import app.role.ActionCallback
import app.core.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.ActionClickListener
import app.dialog.DialogUtils
import app.media.FileTransfer
import engine.PickerImageEngine
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import flow.FlowObserver
import app.navigation.Navigator
import common.ViewUtils
import app.callback.PickerCallback
import app.config.MerchantPhotoView
import app.params.ApiParams
import app.params.MerchantRequests
import app.data.Resource
import app.session.UserSession
import app.statusbar.StatusBarManager
import app.util.FileUtils2
import app.util.ImageLoader
import utils.IntentUtils
import app.util.KeyboardUtils
import app.util.LogUtils
import app.util.NumberUtils
import app.util.PhotoManager
import app.util.SpUtils
import app.util.ValidateUtils
import app.ui.widget.CheckCodeView
import app.ui.widget.ResultView

/**
 * 商户注册
 */
@Route(path = "/merchant/merchantRegister")
@AndroidEntryPoint
class MerchantRegisterActivity : Hilt_MerchantRegisterActivity() , PhotoManager.PhotoCallback, ActionCallback {
    /**
     * Codes that tell the callbacks apart. CAPTURE_* values are stored in photoAction before a
     * capture starts. REQ_VERIFY_* values are passed to verifyImage as its side argument, where 3
     * selects the licence request. MSG_REQUEST_VALIDATE_CODE is the only message the handler
     * reacts to.
     */
    companion object {
        /**
         * Request code for the multi-image picker started by pickImages; onActivityResult checks
         * it first, together with RESULT_OK.
         */
        private const val REQUEST_CODE_PICK_IMAGE = 1091

        /**
         * Request code for the map search screen; onActivityResult reads the address, coordinates
         * and region codes from its extras.
         */
        private const val REQUEST_CODE_ADDR_PICKER = 901

        /** 拍摄或选取照片的请求码 */
        private const val REQUEST_CODE_PHOTO = 1000

        /** 更新商户 */
        private const val REQUEST_CODE_UPDATE_BUSINESS = 1001

        /** 请求发送验证码 */
        private const val MSG_REQUEST_VALIDATE_CODE = 808

        /** 拍摄身份证正面 */
        private const val CAPTURE_IDS_FRONT = 0

        /** 拍摄身份证反面 */
        private const val CAPTURE_IDS_BACK = 1

        /** 拍摄营业执照 */
        private const val CAPTURE_BLL = 2

        /** 拍摄标牌 */
        private const val CAPTURE_PP = 5

        /** 识别身份证正面 */
        private const val REQ_VERIFY_ID = 0

        /** 识别身份证反面 */
        private const val REQ_VERIFY_BACK = 1

        /** 识别营业执照 */
        private const val REQ_VERIFY_BL = 3
    }

    /**
     * Assigned in createContentView, and every view access in this class depends on that
     * assignment having happened.
     */
    private lateinit var mBinding: ActivityMerchantRegisterBinding

    override fun createContentView(): View {
        mBinding = ActivityMerchantRegisterBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getBackgroundColor() = android.R.color.white

    /**
     * 操作结果显示
     */
    private var resultView: ResultView? = null

    /**
     * 地址坐标
     */
    private var latLng: LatLng? = null

    /**
     * 标记操作类型
     */
    private var photoAction: Int = 0

    override fun getTitleBar(): TitleBar {
        return mBinding.titleBar
    }

    /**
     * 当前步骤
     */
    private var stepIndex: Int = 0

    /**
     * 入口类型，1001 为更新商户信息
     */
    private var entryType: Int = 0

    private val merchantModel: MerchantViewModel by viewModels()
    private val accountModel: AccountViewModel by viewModels()
    /**
     * Pages one to three are created in initViews. merchantRegisterStepBl is created only by
     * refreshPager for register types other than 3, so code that touches it either checks
     * isInitialized or runs only for those types.
     */
    private lateinit var merchantRegisterStep1: MerchantRegisterStep1
    private lateinit var merchantRegisterStep2: MerchantRegisterStep2
    internal lateinit var merchantRegisterStep3: MerchantPhotoView
    private lateinit var merchantRegisterStepBl: MerchantRegisterStepBL

    /**
     * 提交服务器的请求参数
     */
    internal val params: LinkedHashMap<String, Any?> = ApiParams.buildParams()

    /**
     * Injected transfer client that uploadFile uses on a background coroutine to send permit
     * photos to AppConfig.registerPicUrl.
     */
    @Inject
    lateinit var mOkDownloader: FileTransfer

    /**
     * 注册类型，1、2 需要营业执照，3 不需要
     */
    private var registerType: Int = 1

    /**
     * 手机号
     */
    private var phone: String = ""

    /**
     * 营业执照照片地址，用于重新识别
     */
    private var retryUrl: String = ""

    /**
     * 标牌或许可证的上传信息
     */
    private val uploadBody: UploadBody = UploadBody()

    /**
     * Registers every flow observer. Each observer except the merchant-info one first dismisses
     * the loading dialog that was shown before its request.
     */
    override fun onCreateFinished() {
        FlowObserver.observe(this, merchantModel.merchantPicData) { resource ->
            DialogUtils.dismissLoadingDialogs()
            if (resource is Resource.ResourceSuccess<*>) {
                // Only a success that carries a photo payload is applied; for any other result the
                // observer only closes the dialog.
                if (resource.data()?.data != null) {
                    applyMerchantPic(resource.data()!!.data!!)
                }
            }
        }

        FlowObserver.observe(this, merchantModel.merchantInfoData) { resource ->
            if (resource is Resource.ApiResultError<*>) return@observe

            // Error results were dropped above. Any other result with data is cached in
            // UserSession first and then pushed into params and the pages.
            if (resource.data()?.data != null) {
                val res = resource.data()!!.data
                UserSession.saveMerchantInfo(res)
                applyMerchantInfo(resource.data()!!.data!!)
            }
        }

        // 接收注册结果
        FlowObserver.observe(this, merchantModel.updateResult) { resource ->
            DialogUtils.dismissLoadingDialogs()
            // The result overlay below is shown for success and failure alike; only success also
            // requests a fresh SMS code for page one's phone.
            val state = resource is Resource.ResourceSuccess<*>
            if (state) {
                merchantModel.requestSmsCode(merchantRegisterStep1.phone)
            }

            // The overlay is created once and reused. clearResultView removes it and nulls the
            // field, so the next result creates a new one.
            if (resultView == null) {
                resultView = ResultView(hostActivity)
                // -1 for both sizes is MATCH_PARENT, so the overlay fills the shared container.
                mBinding.container.addView(resultView, FrameLayout.LayoutParams(-1, -1))
            }
            resultView?.let {
                // The status bar switches to half_black while the overlay is up, and
                // clearResultView sets it back to colorAccent.
                StatusBarManager.with(this@MerchantRegisterActivity)
                    .setColor(ContextCompat.getColor(hostActivity, R.color.half_black))
                    .apply()
                it.showResult(this@MerchantRegisterActivity, state, resource.message())
                // A visible container makes onBackPressed ask for exit confirmation instead of
                // going back a page.
                mBinding.container.visibility = View.VISIBLE
            }
        }

        /**
         * 接收身份证结果
         */
        FlowObserver.observe(this, merchantModel.idData) { resource ->
            DialogUtils.dismissLoadingDialogs()
            // An error with code 0 is handled as the front side and code 1 as the back side, the
            // same values as REQ_VERIFY_ID and REQ_VERIFY_BACK. A local default message is used
            // when the server sends none. Any other code returns without a message.
            if (resource is Resource.ApiResultError<*>) {
                if (resource.code() == 0) {
                    var tmpErrMessage = resource.errorMessage
                    if (TextUtils.isEmpty(tmpErrMessage)) {
                        tmpErrMessage = hostActivity.getString(R.string.tips_id_error)
                    }

                    DialogUtils.showWarningDialog(hostActivity, tmpErrMessage)
                    merchantRegisterStep2.setIdFlagVisible(R.drawable.icn_failed)
                } else if (resource.code() == 1) {
                    var tmpErrMessage = resource.errorMessage
                    if (TextUtils.isEmpty(tmpErrMessage)) {
                        tmpErrMessage = hostActivity.getString(R.string.tips_id_back_error)
                    }

                    DialogUtils.showWarningDialog(hostActivity, tmpErrMessage)
                    merchantRegisterStep2.setIdBackFlagVisible(R.drawable.icn_failed)
                }
                return@observe
            }

            // Code 0 is the front side. A success icon needs both name and ID number, but the
            // recognised fields are written to params either way, with nulls replaced by empty
            // strings.
            resource?.data()?.data?.let {
                if (resource.code() == 0) {
                    if (!it.registrantName.isNullOrEmpty() && !it.registrantId.isNullOrEmpty()) {
                        merchantRegisterStep2.setIdFlagVisible(R.drawable.icn_success)
                    } else {
                        DialogUtils.showConfirmDialog(hostActivity, R.string.tips_id_error)
                        merchantRegisterStep2.setIdFlagVisible(R.drawable.icn_failed)
                    }
                    params["corpName"] = it.registrantName ?: ""
                    params["corpBorthDate"] = it.corpBorthDate ?: ""
                    params["corpGender"] = it.corpGender ?: ""
                    params["corpAddr"] = it.corpAddr ?: ""
                    params["registrantIdCardPic"] = it.imageIdenty ?: ""
                } else {
                    // Any other code is treated as the back side and judged only by whether an
                    // expiration date was read.
                    if (it.expirationDate.isNullOrEmpty()) {
                        DialogUtils.showConfirmDialog(hostActivity, R.string.tips_id_back_error)
                        merchantRegisterStep2.setIdBackFlagVisible(R.drawable.icn_failed)
                    } else {
                        merchantRegisterStep2.setIdBackFlagVisible(R.drawable.icn_success)
                    }
                    // The long-term flag and the first element of parseDate's pair are stored
                    // here. The expirationDate key itself is later filled from page two's
                    // expiredDate in submitRegistration.
                    params["corpIdCardIsLong"] = IdData.IdBean.isLong(it.expirationDate)
                    params["availableDate"] = IdData.IdBean.parseDate(it.expirationDate).first
                    params["registrantIdCardBakPic"] = it.imageIdenty ?: ""
                }
                // 显示
                merchantRegisterStep2.setupIdData(it)
            }
        }

        /**
         * 接收营业执照结果
         */
        FlowObserver.observe(this, merchantModel.licenceData) { resource ->
            DialogUtils.dismissLoadingDialogs()
            // An error and a result without a licence ID both show the failure icon with the
            // resource message. Only a recognised ID stores the picture key and company name and
            // fills the licence page.
            if (resource is Resource.ApiResultError<*>) {
                merchantRegisterStepBl.showStatus(R.drawable.icn_failed, resource.message())
                return@observe
            }

            resource?.data()?.data?.let {
                if (it.businessLicenseId.isNullOrEmpty()) {
                    merchantRegisterStepBl.showStatus(R.drawable.icn_failed, resource.message())
                } else {
                    params["businessLicensePic"] = it.busiLicenseIdenty ?: ""
                    params["busiLicenseCorpName"] = it.corpName ?: ""
                    merchantRegisterStepBl.setupLicenceData(it)
                    merchantRegisterStepBl.showStatus(R.drawable.icn_success)
                }
            }
        }

        // For new registrations, page one moves on only from here. On error the message goes to
        // the top tip bar and the page stays; on success the flow advances to the ID page and the
        // tip bar is hidden.
        FlowObserver.observe(this, merchantModel.bindAddressResult) { resource ->
            DialogUtils.dismissLoadingDialogs()
            if (resource is Resource.ApiResultError<*>) {
                showTips(true, tips = resource.message())
                return@observe
            }

            requestPermissionsIfNeeded()
            advanceStep()

            showTips(false)
        }
    }

    /**
     * Sets up the pages and the entry mode. For a new registration the pager has no adapter until
     * the type chooser calls refreshPager.
     */
    override fun initViews() {
        StatusBarManager.with(this).setColorRes(R.color.colorAccent).apply()
        // clearCachedData runs on an IO coroutine while the rest of the setup continues on the
        // main thread.
        CoroutineScope(Dispatchers.IO).launch {
            clearCachedData()
        }
        entryType = intent.getIntExtra("extras_type", 0)
        // Update mode loads the existing merchant info and pictures, and applyMerchantInfo then
        // builds the pager. A new registration asks for the type first.
        if (entryType == REQUEST_CODE_UPDATE_BUSINESS) {
            getTitleBar().setTitle(hostActivity.getString(R.string.label_merchant_update))
            DialogUtils.showLoading(hostActivity)
            merchantModel.loadMerchantInfo()
            merchantModel.loadMerchantPic()
        } else {
            showRegisterTypeChooser()
        }
        getTitleBar().setOnBackListener { onBackPressed() }

        merchantRegisterStep1 = MerchantRegisterStep1(hostActivity)
        merchantRegisterStep1.setPhone(if (UserSession.isLogin) UserSession.phone else "")
        // A stored preference chooses between the map search screen, whose answer comes back
        // through onActivityResult, and the inline province, city and area picker handled below.
        if (SpUtils.getDefault().getBoolean("key_mas_map_sdk_enable")) {
            merchantRegisterStep1.setAddressClickListener(onClickListener = View.OnClickListener {
                KeyboardUtils.hideKeyboard(this)
                Navigator.navigateForResult(this, "/merchant/mapSearch", REQUEST_CODE_ADDR_PICKER)
            })
        } else {
            merchantRegisterStep1.setAddressPicker(this, callback = object : PickerCallback<PcdData> {
                override fun onResult(isSuccessful: Boolean, data: PcdData?) {
                    if (data != null) {
                        // Codes and names are joined in province, city, area order; for example
                        // codes p1, c2, a3 become "p1,c2,a3". The joined names, not the codes, are
                        // stored under merchantAddressCode.
                        val codes = data.pCode + "," + data.cCode + "," + data.aCode
                        val names = data.province + "、" + data.city + "、" + data.area
                        merchantRegisterStep1.setAddress(names, "")
                        params["merchantAddressCode"] = names
                        params["newMercAddrCode"] = codes
                    }
                }
            })
        }
        merchantRegisterStep1.setOnNextClick {
            // Update mode skips the address check and advances at once. Otherwise advancing
            // happens only in the bindAddressResult observer after bindAddress answers.
            if (entryType == REQUEST_CODE_UPDATE_BUSINESS) {
                requestPermissionsIfNeeded()
                advanceStep()
                return@setOnNextClick
            }
            DialogUtils.showLoadingDelayed(hostActivity, R.string.tips_data_validate)
            merchantModel.bindAddress(merchantRegisterStep1.merchantName, merchantRegisterStep1.address)
        }
        // Pages two and three must exist before refreshPager, applyMerchantInfo or
        // showRegisterTypeChooser reference them.
        setupStep2()
        setupStep3()
    }

    /**
     * Loads each non-empty picture URL into its page. The licence and permit images are skipped
     * when their page is not built yet, and a permit image also marks page three as uploaded.
     */
    private fun applyMerchantPic(photo: MerchantPicData.Photo) {
        // 身份证正面
        var tmp: String? = photo.registrantIdCardPic
        if (tmp?.isNotEmpty() == true) {
            ImageLoader.loadWithPlaceholder(tmp, merchantRegisterStep2.getIdIv(), R.drawable.img_ids)
        }

        // 身份证反面
        tmp = photo.registrantIdCardBakPic
        if (tmp?.isNotEmpty() == true) {
            ImageLoader.loadWithPlaceholder(tmp, merchantRegisterStep2.getIdBackIv(), R.drawable.img_ids_back)
        }

        // 营业执照
        tmp = photo.businessLicensePic
        if (tmp?.isNotEmpty() == true && this::merchantRegisterStepBl.isInitialized) {
            ImageLoader.loadWithPlaceholder(tmp, merchantRegisterStepBl.getLicenseIv(), R.drawable.img_license)
        }

        // 许可证
        tmp = photo.signboardPic
        if (tmp?.isNotEmpty() == true && this::merchantRegisterStep3.isInitialized) {
            ImageLoader.loadWithPlaceholder(tmp, merchantRegisterStep3.getPermitIv(), R.drawable.img_add)
            // 更新按钮状态
            merchantRegisterStep3.setUploadState(true)
        }
    }

    /**
     *  已有商户信息时，显示到界面上展示
     */
    private fun applyMerchantInfo(data: MerchantInfoData) {
        // params is filled before the pages so that it already holds the server values if the user
        // submits without changing anything.
        fillParams(data)

        // 注册类型
        registerType = NumberUtils.toInt(data.merchantType)
        merchantRegisterStep1.setupViews(registerType)
        merchantRegisterStep1.setInfo(data)
        merchantRegisterStep2.setInfo(data)
        merchantRegisterStep3.setInfo(data)

        // 重新初始化Pager
        refreshPager()

        // Type 3 has no licence page, so its status step is hidden. Other types fill the licence
        // page that refreshPager has just created.
        when (registerType) {
            3 -> {
                mBinding.csvStatus.hideStep3()
            }
            else -> {
                merchantRegisterStepBl.setInfo(data)
            }
        }
    }

    /**
     * Copies server fields into params under their request key names. registrantName goes to
     * corpName, and corpName goes to busiLicenseCorpName. Each let passes the value unchanged, so
     * a null field is stored as a null entry and replaces any earlier value.
     */
    private fun fillParams(data: MerchantInfoData) {
        params.run {
            data.registrantName.let { put("corpName", it) }
            data.corpBorthDate.let { put("corpBorthDate", it) }
            data.corpGender.let { put("corpGender", it) }
            data.corpAddr.let { put("corpAddr", it) }

            data.corpIdCardIsLong.let { put("corpIdCardIsLong", it) }
            data.availableDate.let { put("availableDate", it) }

            data.corpName.let { put("busiLicenseCorpName", it) }
            data.busiLicenseRegAddrCode.let { put("busiLicenseRegAddrCode", it) }
            data.newMercAddrCode.let { put("newMercAddrCode", it) }
            data.merchantAddressCode.let { put("merchantAddressCode", it) }

            data.businessLicensePic.let { put("businessLicensePic", it) }
            data.registrantIdCardBakPic.let { put("registrantIdCardBakPic", it) }
            data.registrantIdCardPic.let { put("registrantIdCardPic", it) }
            data.sanitaryPermitPic.let { put("sanitaryPermitPic", it) }
            data.signboardPic.let { put("signboardPic", it) }
        }
    }

    /**
     * Each photo button records which side is being captured and attaches this activity to
     * PhotoManager. The captured path comes back through onUrlAction.
     */
    private fun setupStep2() {
        merchantRegisterStep2 = MerchantRegisterStep2(hostActivity).apply {
            setOnIdClick { v -> // 正面
                photoAction = CAPTURE_IDS_FRONT
                PhotoManager.instance.attach(this@MerchantRegisterActivity)
            }
            setOnIdBackClick { v -> // 反面
                photoAction = CAPTURE_IDS_BACK
                PhotoManager.instance.attach(this@MerchantRegisterActivity)
            }
            // Page two advances only when the typed ID number passes ValidateUtils. The
            // recognition success icons are not consulted here.
            setOnNextClick { v ->
                if (!ValidateUtils.isValidIdCard(merchantRegisterStep2.ids)) {
                    ToastUtils.showToast(R.string.tips_error_ids)
                    return@setOnNextClick
                }

                params["mark"] = merchantRegisterStep2.mark
                showTips(false)
                advanceStep()
            }
        }
    }

    /**
     * Page three handles the permit photo, extra photos and commit. Commit opens the SMS dialog,
     * and a non-empty code leads on to submitRegistration.
     */
    private fun setupStep3() {
        merchantRegisterStep3 = MerchantPhotoView(hostActivity).apply {
            setOnPermitClick { v ->
                photoAction = CAPTURE_PP
                PhotoManager.instance.attach(this@MerchantRegisterActivity)
            }

            // Extra photos go through the multi-image picker, not PhotoManager.
            setOnExtraClick { v ->
                pickImages()
            }
            setOnCommitClick { v ->
                showPhoneCodeDialog(merchantRegisterStep1.phone)
            }
        }
    }

    /**
     * 营业执照步骤
     */
    private fun setupStepBl() {
        // Runs on every refreshPager call for licence types, so each call replaces the previous
        // licence page and anything already entered on it.
        merchantRegisterStepBl = MerchantRegisterStepBL(hostActivity).apply {
            setOnLicenseClick { v ->
                photoAction = CAPTURE_BLL
                PhotoManager.instance.attach(this@MerchantRegisterActivity)
            }
            setOnNextClick { v ->
                advanceStep()
            }
            // Retry resends the last captured licence path. verifyImage ignores an empty path, so
            // retry does nothing before a licence photo exists.
            setOnRetryClick { v ->
                verifyImage(retryUrl, REQ_VERIFY_BL)
            }
        }
    }

    /**
     * Completes params from the current page fields, merges the core fields from MerchantRequests
     * and submits; updateResult carries the answer. For type 3 the licence argument is an empty
     * string and no licence getters are called, so the licence page may be absent.
     */
    internal fun submitRegistration(captcha: String) {
        val phone = merchantRegisterStep1.phone
        val address = merchantRegisterStep1.address
        val merchantName = merchantRegisterStep1.merchantName

        params["merchantLevel"] = merchantRegisterStep1.level
        params["merchantEmail"] = merchantRegisterStep1.email
        params["registerIndustry"] = merchantRegisterStep1.industryCode
        params["mcc"] = merchantRegisterStep1.mccCode
        params["registerBusiRange"] = merchantRegisterStep1.busiRange
        params["serviceTel"] = merchantRegisterStep1.serviceTel
        params["createrId"] = merchantRegisterStep1.referrer
        val ids = merchantRegisterStep2.ids
        val registerIdName = merchantRegisterStep2.getRegisterIdName()
        params["corpCareer"] = merchantRegisterStep2.career
        params["expirationDate"] = merchantRegisterStep2.expiredDate
        params["corpType"] = merchantRegisterStep2.corpType
        // Only types 1 and 2 read the licence page and add its fields; the block's last value, the
        // licence ID, becomes bll.
        val bll = if (registerType != 1 && registerType != 2) "" else {
            val bLicense = merchantRegisterStepBl.getLicenceIds()
            params["corpPost"] = merchantRegisterStepBl.getPostJob()
            params["businessExpireTime"] = merchantRegisterStepBl.getExpiredDate()
            params["busiLicenseRegName"] = merchantRegisterStepBl.getRegName()
            params["busiLicenseRegCapital"] = merchantRegisterStepBl.getRegCapital()
            params["busiLicenseRegDate"] = merchantRegisterStepBl.getRegDate()
            params["busiLicenseRegAddr"] = merchantRegisterStepBl.getRegAddr()
            params["busiLicenseRegAddrCode"] = merchantRegisterStepBl.regAddrCode
            bLicense
        }

        // Coordinates are added only when the map screen supplied them, stored as decimal strings;
        // for example a latitude of 39.9 becomes "39.9".
        latLng?.let {
            params["latitude"] = it.latitude.toString()
            params["longitude"] = it.longitude.toString()
        }

        DialogUtils.showLoadingDialog(hostActivity, 60000, null)

        // 提交服务器
        val map = MerchantRequests.buildMerchantMap(
            if (entryType == REQUEST_CODE_UPDATE_BUSINESS) UserSession.merchantId else "",
            merchantName,
            registerType.toString(), address, bll, ids, registerIdName, "", phone, "", captcha
        )
        // Entries from buildMerchantMap are merged last and overwrite any keys of the same name
        // already in params.
        params.putAll(map)

        // The cast works at runtime because LinkedHashMap extends HashMap; the value types are not
        // checked.
        @Suppress("UNCHECKED_CAST")
        merchantModel.submitMerchantBody(params as HashMap<String, Any>)
    }

    /**
     * The selection limit comes from page three's getMax. The picked URIs return through
     * onActivityResult under REQUEST_CODE_PICK_IMAGE.
     */
    private fun pickImages() {
        val max = merchantRegisterStep3.getMax()
        PickerEntry.from(this)
            .chooseImages(MimeType.imageTypes())
            .countable(true)
            .capture(true)
            .showPreview(false)
            .maxSelectable(max)
            .gridSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .orientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .imageEngine(PickerImageEngine())
            .forResult(REQUEST_CODE_PICK_IMAGE)
    }

    /**
     * Routes three kinds of results: the image picker, the map search, and everything else, which
     * goes to PhotoManager. super is called for every result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A picker result that is not RESULT_OK does not match this branch or the address one, so
        // it reaches PhotoManager in the last branch.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            // If reading the result, showing the photos or starting the upload throws, the error
            // is only printed.
            try {
                val list: List<Uri> = PickerEntry.obtainResult(data)
                merchantRegisterStep3.showPhotos(list)
                uploadImages(list)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == REQUEST_CODE_ADDR_PICKER) {
            // This branch runs for any result code. A missing or empty address leaves page one,
            // the coordinates and the codes unchanged.
            val address = data?.getStringExtra("extras_object")
            val addressDetail = data?.getStringExtra("extras_message")
            val adCode = data?.getStringExtra("adCode")
            val pcdCode = data?.getStringExtra("pcd_code")

            LogUtils.saveDebugLog("test_tag", "adCode=$adCode pcd=$pcdCode")

            if (!TextUtils.isEmpty(address)) {
                merchantRegisterStep1.setAddress(address!!, addressDetail)
                // 保存坐标
                latLng = if (data != null) data.getParcelableExtra("extras_data") else null
                params["merchantAddressCode"] = pcdCode ?: ""
                // Here merchantAddressCode receives the pcd_code extra, while the inline picker
                // stores joined names under the same key.
                params["newMercAddrCode"] = getAddrCode(adCode ?: "")
            }
        } else {
            // A null Intent is replaced with an empty one so the watermark flag can still be
            // attached. The flag is true only for the two ID-card captures.
            val intent = data ?: Intent()
            intent.putExtra(
                "PHOTO_WATER_MASK",
                photoAction == CAPTURE_IDS_FRONT || photoAction == CAPTURE_IDS_BACK
            )
            PhotoManager.instance.onActivityResult(requestCode, resultCode, intent)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Runs on the IO coroutine started by startUpload and returns at once when isNeedUpload is
     * false. Otherwise it shows the loading dialog on the main thread, uploads localFile, and
     * passes the returned URL, key and body to handleUploadResult back on the main thread.
     */
    private suspend fun uploadFile(uploadBody: UploadBody, key: String) {
        if (!uploadBody.isNeedUpload) return
        withContext(Dispatchers.Main) {
            DialogUtils.showLoadingDelayed(hostActivity, R.string.tips_uploading_wait)
        }
        val file = uploadBody.localFile
        // 执行上传
        val options = FileTransfer.TransferOptions()
            .setUrl(AppConfig.registerPicUrl)
            .setDelete(true)
            .setFilePath(file)
        // The upload is named after the local file's name as returned by FileUtils2.
        val fileName: String = FileUtils2.getFileName(file)
        val uploadUrl = mOkDownloader.upload(options.setFileName(fileName))
        withContext(Dispatchers.Main) {
            handleUploadResult(uploadUrl, this@MerchantRegisterActivity, key, uploadBody)
        }
    }

    /**
     * 上传照片到服务器
     */
    private fun uploadImages(selectedUrls: List<Uri>?) {
        // A null or empty selection returns before any dialog appears. Otherwise compressPhotos
        // runs on an IO coroutine while the loading dialog stays up.
        if (selectedUrls == null || selectedUrls.isEmpty()) {
            return
        }

        DialogUtils.showLoadingWithMessage(hostActivity, getString(R.string.tips_uploading_wait))
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            compressPhotos(selectedUrls, this@MerchantRegisterActivity)
        }
    }

    /**
     * Restores the accent status-bar colour and hides and empties the shared container, which also
     * removes anything else placed in it. Any exception is only printed.
     */
    private fun clearResultView() {
        if (resultView != null) {
            try {
                StatusBarManager.with(this)
                    .setColor(ContextCompat.getColor(hostActivity, R.color.colorAccent))
                    .apply()
                mBinding.container.visibility = View.GONE
                mBinding.container.removeAllViews()
                resultView = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 刷新Pager页面列表
     */
    private fun refreshPager() {
        // The order of this list gives stepIndex its meaning. Type 3 has three pages, with photos
        // at index 2. Other types have four, with the licence page at 2 and photos at 3. The
        // adapter is replaced on every call.
        val views: ArrayList<FrameLayout> = when (registerType) {
            3 -> {
                arrayListOf(merchantRegisterStep1, merchantRegisterStep2, merchantRegisterStep3)
            }
            else -> {
                setupStepBl()
                arrayListOf(merchantRegisterStep1, merchantRegisterStep2, merchantRegisterStepBl, merchantRegisterStep3)
            }
        }
        mBinding.viewPager.adapter = PagerAdapterKtx(views)
    }

    /**
     * Moves the pager and the status view together; for example from stepIndex 1 it goes to 2,
     * which is the licence page for types 1 and 2 and the photo page for type 3.
     */
    private fun advanceStep() {
        stepIndex++
        mBinding.viewPager.currentItem = stepIndex
        mBinding.csvStatus.setState(stepIndex)
    }

    /**
     * 执行上传
     */
    fun startUpload(body: UploadBody, localPath: String, key: String) {
        // Marks the body for upload only when the path differs from its current localFile.
        // uploadBody is one shared instance, so picking the same path twice sets isNeedUpload to
        // false and uploadFile skips the upload.
        val flag: Boolean
        if (localPath != body.localFile) {
            body.localFile = localPath
            flag = true
        } else {
            flag = false
        }

        body.isNeedUpload = flag

        // The upload runs on a new IO coroutine, and this method returns before the upload
        // finishes.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            uploadFile(body, key)
        }
    }

    /**
     * 拍摄或选取的照片
     *
     * @param requestCode 拍摄照片的标记
     * @param url         文件路径
     */
    override fun onUrlAction(requestCode: Int, type: Int, url: String) {
        // Only REQUEST_CODE_PHOTO results are handled, and the type argument is not used.
        // photoAction, set by the button that started the capture, picks the image view and the
        // follow-up.
        if (requestCode != REQUEST_CODE_PHOTO) return
        when (photoAction) {
            CAPTURE_IDS_FRONT -> {
                // 身份证正面
                ImageLoader.loadFile(url, merchantRegisterStep2.getIdIv())
                // ID images are shown locally and then sent for recognition; the answer arrives in
                // the idData observer.
                verifyImage(url, REQ_VERIFY_ID)
            }
            CAPTURE_IDS_BACK -> {
                // 身份证反面
                ImageLoader.loadFile(url, merchantRegisterStep2.getIdBackIv())
                verifyImage(url, REQ_VERIFY_BACK)
            }
            // The licence path is kept in retryUrl so the retry button can send it again.
            // Recognition answers arrive through licenceData.
            CAPTURE_BLL -> {
                // 保存地址
                retryUrl = url
                // 营业执照
                ImageLoader.loadFile(url, merchantRegisterStepBl.getLicenseIv())
                verifyImage(url, REQ_VERIFY_BL)
            }
            // Permit photos are uploaded rather than recognised. The params key is
            // sanitaryPermitPic for type 3 and signboardPic for the other types.
            CAPTURE_PP -> {
                // 许可证
                startUpload(uploadBody, url, if (registerType == 3) "sanitaryPermitPic" else "signboardPic")
                ImageLoader.loadFile(url, merchantRegisterStep3.getPermitIv())
            }
            else -> {
            }
        }
    }

    /**
     * Shows or hides the top tip bar. The tip text is always replaced, with null when none is
     * given. The retry button gets new text and a new listener only when btnShow is true.
     */
    internal fun showTips(
        show: Boolean, btnShow: Boolean = false,
        tips: String? = null, btnText: String? = null, onClickListener: View.OnClickListener? = null
    ) {
        mBinding.llTopTips.visibility = if (show) View.VISIBLE else View.GONE
        mBinding.tvTips.text = tips

        mBinding.btnRetry.apply {
            visibility = if (btnShow) {
                mBinding.btnRetry.text = btnText
                mBinding.btnRetry.setOnClickListener(onClickListener)
                View.VISIBLE
            } else View.GONE
        }
    }

    /**
     * Empty paths are ignored. Side 3 is sent through requestByUrl; other sides go with their
     * value through requestByUrlAndInt.
     */
    private fun verifyImage(url: String, side: Int) {
        if (url.isEmpty()) return
        DialogUtils.dismissLoadingDialogs()
        DialogUtils.showLoadingDelayed(hostActivity, R.string.tips_verifying_wait)

        if (side == 3) merchantModel.requestByUrl(url) else merchantModel.requestByUrlAndInt(url, side)
    }


    /**
     * Shows the message in the tip bar with a settings button. The button opens this package's
     * system settings page and then hides the bar.
     */
    override fun showMessage(message: String) {
        showTips(true, true, message, hostActivity.getString(R.string.btn_setting)) {
            // 跳转系统设置页面
            startActivity(IntentUtils.settingsIntent(packageName, true))

            showTips(false)
        }
    }

    /**
     * Places the type chooser in the shared container. The first checked option sets registerType,
     * removes the chooser, sets up pages one and three for that type and builds the pager. Type 3
     * also hides a step in the status view.
     */
    private fun showRegisterTypeChooser() {
        val group = View.inflate(this, R.layout.layout_choose_merchant_type, null)
        mBinding.container.addView(group)
        ViewUtils.show(mBinding.container)
        group.findViewById<MultiRadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.btnRegisterType1 -> {
                    registerType = 1
                }
                R.id.btnRegisterType2 -> {
                    registerType = 2
                }
                R.id.btnRegisterType3 -> {
                    registerType = 3
                    // 重置为0
                    mBinding.csvStatus.hideStep3()
                }
            }
            group.visibility = View.GONE
            mBinding.container.removeView(group)
            mBinding.container.visibility = View.GONE
            merchantRegisterStep1.setupViews(registerType)
            merchantRegisterStep3.setType(registerType)
            refreshPager()
        }
    }

    /**
     * The overlay's action calls page three's clickCommit and then removes the overlay.
     */
    override fun onAction() {
        merchantRegisterStep3.clickCommit()
        clearResultView()
    }

    /**
     * -1 ends the flow with RESULT_OK, and in update mode it first resets the stored audit status
     * to 0. 0 only closes the overlay. Other values do nothing.
     */
    override fun onTypeChanged(type: Int) {
        if (type != -1) {
            if (type == 0) {
                clearResultView()
            }
        } else {
            if (entryType == REQUEST_CODE_UPDATE_BUSINESS) {
                SpUtils.getUser().putInt("user_merchant_audit_status", 0)
            }

            setResult(RESULT_OK)
            finish()
            checkLogin(true)
        }
    }

    /**
     * 手机验证码确认对话框
     */
    private fun showPhoneCodeDialog(phone: String) {
        // Stores the phone for the handler and gives the handler to CheckCodeView. The confirm
        // action submits only with a non-empty code, and an empty code leaves the dialog open.
        this.phone = phone
        val v = CheckCodeView(hostActivity)
        val builder = DialogBuilder(hostActivity)
            .setTitle(R.string.tips_phone_check)
            .setCancelable(false)
            .setButtonCount(1)
            .setConfirmTextRes(R.string.merchant_commit)
            .setTag(hostActivity.getString(R.string.prompt_validate_code_short))
        v.setup(handler, hostActivity.getString(R.string.tips_get_check_code, phone))
        builder.setCustomView(v).setOnDismissListener { dialog: DialogInterface? ->
            v.resetSendButton()
            // On dismiss the send button is reset, and the keyboard is hidden after a 100 ms
            // delay.
            handler.postDelayed({ KeyboardUtils.hideKeyboard(this) }, 100)
        }.setCallback(object : ActionClickListener() {
            override fun onAction(dialogBuilder: DialogBuilder?, dialog: DialogInterface?) {
                val code = v.getEditText()
                if (!code.isNullOrEmpty()) {
                    dialogBuilder?.dismissDialog()
                    submitRegistration(code)
                }
            }
        })
            .show()
    }

    override fun getActivity(): Activity {
        return this
    }


    /**
     * 短信验证码回调处理
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper. MSG_REQUEST_VALIDATE_CODE sends a code to the phone saved by
        // showPhoneCodeDialog, and other messages are ignored. Pending messages are removed in
        // onDestroy.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_REQUEST_VALIDATE_CODE -> accountModel.sendCode(phone, 0)
            }
        }
    }

    /**
     * A visible container, meaning the chooser or the result overlay, asks for confirmation before
     * closing. On page 0 the activity closes with RESULT_CANCELED. Otherwise it goes back one
     * page, for example stepIndex 2 becomes 1, and the tip bar is hidden.
     */
    override fun onBackPressed() {
        if (mBinding.container.visibility == View.VISIBLE) {
            DialogBuilder(hostActivity)
                .setTitle(R.string.warm_tips)
                .setMessage(R.string.tips_exit_activity)
                .setCallback(object : ActionClickListener() {
                    override fun onAction(dialogBuilder: DialogBuilder?, dialog: DialogInterface?) {
                        dialogBuilder?.dismissDialog()
                        setResult(RESULT_CANCELED)
                        finish()
                    }
                })
                .show()
            return
        }

        if (stepIndex <= 0) {
            stepIndex = 0

            setResult(RESULT_CANCELED)
            finish()
            return
        }

        if (mBinding.llTopTips.visibility == View.VISIBLE) {
            showTips(false)
        }

        stepIndex = if (stepIndex > 0) {
            --stepIndex
        } else 0
        mBinding.csvStatus.setState(max(stepIndex, 0))

        mBinding.viewPager.currentItem = stepIndex
    }

    /**
     * Drops pending handler messages, clears the AddressPicker cache and hides the keyboard before
     * the base class tears down.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        AddressPicker.clearCache()
        KeyboardUtils.hideKeyboard(this)
        super.onDestroy()
    }
}
