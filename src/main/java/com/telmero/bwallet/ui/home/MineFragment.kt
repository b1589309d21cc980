/*
 * Inflates its binding in createContentView, which must run before initListeners reads it, and
 * wires the login and setting entries to the same account action with different extras.
 */
package com.telmero.bwallet.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import base.common.utils.log.LogUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.FragmentMineBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MineFragment : Hilt_MineFragment() {

    private lateinit var mineBinding: FragmentMineBinding

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        mineBinding = FragmentMineBinding.inflate(inflater, container, false)
        return mineBinding.root
    }

    override fun onLazyInit() {
        // Only logs; nothing is loaded on lazy init.
        LogUtils.print("BaseFragment", "Fragment cccc lazyInit")
    }

    override fun initListeners() {
        // Opens the account screen with its default (login) destination
        val navigateListener = View.OnClickListener {
            // A logged-in user gets no navigation, so the tap does nothing for them.
            if (!isLoggedIn()) {
                findNavController().navigate(R.id.action_mine_to_act_account)
            }
        }

        // The entry and its label share one listener, so tapping either behaves the same.
        mineBinding.loginEntry.setOnClickListener(navigateListener)
        mineBinding.loginLabel.setOnClickListener(navigateListener)

        mineBinding.settingEntry.setOnClickListener {
            // Same action as login, but type 1 makes AccountActivity start on the settings
            // destination.
            findNavController().navigate(
                R.id.action_mine_to_act_account,
                bundleOf("extras_type" to 1)
            )
        }
    }
}
