/*
 * Reads and writes the signed-in user's state. The token and account name go to SessionManager;
 * merchant and wallet details go to the SpUtils user store. saveLoginData and saveMerchantInfo
 * fill these stores. The getters derive login, merchant-audit and wallet states from them, and
 * logout wipes them after an optional view-model logout.
 */
package app.session

import android.text.TextUtils
import app.core.AppConfig
import app.core.SessionManager
import app.role.MerchantPermissions
import app.util.MainHandler
import app.util.SpUtils
import com.telmero.bwallet.mvvm.AccountViewModel
import com.telmero.bwallet.network.response.LoginData
import com.telmero.bwallet.network.response.MerchantInfoData

object UserSession {

    // The property forms the screens read (UserSession.instance.userAccount, UserSession.merchantId...)
    val instance: UserSession get() = this
    val userAccount: String @JvmName("userAccount") get() = getUserAccount()
    val merchantId: String @JvmName("merchantId") get() = getMerchantId()
    /**
     * Logged in means only that a non-empty user token exists; no account or merchant data is
     * checked.
     */
    val isLogin: Boolean get() = hasToken()
    /** The account is the user's phone number. */
    val phone: String get() = getUserAccount()

    // ==================== 账号相关 ====================

    fun getUserAccount(): String {
        // saveLoginData writes the account to SessionManager, so that store is read first. The
        // user store is used only when SessionManager returns an empty string.
        var at = SessionManager.getInstance().getString("user_account")
        if (at.isEmpty()) {
            at = SpUtils.getUser().getString("user_account")
        }
        return at
    }

    // ==================== 商户相关 ====================

    fun getMerchantId(): String {
        return SpUtils.getUser().getString("USER_MERCHANT_ID")
    }

    fun hasMerchantId(): Boolean {
        return !TextUtils.isEmpty(getMerchantId())
    }

    fun getMerchantAuditStatus(): Int {
        // A default of -3 marks "never stored", which keeps it apart from 0 (pending) and -1
        // (rejected) tested below.
        return SpUtils.getUser().getIntOrDefault("user_merchant_audit_status", -3)
    }

    fun isMerchantProfileComplete(): Boolean {
        return SpUtils.getUser().getBoolean("user_merchant_completed")
    }

    fun isMerchantPendingAudit(): Boolean {
        val auditStatus = SpUtils.getUser().getIntOrDefault("user_merchant_audit_status", -3)
        // Both conditions are needed: a stored status of 0 with no merchant id still gives false.
        return hasMerchantId() && auditStatus == 0
    }

    fun isAuditRejected(): Boolean {
        val auditStatus = SpUtils.getUser().getIntOrDefault("user_merchant_audit_status", -3)
        return hasMerchantId() && auditStatus == -1
    }

    // ==================== 钱包相关 ====================

    fun saveWalletBindState(state: Int) {
        // A value of -1 is dropped, so the previously stored bind state stays in place.
        if (state == -1) return
        SpUtils.getUser().putInt("USER_WALLET_BIND_STATE", state)
    }


    // ==================== 登录态 ====================

    fun hasToken(): Boolean {
        return !TextUtils.isEmpty(AppConfig.getUserToken())
    }

    fun hasWallet(): Boolean {
        val walletId = SpUtils.getUser().getString("USER_WALLET_ID")
        // Either signal is enough. For example, an empty wallet id with bind state 1 returns true,
        // and so does a wallet id with bind state 0.
        val bindState = SpUtils.getUser().getInt("USER_WALLET_BIND_STATE")
        return !TextUtils.isEmpty(walletId) || bindState > 0
    }

    // ==================== 退出登录 ====================

    fun logout(viewModel: AccountViewModel? = null) {
        viewModel?.logout()
        // With a view model, clearing runs 200 ms after its logout call. Without one, clearing is
        // still posted to the main handler rather than run inline.
        MainHandler.get().postDelayed({ clearSession() }, if (viewModel == null) 0 else 200)
    }

    private fun clearSession() {
        MerchantPermissions.prepare()
        // Clears every key in the user store, including the merchant and wallet values written by
        // saveMerchantInfo. The token is then saved as empty.
        SpUtils.getUser().clear()
        SessionManager.getInstance().saveUserToken("")
    }

    // ==================== 保存登录数据 ====================

    fun saveLoginData(data: LoginData) {
        val nickName = data.username
        SessionManager.getInstance().saveUserToken(data.token)
        // A null username is stored as an empty string, which makes getUserAccount fall back to
        // the user store.
        SessionManager.getInstance().putString2("user_account", nickName ?: "")
    }

    // ==================== 保存商户信息 ====================

    fun saveMerchantInfo(merchantInfoData: MerchantInfoData?) {
        if (merchantInfoData != null) {
            val auditStatus = merchantInfoData.getAuditStatus()
            SpUtils.getUser().putInt("user_merchant_audit_status", auditStatus)
            SpUtils.getUser().putString("user_merchant_type", merchantInfoData.getMerchantType())
            SpUtils.getUser().putString("USER_MERCHANT_NAME", merchantInfoData.getMerchantName())
            SpUtils.getUser().putString("USER_MERCHANT_AUID", merchantInfoData.getId())
            SpUtils.getUser().putString("USER_MERCHANT_ID", merchantInfoData.getMerchantId())
            // The profile counts as complete only when both register industry and corp gender are
            // non-empty.
            SpUtils.getUser().putBoolean("user_merchant_completed",
                !TextUtils.isEmpty(merchantInfoData.getRegisterIndustry()) &&
                        !TextUtils.isEmpty(merchantInfoData.getCorpGender()))
            // Audit status 2 forces bind state 1, so hasWallet becomes true; for example, status 2
            // with binding 0 stores 1. Any other status stores the binding itself, except -1,
            // which is skipped.
            saveWalletBindState(if (auditStatus != 2) merchantInfoData.getBinding() else 1)
        }
    }
}
