/*
 * Hosts the pay navigation graph and picks its start screen from the integer "extras_type" in the
 * launching intent before handing the graph to the NavController. For type 2 it also puts the
 * wallet IDs and phone from the intent into the graph as argument defaults, and these reach the
 * bind screen's arguments so its fields open prefilled.
 */
package com.telmero.bwallet.ui.pay

import android.view.View
import androidx.navigation.NavArgument
import androidx.navigation.findNavController
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityPayContainerBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PayContainerActivity : Hilt_PayContainerActivity() {
    /*********************************************************************************************
     * UI Related
     */
    lateinit var mBinding: ActivityPayContainerBinding

    override fun createContentView(): View {
        mBinding = ActivityPayContainerBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onCreateFinished() {
        // The graph is inflated and changed before setGraph, because setGraph navigates to the
        // start destination straight away.
        val navController = findNavController(R.id.pay_nav_host_fragment)
        val navGraph = navController.navInflater.inflate(R.navigation.navigation)
        when (intent.getIntExtra("extras_type", 0)) {
            2 -> {
                navGraph.setStartDestination(R.id.navigation_bind)

                // A missing extra becomes an empty string, so the bind fields start blank rather
                // than receiving null.
                val softWalletIds = intent.getStringExtra("extras_data") ?: ""
                navGraph.addArgument("extras_data", NavArgument.Builder().setDefaultValue(softWalletIds).build())

                val phone = intent.getStringExtra("extras_object") ?: ""
                navGraph.addArgument("extras_object", NavArgument.Builder().setDefaultValue(phone).build())
            }

            3 -> {
                navGraph.setStartDestination(R.id.navigation_trade)
            }

            4 -> {
                navGraph.setStartDestination(R.id.navigation_audit_query)
            }

            5 -> {
                navGraph.setStartDestination(R.id.navigation_bill_list)
            }

            9 -> {
                navGraph.setStartDestination(R.id.navigation_merchant_info)
            }

            else -> {
            }
        }

        // Type 0, the default when the extra is absent, and any value not matched above keep the
        // start destination declared in the graph resource.
        navController.setGraph(navGraph)
    }
}
