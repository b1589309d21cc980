/*
 * Shows the account tab: a header whose name and avatar depend on login state, plus rows that each
 * open a merchant feature by route string. Almost every row click first runs canUseMerchant, which
 * either lets navigation go ahead or redirects to login or merchant switch, or shows a tip dialog.
 * An update notice comes from the activity-scoped AccountViewModel: a newer version turns on a red
 * dot and is kept for the settings screen. refreshUi rebuilds the header and row visibility on
 * every resume, so changes made on other screens appear when the user comes back.
 */
package com.telmero.bwallet.ui.login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import flow.FlowObserver
import app.navigation.Navigator
import common.ViewUtils
import app.config.MerchantCodes
import app.core.AppConfig
import app.dialog.DialogUtils
import app.role.MerchantPermissions
import app.session.UserSession
import app.util.SpUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.FragmentMineBinding
import com.telmero.bwallet.entity.VersionInfo
import com.telmero.bwallet.mvvm.AccountViewModel
import com.telmero.bwallet.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * 我的-Fragment
 */
@AndroidEntryPoint
class MineFragment : Hilt_MineFragment() {
    companion object {
        fun newFragment(): MineFragment {
            return MineFragment()
        }
    }

    private lateinit var mBinding: FragmentMineBinding
    /**
     * Scoped to the host activity, so this fragment shares one AccountViewModel instance, and its
     * versionInfo flow, with the activity's other fragments.
     */
    private val accountViewModel by activityViewModels<AccountViewModel>()
    /**
     * Stays null until a version newer than the running build is observed; it is then handed to
     * the settings screen unchanged.
     */
    private var versionInfo: VersionInfo? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflates with the fragment's own layoutInflater and no parent; the inflater and
        // container arguments are not used.
        mBinding = FragmentMineBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onAfterViewCreated() {
        // A null value or null code counts as 0, so it never beats the build; e.g. a received code
        // of 12 against AppConfig 11 shows the dot. Nothing here hides the dot again.
        FlowObserver.observe(this, accountViewModel.versionInfo) {
            if ((it?.versionCode ?: 0) > AppConfig.versionCode) {
                ViewUtils.show(mBinding.ivRed)
                versionInfo = it
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so login or merchant changes made on screens opened from here are
        // shown on return.
        refreshUi()
    }

    override fun initViews() {
        mBinding.listItemSetting.setOnClickListener { onSettingClick(it) }
        mBinding.listItemAuthCenter.setOnClickListener { onMerchantInfoClick(it) }
        mBinding.listItemWallet.setOnClickListener { onWalletInfoClick(it) }
        mBinding.listItemDeviceManager.setOnClickListener { onDeviceListClick(it) }
        mBinding.listItemAccountOperator.setOnClickListener { onManagerListClick(it) }
        mBinding.listItemBpTax.setOnClickListener { onTaxListClick(it) }
        mBinding.listItemGoodsManager.setOnClickListener { onWebClick(it) }
        mBinding.listItemBonusRecord.setOnClickListener { onTradeClick(it) }
        mBinding.btnSwitch.setOnClickListener { onSwitchClick(it) }
        mBinding.listItemRedPacket.setOnClickListener { onRpListClick(it) }
    }

    /**
     * 检查商户是否可用（已登录且已认证）
     */
    fun canUseMerchant(filterAudit: Boolean = false): Boolean {
        // The checks run in a fixed order and the first failure decides the reaction: no login
        // opens login, no merchant id opens merchant switch, non-admin gets a dialog, and only
        // then is audit state checked.
        if (!isLogin()) {
            navigateToLogin()
            return false
        }
        if (!UserSession.hasMerchantId()) {
            Navigator.navigate(this, "/merchant/merchantSwitch")
            return false
        }
        if (!MerchantPermissions.isMerchantAdmin()) {
            DialogUtils.showConfirmDialog(hostContext, R.string.tips_not_admin)
            return false
        }
        // 过滤审核状态（用于商户认证）
        if (filterAudit) {
            // With filterAudit true, a pending or rejected audit no longer blocks, so merchantInfo
            // stays reachable in those states.
            return true
        }
        if (UserSession.isMerchantPendingAudit()) {
            DialogUtils.showConfirmDialog(hostContext, R.string.tips_audit_on)
            return false
        } else if (UserSession.isAuditRejected()) {
            DialogUtils.showConfirmDialog(hostContext, R.string.tips_audit_failed)
            return false
        }
        return true
    }

    fun refreshUi() {
        if (!isAdded) {
            // 防止在Fragment未真正添加之前（未显示 Activity）执行该函数
            return
        }
        // Logged out: the name becomes a sign-in prompt, name and avatar both open login, and the
        // switch, tax and bonus rows are hidden.
        if (!isLogin()) {
            mBinding.tvName.setText(R.string.action_sign_in)
            val l = View.OnClickListener { onSignInClick(it) }
            mBinding.tvName.setOnClickListener(l)
            mBinding.ivAvatar.setOnClickListener(l)
            mBinding.btnSwitch.visibility = View.GONE
            mBinding.listItemBpTax.visibility = View.GONE
            mBinding.listItemBonusRecord.visibility = View.GONE
        } else {
            mBinding.btnSwitch.visibility = View.VISIBLE
            val merchantName = SpUtils.getUser().getString("USER_MERCHANT_NAME")
            mBinding.tvName.text = merchantName
            // Clearing the listeners stops the sign-in handler set while logged out from surviving
            // a login.
            mBinding.tvName.setOnClickListener(null)
            mBinding.ivAvatar.setOnClickListener(null)
            // The tax row is only ever made visible here; when the flag is false it keeps whatever
            // visibility it already had.
            if (SpUtils.getDefault().getBoolean("key_mas_bp_block")) {
                mBinding.listItemBpTax.visibility = View.VISIBLE
            }
            // The bonus record row is shown only for merchant ids contained in
            // MerchantCodes.codes.
            mBinding.listItemBonusRecord.visibility =
                if (MerchantCodes.codes.contains(UserSession.merchantId))
                    View.VISIBLE
                else
                    View.GONE
        }
    }

    /**
     * 设置
     */
    private fun onSettingClick(v: View) {
        // versionInfo is null unless a newer version was observed, so settings may receive null
        // under extras_data.
        val bundle = bundleOf("extras_data" to versionInfo)
        Navigator.navigateWithArgs(this, "/app/setting", bundle)
    }

    /**
     * 商户认证(商户主体信息）
     */
    private fun onMerchantInfoClick(v: View) {
        // Passing true skips the audit-status checks for this screen only.
        if (!canUseMerchant(true)) return
        Navigator.navigate(this, "/merchant/merchantInfo")
    }

    /**
     * 商户钱包
     */
    private fun onWalletInfoClick(v: View) {
        if (!canUseMerchant()) return

        // The activity null check keeps requireActivity from throwing when the fragment is
        // detached.
        if (UserSession.isAuditRejected() && activity != null) {
            DialogUtils.showAuditFailedDialog(requireActivity())
        } else {
            Navigator.navigate(this, "/merchant/walletInfo")
        }
    }

    /**
     * 设备管理（设备列表）
     */
    private fun onDeviceListClick(v: View) {
        if (!canUseMerchant()) return
        Navigator.navigate(this, "/merchant/deviceList")
    }

    /**
     * 账号管理（管理员、操作员列表）
     */
    private fun onManagerListClick(v: View) {
        if (!canUseMerchant()) return
        Navigator.navigate(this, "/merchant/managerList")
    }

    /**
     * 上传配置(BP授权监管)
     */
    private fun onTaxListClick(v: View) {
        if (!canUseMerchant()) return
        Navigator.navigate(this, "/merchant/taxList")
    }

    /**
     * 商品管理（打开网页）
     */
    private fun onWebClick(v: View) {
        if (!canUseMerchant()) return
        val url = "https://activity.shop.example/goods-management-app/#/"
        // The page address goes under extras_data to the shared web route.
        val bundle = bundleOf("extras_data" to url)
        Navigator.navigateWithArgs(this, "/app/web", bundle)
    }

    /**
     * 交易记录
     */
    private fun onTradeClick(v: View) {
        if (!canUseMerchant()) return
        Navigator.navigate(this, "/merchant/trade")
    }

    /**
     * 切换（账号、商户）
     */
    private fun onSwitchClick(v: View) {
        // Only a login is required here, not the merchant, admin or audit checks.
        if (!checkLogin(true)) return
        // extras_type is 1 when a merchant is already selected and 0 otherwise, so the switch
        // screen can tell the two cases apart.
        val args = bundleOf("extras_type" to if (UserSession.hasMerchantId()) 1 else 0)
        Navigator.navigateWithArgs(this, "/merchant/merchantSwitch", args)
    }

    /**
     * 红包
     */
    private fun onRpListClick(v: View) {
        if (!canUseMerchant()) return
        Navigator.navigate(this, "/rp/merchant/rpList")
    }

    private fun onSignInClick(v: View) {
        navigateToLogin()
    }
}
