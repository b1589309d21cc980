/*
 * Screen with a white background and a title bar, above a pager that holds a single
 * BonusTradeFragment page.
 */
package com.telmero.bwallet.ui.trade

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.bwallet.databinding.ActivityTradeBinding
import com.telmero.bwallet.ui.adapter.FragmentPagerAdapter2
import com.telmero.bwallet.ui.pay.BonusTradeFragment
import com.telmero.bwallet.ui.widget.TitleBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/merchant/trade")
class TradeActivity : Hilt_TradeActivity() {

    private lateinit var binding: ActivityTradeBinding

    override fun inflateContentView(): View {
        binding = ActivityTradeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getBackgroundColorRes(): Int {
        return android.R.color.white
    }


    override fun getTitleBar(): TitleBar {
        return binding.titleBar
    }

    /**
     * The base setup runs first. The pager adapter is built with the activity's
     * supportFragmentManager and a fresh fragment instance.
     */
    override fun initView() {
        super.initView()
        binding.viewPagerFixed.adapter =
            FragmentPagerAdapter2(
                supportFragmentManager, arrayListOf(
                    BonusTradeFragment.newInstance()
                )
            )
    }
}
