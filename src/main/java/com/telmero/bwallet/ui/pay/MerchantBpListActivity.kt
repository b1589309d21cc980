/*
 * Shows two service entries, tax and pay, each labelled with its status as stored in the user
 * preferences from SpUtils. Statuses are re-read on every resume and whenever merchantAbilityData
 * emits after requestCommonData. The emitted value itself is ignored, because refreshStatus reads
 * the preferences directly. Tapping an entry launches its setup screen, and an OK result sets that
 * entry's text at once. The tax entry is hidden for merchant type "3".
 */
package com.telmero.bwallet.ui.pay

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.util.SpUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.bwallet.databinding.ActivityMerchantBpListBinding
import com.telmero.bwallet.mvvm.MerchantViewModel
import com.telmero.bwallet.ui.base.BaseActivity
import com.telmero.bwallet.ui.widget.TitleBar
import dagger.hilt.android.AndroidEntryPoint
import flow.FlowObserver

@Route(path = "/merchant/taxList")
@AndroidEntryPoint
class MerchantBpListActivity: Hilt_MerchantBpListActivity() {
  private lateinit var mBinding: ActivityMerchantBpListBinding
  private val viewModel: MerchantViewModel by viewModels()
  /**
   * Both launchers are assigned in checkPermissions, and the click listeners set there rely on
   * them.
   */
  private lateinit var startActivityLaunch: ActivityResultLauncher<Intent>
  private lateinit var startPayActivityLaunch: ActivityResultLauncher<Intent>

  override fun createContentView(): View {
    mBinding = ActivityMerchantBpListBinding.inflate(layoutInflater)
    val contentView: View = mBinding.root
    return contentView
  }

  override fun getTitleBar(): TitleBar? {
    return mBinding.titleBar
  }

  override fun onCreateFinished() {
    viewModel.requestCommonData()

    FlowObserver.collectFlow(this, viewModel.merchantAbilityData) {
      refreshStatus()
    }
  }

  override fun checkPermissions() {
    var user = SpUtils.getUser()
    // With the literal on the left, a missing type gives false, so the tax entry stays visible.
    binding().listItemTax.visibility = if ("3".equals(user.getString("user_merchant_type"))) View.GONE else View.VISIBLE

    // registerForActivityResult has to be called before the activity reaches STARTED, so
    // checkPermissions must run during creation.
    startActivityLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      if (result.resultCode == RESULT_OK) {
        // This sets the same text as status "1". onResume runs after the result is delivered and
        // rewrites the label from the stored preference.
        mBinding.listItemTax.setContent("已开通")
      }
    }

    startPayActivityLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      if (result.resultCode == RESULT_OK) {
        mBinding.listItemPay.setContent("已开通")
      }
    }

    mBinding.listItemTax.setOnClickListener {
      startActivityLaunch.launch(Intent(hostActivity, MerchantBpTaxActivity::class.java))
    }

    mBinding.listItemPay.setOnClickListener {
      startPayActivityLaunch.launch(Intent(hostActivity, MerchantBpTaxPayActivity::class.java))
    }
  }

  private fun binding(): ActivityMerchantBpListBinding = mBinding

  fun refreshStatus() {
    val taxStatus = SpUtils.getUser().getString("user_bp_tax_status")
    // "1" and "2" have their own labels; any other value, null included, falls to the third label.
    if ("1" == taxStatus) {
      mBinding.listItemTax.setContent("已开通")
    } else if ("2" == taxStatus) {
      mBinding.listItemTax.setContent("已解绑")
    } else {
      mBinding.listItemTax.setContent("未开通")
    }

    val payStatus = SpUtils.getUser().getString("user_bp_pay_status")
    if ("1" == payStatus) {
      mBinding.listItemPay.setContent("已开通")
    } else if ("2" == payStatus) {
      mBinding.listItemPay.setContent("已解绑")
    } else {
      mBinding.listItemPay.setContent("未开通")
    }
  }

  override fun onResume() {
    super.onResume()

    // This re-reads both statuses each time the screen returns to the foreground, including after
    // the launched screens close.
    refreshStatus()
  }
}
