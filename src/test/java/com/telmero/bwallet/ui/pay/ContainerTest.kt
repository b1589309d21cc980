package com.telmero.bwallet.ui.pay

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telmero.bwallet.R
import com.telmero.bwallet.ui.ScreenTest
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * The other version's containers, started by the intent their callers make (extras_type picks the
 * screen). The stand-in's wallets are put back after each test.
 */
abstract class ContainerTest : ScreenTest() {
    private lateinit var wallets: List<Map<String, Any?>>

    @Before fun keep() {
        wallets = ArrayList(state.list("wallets"))
    }

    @After fun putBack() {
        state.list("wallets").apply { clear(); addAll(wallets.map { LinkedHashMap(it) }) }
    }

    fun <A : Activity> container(type: Class<A>, extrasType: Int, vararg extras: Pair<String, Any?>): ActivityController<A> =
        Robolectric.buildActivity(type, Intent(app, type).putExtra("extras_type", extrasType).putExtras(bundleOf(*extras))).setup()

    /** The screen the container's graph shows. */
    @Suppress("UNCHECKED_CAST")
    fun <F : Fragment> FragmentActivity.shown(): F {
        val host = supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)
            ?: supportFragmentManager.findFragmentById(R.id.pay_nav_host_fragment)!!
        return host.childFragmentManager.primaryNavigationFragment as F
    }
}
