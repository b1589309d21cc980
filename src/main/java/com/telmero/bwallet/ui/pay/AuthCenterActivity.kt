/*
 * Shows the merchant's profile-completion screen, which counts up to three finished steps
 * (merchant info, wallet binding, registrant) in progressSteps and mirrors that count in a
 * progress text and bar. checkPermissions wires the row click handlers, sets the wallet title and
 * starts the merchant-info load. Results arrive through the view model flow in handleResponse,
 * which saves them to UserSession and counts each step once by checking that row view's status.
 * onActivityResult counts steps when the wallet or registrant screens return successfully, and the
 * registrant path reloads merchant info afterwards. registerPending records that the registrant
 * step is counted, so a later audit status of -1 can subtract it again.
 */
package com.telmero.bwallet.ui.pay

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityAuthCenterBinding
import com.telmero.bwallet.entity.WalletInfoEntity
import com.telmero.bwallet.mvvm.MerchantViewModel
import com.telmero.bwallet.network.response.MerchantInfoData
import com.telmero.bwallet.network.response.MerchantInfoResp
import com.telmero.bwallet.ui.widget.TitleBar
import dagger.hilt.android.AndroidEntryPoint
import app.data.Resource
import app.dialog.DialogUtils
import app.role.MerchantPermissions
import app.role.MerchantStatusHandler
import app.session.UserSession
import flow.FlowObserver
import app.navigation.Navigator

@Route(path = "/merchant/authCenter")
@AndroidEntryPoint
class AuthCenterActivity : Hilt_AuthCenterActivity() {
    private lateinit var mBinding: ActivityAuthCenterBinding
    private val viewModel: MerchantViewModel by viewModels()

    private var merchantInfo: MerchantInfoData? = null
    /**
     * Set once a response carries a non-empty registrantId, and sent to the register screen as
     * "extras_bool".
     */
    private var hasRegistrant = false

    // Completed profile steps, out of three
    private var progressSteps = 0
    /**
     * Copied from each successful response; a value of -1 shows tipsText and uncounts the
     * registrant step.
     */
    private var auditStatus = 0
    // Whether the registrant step is currently counted in progressSteps
    private var registerPending = false

    override fun createContentView(): View = ActivityAuthCenterBinding.inflate(layoutInflater).also {
        mBinding = it
    }.root

    override fun getTitleBar(): TitleBar = mBinding.titleBar

    /**
     * Only collects results; the request itself is sent from checkPermissions through
     * refreshMerchantInfo.
     */
    override fun onCreateFinished() {
        FlowObserver.observeFlow(this, viewModel.merchantInfoData, ::handleResponse)
    }

    override fun checkPermissions() {
        mBinding.merchantInfoView.setOnClickListener {
            Navigator.navigateWithExtras(this, "/merchant/merchantInfo",
                bundleOf("extras_data" to merchantInfo)
            )
        }
        mBinding.walletBindView.setOnClickListener {
            if (!MerchantPermissions.isMerchantAdmin()) {
                DialogUtils.showConfirmDialog(hostActivity, R.string.tips_not_admin)
                return@setOnClickListener
            }
            if (UserSession.isMerchantPendingAudit()) {
                DialogUtils.showConfirmDialog(hostActivity, R.string.tips_audit_on)
                return@setOnClickListener
            }
            // onActivityResult recognises the wallet result by the returned "extras_data" entity
            // rather than by this request code.
            Navigator.navigateForResult(this, "/merchant/walletInfo", 100)
        }
        mBinding.bankAccountBindView.setOnClickListener {
            if (!MerchantPermissions.isMerchantAdmin()) {
                DialogUtils.showConfirmDialog(hostActivity, R.string.tips_not_admin)
                return@setOnClickListener
            }
        }
        mBinding.rawmanIdsView.setOnClickListener {
            if (!MerchantPermissions.isMerchantAdmin()) {
                DialogUtils.showConfirmDialog(hostActivity, R.string.tips_not_admin)
                return@setOnClickListener
            }

            // Request code 600 is the one onActivityResult checks before counting the registrant
            // step.
            Navigator.navigateWithExtrasForResult(this, "/merchant/merchantRegister",
                bundleOf(
                    "extras_type" to 1001,
                    "extras_bool" to hasRegistrant,
                    "auditStatus" to auditStatus
                ),
                600)
        }

        // Title text depends on whether WalletInfoEntity reports a business wallet or a personal
        // one.
        mBinding.walletBindView.setTitle(
            if (WalletInfoEntity.isBusinessWallet()) "对公钱包号" else "个人钱包号")

        refreshMerchantInfo()
    }

    private fun handleResponse(resource: Resource<MerchantInfoResp>) {
        // Runs for every resource type, so the loading dialog from refreshMerchantInfo closes even
        // when the load fails; only success changes state.
        DialogUtils.dismissLoadingDialogs()
        if (resource is Resource.ResourceSuccess) {
            // A success without data returns here and leaves all state unchanged.
            val merchantInfo = resource.data?.data ?: return
            UserSession.saveMerchantInfo(merchantInfo)

            this.merchantInfo = merchantInfo
            auditStatus = merchantInfo.auditStatus

            if (merchantInfo.auditStatus == -1) {
                mBinding.tipsText.visibility = View.VISIBLE
            } else {
                mBinding.tipsText.visibility = View.INVISIBLE
            }
            mBinding.storeTipsText.text = hostActivity.getString(R.string.tips_store_info, merchantInfo.merchantName)

            if (!TextUtils.isEmpty(merchantInfo.merchantId)) {
                // Status 0 means this step has not been counted yet; setting it to 1 afterwards
                // keeps repeated responses from counting it twice.
                if (mBinding.merchantInfoView.status == 0) {
                    // Capped at 3 so the bar never passes 100%; two steps give 2 / 3f * 100f =
                    // 66.67, which toInt makes 66.
                    progressSteps = (progressSteps + 1).coerceAtMost(3)
                    mBinding.progressText.text = hostActivity.getString(R.string.str_profile_progress, progressSteps)
                    mBinding.progressBar.progress = (progressSteps / 3f * 100f).toInt()
                    mBinding.merchantInfoView.status = 1
                }
            }

            if (merchantInfo.binding > 0) {
                if (mBinding.walletBindView.status == 0) {
                    progressSteps = (progressSteps + 1).coerceAtMost(3)
                    mBinding.progressText.text = hostActivity.getString(R.string.str_profile_progress, progressSteps)
                    mBinding.progressBar.progress = (progressSteps / 3f * 100f).toInt()
                    mBinding.walletBindView.status = 1
                }
            }

            if (!TextUtils.isEmpty(merchantInfo.registrantId)) {
                hasRegistrant = true
                // On audit status -1 the registrant row goes back to status 0, and its earlier
                // count is removed only if registerPending says it was added.
                if (merchantInfo.auditStatus == -1) {
                    mBinding.rawmanIdsView.status = 0
                    if (registerPending) {
                        progressSteps--
                        registerPending = false
                    }
                    progressSteps = progressSteps.coerceAtMost(3)
                    mBinding.progressText.text = hostActivity.getString(R.string.str_profile_progress, progressSteps)
                } else {
                    // A row already at status 1 or 2 ends handling here, so the progress bar line
                    // below is also skipped; only status 0 lets the step be counted.
                    if (mBinding.rawmanIdsView.status != 0) return

                    progressSteps++
                    registerPending = true
                    // Status 2 marks the registrant step as counted, and clearing the listener
                    // stops the register screen from being opened again.
                    mBinding.rawmanIdsView.status = 2
                    mBinding.rawmanIdsView.setOnClickListener(null)
                    progressSteps = progressSteps.coerceAtMost(3)
                    mBinding.progressText.text = hostActivity.getString(R.string.str_profile_progress, progressSteps)
                }
                mBinding.progressBar.progress = (progressSteps / 3f * 100f).toInt()
            }
        }
    }

    private fun refreshMerchantInfo() {
        DialogUtils.showLoading(hostActivity)
        viewModel.loadMerchantInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val entity = data?.getParcelableExtra<WalletInfoEntity>("extras_data")
        // Any successful result carrying a wallet entity counts as a binding, whatever the request
        // code; setting binding on the cached info keeps it in line for the merchant info screen.
        if (resultCode == RESULT_OK && entity != null) {
            merchantInfo?.binding = 1
            if (mBinding.walletBindView.status == 0) {
                progressSteps = (progressSteps + 1).coerceAtMost(3)
                mBinding.progressText.text = hostActivity.getString(R.string.str_profile_progress, progressSteps)
                mBinding.progressBar.progress = (progressSteps / 3f * 100f).toInt()
                mBinding.walletBindView.status = 1
            }
        } else if (requestCode == 600) {
            if (resultCode == RESULT_OK) {
                progressSteps = (progressSteps + 1).coerceAtMost(3)
                registerPending = true

                mBinding.progressText.text = hostActivity.getString(R.string.str_profile_progress, progressSteps)
                mBinding.progressBar.progress = (progressSteps / 3f * 100f).toInt()
                mBinding.rawmanIdsView.status = 2
                mBinding.rawmanIdsView.setOnClickListener(null)
                mBinding.tipsText.visibility = View.INVISIBLE

                // Reloading sends the new registrant and audit state through handleResponse;
                // because the row is now status 2 the step is not counted twice, and an audit
                // status of -1 takes it off again.
                MerchantStatusHandler.loadMerchantInfo(hostActivity, viewModel)
            }
        }
    }

}
