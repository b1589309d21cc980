/*
 * Chooses the start screen of the account navigation graph from the launching intent's
 * "extras_type" extra, then installs the graph. The graph is inflated by hand and given to the
 * controller only after its start destination and arguments are set, so the first screen shown is
 * the chosen one.
 */
package com.telmero.bwallet.ui.login

import android.annotation.SuppressLint
import android.view.View
import androidx.navigation.NavArgument
import androidx.navigation.findNavController
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityAccountBinding
import com.telmero.bwallet.network.response.TradeRecord
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountActivity : Hilt_AccountActivity() {

    private lateinit var accountBinding: ActivityAccountBinding

    override fun createContentView(): View {
        accountBinding = ActivityAccountBinding.inflate(layoutInflater)
        return accountBinding.root
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateFinished() {
        super.onCreateFinished()
        val navController = findNavController(R.id.my_nav_host_fragment)
        val navGraph = navController.navInflater.inflate(R.navigation.navigation_me)

        // Built up front but used only for type 7, where it adds an "extras_type" argument that
        // defaults to 0.
        val startDestinationArg = NavArgument.Builder().setDefaultValue(0)
        // "extras_type" selects the start destination of the graph
        when (intent.getIntExtra("extras_type", 0)) {
            0 -> navGraph.startDestination =
                R.id.navigation_login

            1 -> navGraph.startDestination =
                R.id.navigation_setting

            // Type 6 expects a TradeRecord under "extras_data"; the cast throws if it is absent,
            // and the record becomes that argument's default.
            6 -> {
                val tradeRecord = intent.getParcelableExtra<TradeRecord>("extras_data") as TradeRecord
                navGraph.startDestination = R.id.navigation_trade_detail
                navGraph.addArgument(
                    "extras_data",
                    NavArgument.Builder().setDefaultValue(tradeRecord).build()
                )
            }

            7 -> {
                navGraph.startDestination = R.id.navigation_reset
                navGraph.addArgument(
                    "extras_type",
                    startDestinationArg.build()
                )
            }

            8 -> navGraph.startDestination =
                R.id.navigation_manager_list
        }

        // Any other value, such as 2 to 5, leaves the graph's own start destination unchanged.
        navController.graph = navGraph

    }

}
