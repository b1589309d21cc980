/*
 * Hosts MerchantSwitchFragment in flContainer and sets a dark-font, accent-coloured status bar.
 * Back presses are passed to the fragment while it is attached.
 */
package com.telmero.bwallet.ui.login

import android.view.View
import app.statusbar.StatusBarManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.bwallet.R
import com.telmero.bwallet.ui.home.MerchantSwitchFragment

@Route(path = "/merchant/merchantSwitch")
class MerchantSwitchActivity : Hilt_MerchantSwitchActivity() {

    private lateinit var mFragment: MerchantSwitchFragment

    override fun getLayoutRes(): Int = R.layout.activity_merchant_switch

    override fun createContentView(): View? = null

    override fun checkPermissions() {
        StatusBarManager.forActivity(this)
            .darkFont(true)
            .statusBarColor(getColor(R.color.colorAccent))
            .apply()

        // onBackPressed reads this lateinit field, so it relies on this assignment having already
        // run.
        mFragment = MerchantSwitchFragment.newInstance()
        // commitAllowingStateLoss lets the replace go ahead even after the activity state is
        // saved, in which case it can be lost on restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flContainer, mFragment,
                MerchantSwitchFragment::class.java.simpleName).commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        // Let the fragment handle back first when it is attached
        if (mFragment.isAdded) {
            // The default back action is passed as a callback, so the fragment decides whether and
            // when it runs.
            mFragment.handleBackPressed { super.onBackPressed() }
        } else {
            finish()
        }
    }
}
