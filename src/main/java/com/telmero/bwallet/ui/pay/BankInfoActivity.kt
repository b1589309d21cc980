/*
 * Shows a screen built from the bank info layout binding, with no permission checks and no data
 * loading.
 */
package com.telmero.bwallet.ui.pay

import android.view.View
import com.telmero.bwallet.databinding.ActivityBankInfoBinding
import com.telmero.bwallet.ui.base.BaseActivity

class BankInfoActivity : BaseActivity() {
    private lateinit var mBinding: ActivityBankInfoBinding

    override fun createContentView(): View = ActivityBankInfoBinding.inflate(layoutInflater).also {
        mBinding = it
    }.root

    override fun checkPermissions() {
    }

}
