package com.telmero.bwallet.ui.pay

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telmero.bwallet.R
import com.telmero.bwallet.ui.login.ScreenTest
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** The other version's containers, started by the intent their callers make (extras_type picks the screen). */
abstract class ContainerTest : ScreenTest() {
    fun <A : Activity> container(type: Class<A>, extrasType: Int, vararg extras: Pair<String, Any?>): ActivityController<A> {
        val intent = Intent(app, type).putExtra("extras_type", extrasType)
        extras.forEach { (k, v) -> intent.putExtras(androidx.core.os.bundleOf(k to v)) }
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** The screen the container's graph shows. */
    @Suppress("UNCHECKED_CAST")
    fun <F : Fragment> FragmentActivity.shown(): F {
        val host = supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)
            ?: supportFragmentManager.findFragmentById(R.id.pay_nav_host_fragment)!!
        return host.childFragmentManager.primaryNavigationFragment as F
    }
}
