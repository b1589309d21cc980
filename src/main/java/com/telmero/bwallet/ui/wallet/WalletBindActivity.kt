/*
 * Runs a multi-step wallet binding flow inside one ViewFlipper, appending a page and advancing to
 * it at each step. In release builds the flow starts with an identity check by SMS code; after
 * that come bank choice, an optional profile/photo upload, the bind form and a result page. View
 * models report results through flows observed in observeViewModels, and those callbacks move the
 * flow forward. A main-looper Handler takes integer-coded messages for photo checks, binding,
 * photo upload and two separate SMS countdowns. Fields such as selectedBank, walletOpen and
 * walletThree are set by earlier steps and read later by submitBind.
 */
package com.telmero.bwallet.ui.wallet

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityWalletBindBinding
import com.telmero.bwallet.entity.NullData
import com.telmero.bwallet.entity.WalletInfoEntity
import com.telmero.bwallet.mvvm.AccountViewModel
import com.telmero.bwallet.mvvm.MerchantViewModel
import com.telmero.bwallet.network.response.IdData
import com.telmero.bwallet.network.response.LicenceData
import com.telmero.bwallet.network.response.WalletBindResp
import com.telmero.bwallet.network.response.WalletLevelQueryResp
import com.telmero.bwallet.ui.dialog.DialogBuilder
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import app.core.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.ActionClickListener
import app.dialog.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import flow.FlowObserver
import app.params.BindWalletBody
import app.picker.AddressPicker
import app.data.Resource
import app.session.UserSession
import app.util.KeyboardUtils
import app.navigation.Navigator
import app.util.PhotoManager
import app.util.SpUtils
import app.util.ValidateUtils
import app.ui.wallet.BankSelectView
import app.ui.wallet.RegisterSuccessView
import app.ui.wallet.SendCodeView
import app.ui.wallet.WalletBindCnyView
import app.ui.wallet.WalletBindInfoView

@AndroidEntryPoint
@Route(path = "/merchant/walletBind")
class WalletBindActivity : Hilt_WalletBindActivity() {
    private lateinit var binding: ActivityWalletBindBinding

    //钱包类型：商户类型为"1"时为2，否则为1
    private var walletType = 0

    private var extrasType = 0
    private var bank: String? = null  //选择银行界面回显的银行卡
    private var reBindBank: String? = null     //重新绑定的银行卡

    /**
     * Assigned in submitBind just before the request is sent, then returned to the caller as
     * "extras_data" by showBindResult.
     */
    private var walletInfo: WalletInfoEntity? = null
    private var identityView: SendCodeView? = null
    private var bindForm: WalletBindCnyView? = null
    /**
     * Set only when showPhotoUpload runs, so the OCR callbacks and uploadPhotoMap do nothing while
     * it is null.
     */
    private var photoView: WalletBindInfoView? = null

    val accountModel: AccountViewModel by viewModels()
    val merchantModel: MerchantViewModel by viewModels()

    /**商户类型标记*/
    private var userMerchantType = ""

    /**银行卡相关信息*/
    private var selectedBank = ""             //用户选择的银行卡类型："01" 或 "02"

    /*三方钱包等级信息验证结果*/
    private var walletThree = true
    private var walletOpen = true

    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (val msgWhat = msg.what) {
                0, 3 -> {//核对图片结果
                    // The code 0 or 3 is passed on as the photo type; it matches the type the ID
                    // and licence observers report back to photoView.
                    verifyPhotoUrl(msg.obj.toString(), msg.what)
                }
                300 -> {  //绑定
                    submitBind()
                }
                1021 -> {
                    uploadPhotoMap()
                }
                99, 100 -> { //短信验证码倒计时：100 身份认证表单，99 绑定信息表单
                    // arg1 holds the seconds left; scheduleCountdown fills it in and each tick
                    // sends itself again with one less.
                    val count = msg.arg1
                    if (count <= 0) {
                        // Clears any tick still queued for this code so a stray message cannot
                        // keep the countdown going once it has reached zero.
                        removeMessages(msgWhat)
                        //发送验证码按钮文本置为原始值，置为可点击状态
                        if (msgWhat == 100) {
                            if (identityView != null) {
                                val buttonText = mContext.getString(R.string.action_send_code)
                                identityView!!.setResendButton(buttonText, true)
                            }
                        } else {
                            if (bindForm != null) {
                                val buttonText = mContext.getString(R.string.action_send_code)
                                bindForm!!.setVerifyButton(buttonText, true)
                            }
                        }
                        // Returns without scheduling again, which ends the countdown chain.
                        return
                    }
                    //1.更新倒计时文字
                    if (msgWhat == 100) {
                        if (identityView != null) {
                            val buttonText =
                                mContext.getString(R.string.resend_check_code, count)
                            identityView!!.setResendButton(buttonText, false)
                        }
                    } else {
                        if (bindForm != null) {
                            val buttonText =
                                mContext.getString(R.string.resend_check_code, count)
                            bindForm!!.setVerifyButton(buttonText, false)
                        }
                    }
                    //2.发送延时消息，继续倒计时
                    scheduleCountdown(msgWhat, count - 1, 1000L)
                }
                else -> {}
            }
        }
    }

    /**
     * Passes a message to the flow's handler as is, so its what code selects one of the branches
     * above.
     */
    fun sendHandlerMessage(msg: Message) {
        handler.sendMessage(msg)
    }

    /**发送空白消息 */
    fun sendEmptyHandlerMessage(what: Int) {
        handler.sendEmptyMessage(what)
    }

    /** 发送短信验证码*/
    fun sendSmsCode(what: Int, phone: String): Boolean {
        //-1、验证手机号
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.prompt_phone)
            return false
        }

        if (!ValidateUtils.isMobilePhone(phone)) {
            ToastUtils.show(R.string.tips_error_phone)
            return false
        }

        //0、移除历史消息
        handler.removeMessages(what)

        //0、开始倒计时，设置验证码重新发送按钮不可以点击
        val countdown = 60
        // delayMillis defaults to 0, so the first tick shows 60 right away and disables the button
        // before the request goes out.
        scheduleCountdown(what, countdown)

        //1、发送验证码
        accountModel.sendCode(phone, tag = what)

        return true
    }

    /** 发送倒计时消息 */
    fun scheduleCountdown(
        what: Int, count: Int, delayMillis: Long = 0
    ) {
        // Message.obtain reuses a pooled message; a new one is needed for each tick because a
        // message cannot be queued twice.
        val msg = Message.obtain()
        msg.what = what
        msg.arg1 = count
        handler.sendMessageDelayed(msg, delayMillis)
    }

    override fun createContentView(): View {
        binding = ActivityWalletBindBinding.inflate(
            layoutInflater
        )
        return binding.root
    }

    override fun getBackgroundColor(): Int {
        return android.R.color.white
    }

    override fun getTitleBar(): TitleBar {
        return binding.titleBar
    }

    override fun observeViewModels() {
        //绑定/添加结果
        FlowObserver.observe(
            this, merchantModel.walletBindData
        ) { result: Resource<WalletBindResp?> ->
            DialogUtils.dismissLoadingDialogs()
            // On an API error the message is shown both in a dialog and on the bind form, and the
            // tips_bind_failed text is used when the server gives none.
            if (result is Resource.ApiResultError) {
                DialogUtils.showWarningDialog(
                    mContext,
                    result.message ?: mContext.getString(R.string.tips_bind_failed)
                )
                if (bindForm != null) {
                    bindForm!!.setNoticeText(
                        result.message ?: mContext.getString(R.string.tips_bind_failed)
                    )
                }
            } else {
                //绑定成功
                val data = result.data
                // Success moves to the result page only when the nested payload is present; a
                // success with no data leaves the form on screen.
                if (data != null && data.data != null) {
                    //显示绑定信息
                    showBindResult(data!!.data!!.bindStatus)
                }
            }
        }

        //判断数字钱包的上账，普商，是否停用
        FlowObserver.observe(
            this, merchantModel.walletLevelData
        ) { result: Resource<WalletLevelQueryResp?> ->
            DialogUtils.dismissLoadingDialogs()
            if (result !is Resource.ApiResultError) {
                // Errors are ignored here after the loading dialog is dismissed; only a non-error
                // result with data changes the wallet flags.
                result.data?.data?.let { handleWalletLevel(it) }
            }
        }

        //发送验证码
        FlowObserver.observe(
            this, accountModel.sendCodeResult
        ) { result: Resource<NullData> ->
            if (result is Resource.ResourceSuccess) {
                // Uses the phone typed into the bind form even when the code was sent from the
                // identity page; with no phone, or fewer than four characters, no dialog is shown.
                val phone1 = bindForm?.phone ?: ""
                if (phone1.length >= 4) {
                    // Keeps the last four characters, for example "12345678" gives "5678", which
                    // is put into the sent-to message.
                    val mobile = phone1.substring(phone1.length - 4)
                    val message = mContext.getString(R.string.tips_check_code_send_to, mobile)
                    DialogUtils.showWarningDialog(mContext, message)
                }
            }
        }

        //核对验证码结果
        FlowObserver.observe(
            this, accountModel.checkCodeResult
        ) { result: Resource<NullData> ->
            DialogUtils.dismissLoadingDialogs()
            // Both a success type and a code of 1 are needed before the flow leaves the identity
            // page; any other result leaves the user there.
            if ((result is Resource.ResourceSuccess) && result.code == 1) {
                showInitialStep()
            }
        }

        //身份核对
        FlowObserver.observe(
            this, merchantModel.idData
        ) { result: Resource<IdData> ->
            DialogUtils.dismissLoadingDialogs()

            if (result is Resource.ApiResultError) {
                DialogUtils.showConfirmDialog(
                    mContext,
                    R.string.tips_id_error
                )
                if (photoView != null) {
                    photoView!!.onOcrResult<IdData.IdBean>(0, false)
                }
            } else {
                val realData = result.data?.data
                if (realData != null) {
                    //返回的信息有责任人和编号表示身份信息有效，否则无效
                    val name = realData.registrantName
                    val idCode = realData.registrantId
                    // The check only counts as valid when both the registrant name and ID are
                    // non-empty; otherwise it fails the same way as an API error.
                    if (name.isNullOrEmpty() || idCode.isNullOrEmpty()) {
                        DialogUtils.showConfirmDialog(
                            mContext,
                            R.string.tips_id_error
                        )
                        if (photoView != null) {
                            photoView!!.onOcrResult<IdData.IdBean>(0, false)
                        }
                    } else {
                        //显示身份证基本信息
                        if (photoView != null) {
                            // Type 0 here is the ID check, matching the what code that started it
                            // in the handler.
                            photoView!!.onOcrResult(
                                0, true,
                                t = realData
                            )
                        }
                    }
                }
            }
        }

        //营业执照核对
        FlowObserver.observe(
            this, merchantModel.licenceData
        ) { result: Resource<LicenceData> ->
            DialogUtils.dismissLoadingDialogs()

            if (result is Resource.ApiResultError) {
                if (photoView != null) {
                    photoView!!.onOcrResult<LicenceData.LicenceBean>(3, false, result.message)
                }
            } else {
                val licence = result.data?.data
                if (licence != null) {
                    //显示营业执照信息
                    val licenceId = licence.businessLicenseId
                    // A licence with no businessLicenseId is a failure for type 3 and passes
                    // result.message, which may be null when the call itself succeeded.
                    if (licenceId.isNullOrEmpty()) {
                        if (photoView != null) {
                            photoView!!.onOcrResult<LicenceData.LicenceBean>(3, false, result.message)
                        }
                    } else {
                        if (photoView != null) {
                            photoView!!.onOcrResult(3, true, t = licence)
                        }
                    }
                }
            }
        }

        //资料送审结果
        FlowObserver.observe(
            this, merchantModel.ruleResult
        ) { result: Resource<NullData> ->
            DialogUtils.dismissLoadingDialogs()
            if (result is Resource.ResourceSuccess) {
                // Saves the profile-complete flag before moving on, and passes editCompleted=true
                // so selectBank skips the profile check and opens the bind form for "02".
                SpUtils.getUser().putBoolean("user_merchant_completed", true)
                //资料已补充，显示绑定表单
                selectBank("02", true)
            }
        }
    }

    override fun initData() {
        super.initData()

        //加载地址/行业数据
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch { AddressPicker.loadIndustryData() }

        //商户类型标记
        userMerchantType =
            SpUtils.getUser().getString("user_merchant_type")

        extrasType = intent.getIntExtra("extras_type", 0)
        bank = intent.getStringExtra("bank")
        reBindBank = intent.getStringExtra("reBindBank")

        //绑定信息录入表单
        bindForm = WalletBindCnyView(mContext)

        //短信验证码表单
        if (AppConfig.isRelease) {
            //身份验证
            identityView = SendCodeView(mContext)
            //添加到界面：1.身份认证
            binding.viewFlipper.addView(identityView)
        } else {
            showInitialStep()
        }

        // The right title-bar action stays hidden until showBindForm shows it.
        getTitleBar().rightView?.visibility = View.GONE
        getTitleBar().setOnRightClickListener(View.OnClickListener { v: View? ->
            Navigator.openWalletPage(mContext)
        })

        // A merchant type of "1" maps to wallet type 2; any other value, including an empty one,
        // maps to 1.
        walletType = if (userMerchantType == "1") {
            2
        } else {
            1
        }
    }

    /** 显示表单信息（第一步） */
    private fun showInitialStep() {
        KeyboardUtils.hideKeyboard(this)

        // With no reBindBank the user picks a bank on a new page; "01" or "02" skips that page,
        // and any other non-empty value adds no page at all.
        if (reBindBank.isNullOrEmpty()) {
            getTitleBar().setTitle(mContext.getString(R.string.tips_choose_bank))
            //添加到界面：2.选择银行
            val bankSelectView = BankSelectView(mContext, bank)
            binding.viewFlipper.addView(bankSelectView)
            binding.viewFlipper.showNext()
        } else {
            //跳过银行选择
            if (reBindBank == "01") {
                selectBank("01")
            } else if (reBindBank == "02") {
                selectBank("02")
            }
        }
    }

    /** 选择银行卡类型 */
    fun selectBank(
        bank: String, editCompleted: Boolean = false
    ) {
        selectedBank = bank
        // Only a non-"01" choice can open the profile upload page, for example "02" with an
        // incomplete profile and editCompleted=false; "01" always goes straight to the bind form.
        if (bank != "01" && !UserSession.isMerchantProfileComplete() && !editCompleted) {
            //资料不完整，显示补充资料页面
            showPhotoUpload()
        } else {
            showBindForm(ArrayList())
        }
    }

    /** 显示信息确认表单（第二步） */
    private fun showBindForm(array: List<Int>) {
        // Shows the right title-bar action that initData hid, which opens the wallet page.
        getTitleBar().rightView?.visibility = View.VISIBLE
        //跳转显示表单
        if (WalletInfoEntity.isBusinessWallet()) {
            getTitleBar().setTitle(mContext.getString(R.string.label_wallet_add2))
        } else {
            getTitleBar().setTitle(mContext.getString(R.string.label_wallet_add))
        }

        if (bindForm != null) {
            // Passes the merchant type and chosen bank to the form before it is shown, so the form
            // can set itself up for them.
            bindForm!!.setBankInfo(userMerchantType, selectedBank)
        }

        //添加到界面：2.绑定信息表单
        binding.viewFlipper.addView(bindForm)
        binding.viewFlipper.showNext()
    }

    /** 显示上传信息表单（第三步） */
    private fun showPhotoUpload() {
        getTitleBar().setTitle(mContext.getString(R.string.tips_info_sup))
        val photoView = WalletBindInfoView(mContext)
        photoView.setup(userMerchantType)
        //添加到界面：2.上传照片表单
        binding.viewFlipper.addView(photoView)
        binding.viewFlipper.showNext()
        // Stored so the OCR observers, uploadPhotoMap and onActivityResult can reach the current
        // upload page.
        this.photoView = photoView
    }

    /** 核对验证码  */
    fun verifySmsCode(smsCode: String) {
        // Checks the code against the logged-in account from UserSession, not against a phone
        // typed on the page.
        val phone = UserSession.userAccount
        //3、验证码
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.show(R.string.prompt_validate_code)
            return
        }

        //4、核对验证码
        DialogUtils.showLoading(mContext)
        // The result arrives in the checkCodeResult observer, which needs code 1 to move to the
        // next step.
        accountModel.checkCode(phone, smsCode, 1)
    }

    /** 处理钱包等级信息验证结果  */
    private fun handleWalletLevel(data: WalletLevelQueryResp.WalletLevelQueryData) {
        walletThree = data.walletThree
        walletOpen = data.openWallet
        // Update the notice first; when the wallet is not open it also shows the not-open dialog
        // and returns before any wallet code is put on the form.
        updateWalletOpenState(data.openWallet)
        if (!data.openWallet) {
            return
        }
        //钱包编号
        if (bindForm != null) {
            bindForm!!.walletIds = data.walletCode
        }

        // walletThree only decides between a confirmation toast and the upgrade dialog here;
        // submitBind checks it again before sending.
        if (walletThree) {
            ToastUtils.show(R.string.tips_verify_ok)
        } else {
            showUpgradeDialog()
        }
    }

    /**更新不同钱包状态的显示内容*/
    private fun updateWalletOpenState(isWalletOpen: Boolean) {
        if (isWalletOpen) {
            bindForm?.showNotice(true)
        } else {
            bindForm?.showNotice(false)
            showNotOpenDialog()
        }
    }

    /**显示未启用对话框  */
    private fun showNotOpenDialog() {
        // The confirm action closes the dialog and opens the wallet page through Navigator.
        DialogUtils.showCustomDialog(mContext,
            R.string.open_now,
            R.drawable.icn_warn,
            mContext.getString(R.string.tips_wallet_not_open),
            mContext.getString(R.string.tips_wallet_open),
            object : ActionClickListener() {
                override fun onAction(
                    dialogBuilder: DialogBuilder?,
                    dialog: DialogInterface?
                ) {
                    dialog?.dismiss()
                    Navigator.openWalletPage(mContext)
                }
            })
    }

    /** 显示升级对话框  */
    private fun showUpgradeDialog() {
        DialogBuilder(mContext)
            .setTitle(R.string.warm_tips)
            .setMessage(R.string.tips_wallet_upgrade)
            .setConfirmTextRes(R.string.btn_upgrade).setCallback(object : ActionClickListener() {
                override fun onAction(dialogBuilder: DialogBuilder?, dialog: DialogInterface?) {
                    dialog?.dismiss()
                    Navigator.openWalletPage(mContext)
                }
            }).show()
    }

    /** 显示绑定/回显结果（第四步）  */
    private fun showBindResult(bindStatus: String?) {
        //保存绑定/更换状态
        UserSession.saveWalletBindState(1)
        val data = Intent()
        //需要返回钱包信息
        data.putExtra("extras_data", walletInfo)
        setResult(RESULT_OK, data)

        //添加到界面：绑定结果
        val resultView =            RegisterSuccessView(mContext)
        // A null status is passed on as an empty string.
        resultView.setStatus(bindStatus ?: "")
        binding.viewFlipper.addView(resultView)
        binding.viewFlipper.showNext()
    }

    /** 提交绑定  */
    private fun submitBind() {
        if (bindForm != null) {
            // Clears any error text left on the form by an earlier failed bind.
            bindForm!!.setNoticeText(null)
        }

        //"01"银行卡：停用开户提示，未升三类提示
        if (selectedBank == "01" && !WalletInfoEntity.isBusinessWallet()) {
            if (!walletOpen) {
                //停用开户提示
                showNotOpenDialog()
                return
            } else if (!walletThree) {     //非三类钱包
                //未升三类提示
                showUpgradeDialog()
                return
            }
        }

        val walletIds = bindForm?.walletIds ?: ""   //钱包编号
        // Wallet codes shorter than 16 characters are rejected before any request, for example a
        // 15-character code shows tips_wallet_length_error; longer codes are not rejected here.
        if (walletIds.length < 16) {
            DialogUtils.showConfirmDialog(mContext, R.string.tips_wallet_length_error)
            return
        }
        val phone = bindForm?.phone ?: ""      //电话
        val verifyCode = bindForm?.verifyCode ?: ""    //验证码
        var ownerName = bindForm?.ownerName ?: ""   //入驻户名/姓名
        val bankName = bindForm?.bankName ?: ""    //银行名称
        val bankNo = bindForm?.bankNo ?: ""      //银行智能号
        val bankAccount = bindForm?.bankAccount ?: ""   //银行账号
        val bankAccountName = bindForm?.bankAccountName ?: ""  //银行户名

        //如用户名字包含空格，将空格去掉
        if (ownerName.contains(" ")) {
            val ownerNames = ownerName.replace(" ", "")
            ownerName = ownerNames
        }

        //提交绑定
        DialogUtils.showLoading(mContext)
        //保存上账钱包信息，等待界面返回时使用
        walletInfo = WalletInfoEntity(phone, ownerName, walletIds, walletType)

        val requestBody = BindWalletBody(
            phone,
            walletIds,
            verifyCode,
            ownerName,
            walletType,
            selectedBank,
            bankNo,
            bankName,
            bankAccount,
            bankAccountName
        )

        // The result arrives in the walletBindData observer, which dismisses the loading dialog
        // shown above.
        merchantModel.bindWallet(requestBody)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //调用照片管理器（PhotoManager）的回调方法
        var newData = data
        // PhotoManager always gets a non-null intent, so the watermark extra can be added even
        // when the returned data is null.
        if (newData == null) {
            newData = Intent()
        }
        // The extra is null when no upload page has been created.
        newData.putExtra("PHOTO_WATER_MASK", photoView?.isUploadingId)
        PhotoManager.instance.onActivityResult(requestCode, resultCode, newData)
    }

    override fun onDestroy() {
        AddressPicker.clearCache()
        // Removes queued countdown and other handler messages so none reach views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /** 信息补充：上传照片  */
    private fun uploadPhotoMap() {
        if (photoView != null) {
            // Sends the photo upload page's map; the result comes back through ruleResult, which
            // opens the bind form.
            merchantModel.requestMerchantInfo(
                photoView!!.map)
        }
    }

    /** 核对图片  */
    fun verifyPhotoUrl(url: String, type: Int) {
        // An empty URL returns before any loading dialog or request.
        if (url.isEmpty()) {
            return
        }
        DialogUtils.dismissLoadingDialogs()
        DialogUtils.showLoadingDelayed(mContext, R.string.tips_verifying_wait)
        //证件图片核对
        if (type == 3) {
            merchantModel.requestByUrl(url)
        } else {
            merchantModel.requestByUrlAndInt(url, type)
        }
    }
}
