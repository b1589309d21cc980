/*
 * Form for registering a digital bank wallet. Text watchers on the fields recompute whether the
 * bind button is enabled, and the wallet id field shows a prefix error that depends on the bank.
 * Both checks read bank and merchantType, which stay empty until setBankInfo is called. The
 * send-code and bind buttons forward to the hosting WalletBindActivity.
 */
package app.ui.wallet

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.ui.widget.SimpleTextWatcher
import app.util.ValidateUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.LayoutWalletBindCnyBinding
import com.telmero.bwallet.entity.WalletInfoEntity
import com.telmero.bwallet.ui.wallet.WalletBindActivity

/**
 * 注册数字银行钱包
 */
class WalletBindCnyView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : FrameLayout(context, attr) {
    //  创建 View 对象
    val binding: LayoutWalletBindCnyBinding =
        LayoutWalletBindCnyBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * A value of "1" switches the owner labels to the business wording. It stays empty until
     * setBankInfo runs.
     */
    private var merchantType: String = ""
    /**
     * The bank code ("01", "02" or "03") steers the prefix errors and the submit rule. While it is
     * empty, no prefix error appears and all four bank detail fields are required.
     */
    private var bank: String = ""
    /**
     * This is the prefix for bank "01". setBankInfo switches it to "009" for bank "02" and "004"
     * for bank "03", and other banks keep "005".
     */
    private var walletIdPrefix = "005"

    /**
     * Inner spaces are removed as well, so "6222 0202" reads as "62220202".
     */
    val bankAccount: String
        get() = binding.edtWalletBankAccount.text?.trim().toString().replace(" ", "")

    //公司银行账户名
    val bankAccountName: String
        get() = binding.edtWalletBankAccountName.text?.trim().toString().replace(" ", "")

    //银行名称
    val bankName: String
        get() = binding.edtWalletBankName.text?.trim().toString()

    //公司银行行号
    val bankNo: String
        get() = binding.edtWalletBankNo.text?.trim().toString()

    //户名（企业或个人）
    val ownerName: String
        get() = binding.edtWalletName.text?.trim().toString()

    //手机号
    val phone: String
        get() = binding.edtPhone.text?.trim().toString()

    //验证码
    val verifyCode: String
        get() = binding.edtCode.text.trim().toString()

    //钱包代码
    var walletIds: String?
        get() = binding.edtSoftWalletIds.text?.trim().toString()
        set(walletIds) {
            // Writing the field fires its watchers, so the prefix error and submit state are
            // recomputed.
            binding.edtSoftWalletIds.setText(walletIds)
        }

    init {
        // One shared watcher instance only refreshes the submit state for every field below.
        val textWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                refreshSubmitState()
            }
        }
        binding.edtSoftWalletIds.addTextChangedListener(textWatcher)
        binding.edtCode.addTextChangedListener(textWatcher)
        binding.edtWalletBankNo.addTextChangedListener(textWatcher)
        binding.edtWalletBankName.addTextChangedListener(textWatcher)
        binding.edtWalletBankAccount.addTextChangedListener(textWatcher)
        binding.edtWalletBankAccountName.addTextChangedListener(textWatcher)
        binding.edtWalletName.addTextChangedListener(textWatcher)

        // The phone field gets its own watcher, because besides refreshing it resets the notice
        // text.
        binding.edtPhone.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                refreshSubmitState()
                val phone = s?.trim().toString()

                if (bank == "01" && merchantType != "1") {
                    ValidateUtils.isMobilePhone(phone)
                }

                // A partial number such as "1380013" brings back the default notice and hides the
                // warning icon.
                if (phone.length < 11) {
                    showNotice(true)
                }
            }
        })

        // This second watcher on the wallet id field means refreshSubmitState runs twice for each
        // edit.
        binding.edtSoftWalletIds.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val walletIds = s?.trim().toString()
                var message: String? = null
                // Errors start at the third character: with bank "02", "0051" shows the BCM rules
                // message. Shorter text, or a bank with no branch here, sets the error to null and
                // clears it.
                if (walletIds.length >= 3 && bank == "01" &&
                    !walletIds.startsWith("005")
                ) {
                    message = context.getString(R.string.tips_wallet_ids_rules)
                } else if (walletIds.length >= 3 && bank == "02" &&
                    !walletIds.startsWith("009")
                ) {
                    message = context.getString(R.string.tips_wallet_ids_bcm_rules)
                } else if (walletIds.length >= 3 && bank == "03" &&
                    !walletIds.startsWith("004")
                ) {
                    message = context.getString(R.string.tips_wallet_ids_cb_rules)
                }
                binding.edtSoftWalletIds.error = message
                refreshSubmitState()
            }
        })

        // The send-code button requests an SMS code for the typed phone number.
        binding.btnSendCode.setOnClickListener {
            onSubmitClick(this, context, it)
        }

        // The bind button posts empty handler message 300 to the activity.
        binding.btnBind.setOnClickListener {
            onHelpClick(context, it)
        }
    }

    /**
     * Reveals clBank; setBankInfo calls this for bank "02".
     */
    fun showHint() {
        binding.clBank.isVisible = true
    }

    /**
     * Example: bank "02", ids "009123", a mobile number that passes the check, and a non-empty
     * code and owner also need all four bank fields filled. Bank "01" skips those four fields.
     */
    private fun refreshSubmitState() {
        val walletIds = binding.edtSoftWalletIds.text?.trim().toString()
        val code = binding.edtCode.text.trim().toString()
        val owner = binding.edtWalletName.text?.trim().toString()
        val phone = binding.edtPhone.text?.trim().toString()
        val valid = (bank == "01") ||
                (!TextUtils.isEmpty(bankNo) && !TextUtils.isEmpty(bankName) &&
                        !TextUtils.isEmpty(bankAccountName) && !TextUtils.isEmpty(bankAccount))
        binding.btnBind.isEnabled =
            (walletIds.length >= 3
                    && walletIds.startsWith(walletIdPrefix)
                    && ValidateUtils.isMobilePhone(phone)
                    && !TextUtils.isEmpty(code)
                    && !TextUtils.isEmpty(owner)
                    && valid)
    }

    /**
     * hide=true shows the default notice without the warning icon. false shows the icon with
     * resId, or tips_wallet_open_error when resId is null.
     */
    fun showNotice(hide: Boolean, @StringRes resId: Int? = null) {
        if (hide) {
            binding.ivWarn.isVisible = false
            binding.tvTips.isVisible = true
            binding.tvTips.setText(R.string.tips_wallet_binding_notice)
        } else {
            binding.ivWarn.isVisible = true
            binding.tvTips.isVisible = true
            binding.tvTips.setText(resId ?: R.string.tips_wallet_open_error)
        }
    }

    /**
     * Lets the activity update the send-code button's label and enabled state, since a successful
     * send disables it.
     */
    fun setVerifyButton(text: String, enable: Boolean) {
        binding.btnSendCode.isEnabled = enable
        binding.btnSendCode.text = text
    }

    /**
     * Only "02" and "03" change the prefix, and nothing resets it, so a later call with "01" keeps
     * the earlier value. The submit state is not refreshed here; it updates on the next text
     * change.
     */
    fun setBankInfo(merchantType: String, bank: String) {
        this.merchantType = merchantType
        this.bank = bank
        if (bank == "02") {
            showHint()
            walletIdPrefix = "009"
        } else if (bank == "03") {
            walletIdPrefix = "004"
        }
        if (merchantType == "1") {
            binding.tvWalletNameTitle.setText(R.string.tag_business_name)
            binding.edtWalletName.setHint(R.string.hint_wallet_business_owner)
        } else {
            binding.tvWalletNameTitle.setText(R.string.tag_real_name)
            binding.edtWalletName.setHint(R.string.hint_wallet_person_owner)
        }
    }

    /**
     * A null or empty reason shows the default notice. The warning icon is left as it is.
     */
    fun setNoticeText(reason: String?) {
        if (reason.isNullOrEmpty()) {
            binding.tvTips.isVisible = true
            binding.tvTips.setText(R.string.tips_wallet_binding_notice)
        } else {
            binding.tvTips.isVisible = true
            binding.tvTips.text = reason
        }
    }

    /**
     * Prefills the form for an update and relabels the bind button. Ids containing "**" are
     * cleared, so they must be typed again.
     */
    fun setupInfo(walletInfo: WalletInfoEntity) {
        binding.edtWalletName.setText(walletInfo.walletName)
        binding.btnBind.setText(R.string.btn_confirm_update)

        val walletIds = walletInfo.softWalletId.orEmpty()

        // 设置默认值为空
        if (walletIds.contains("**")) binding.edtSoftWalletIds.setText(null)
        else binding.edtSoftWalletIds.setText(walletInfo.softWalletId)

        // This runs after setText, so the watchers cannot clear this error. Empty ids and ids
        // starting with "004" are flagged too.
        if (!walletIds.startsWith("005") && !walletIds.startsWith("009")) {
            val message = context.getString(R.string.tips_wallet_ids_error)
            binding.edtSoftWalletIds.error = message
        }
    }


    companion object {

        /**
         * Sends the code with sendSmsCode(99, phone) for the typed phone. The button stays
         * disabled after a true result until setVerifyButton enables it.
         */
        private fun onSubmitClick(walletView: WalletBindCnyView, context: Context, v: View) {
            val phone = walletView.binding.edtPhone.text?.trim().toString()
            val enable =
                (context as WalletBindActivity).sendSmsCode(99, phone)
            if (enable) {
                walletView.binding.btnSendCode.isEnabled = false
            }
        }

        /**
         * The context must be a WalletBindActivity, or the cast throws ClassCastException.
         */
        private fun onHelpClick(context: Context, view: View) {
            (context as WalletBindActivity).sendEmptyHandlerMessage(300)
        }
    }

}
