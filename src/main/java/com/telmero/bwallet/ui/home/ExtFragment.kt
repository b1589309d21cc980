/*
 * Shows entry buttons that each navigate out of this screen with findNavController. The binding is
 * made in createView and read by initViews, so createView must run first. The setting entry and
 * the four pay entries pass an "extras_type" value from 1 to 5, and the auth entry passes none.
 */
package com.telmero.bwallet.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.FragmentExtBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExtFragment : Hilt_ExtFragment() {

    private lateinit var extBinding: FragmentExtBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        extBinding = FragmentExtBinding.inflate(inflater, container, false)
        return extBinding.root
    }

    override fun initViews() {

        extBinding.settingEntry.setOnClickListener {
            // Type 1 is the value AccountActivity maps to its settings start destination.
            findNavController().navigate(
                R.id.action_ext_to_act_account,
                bundleOf("extras_type" to 1)
            )
        }

        extBinding.smallPayEntry.setOnClickListener {
            // Types 2 to 5 share one action, so only the value tells the four pay entries apart.
            findNavController().navigate(
                R.id.action_ext_to_act_pay_container,
                bundleOf("extras_type" to 2)
            )
        }

        extBinding.aliPayEntry.setOnClickListener {
            findNavController().navigate(
                R.id.action_ext_to_act_pay_container,
                bundleOf("extras_type" to 3)
            )
        }

        extBinding.wxPayEntry.setOnClickListener {
            findNavController().navigate(
                R.id.action_ext_to_act_pay_container,
                bundleOf("extras_type" to 4)
            )
        }

        extBinding.platformPayEntry.setOnClickListener {
            findNavController().navigate(
                R.id.action_ext_to_act_pay_container,
                bundleOf("extras_type" to 5)
            )
        }

        extBinding.authInfoEntry.setOnClickListener {
            // No bundle is passed, so this destination receives no "extras_type".
            findNavController().navigate(R.id.action_ext_to_act_auth_info)
        }
    }
}
