package app.statusbar.host

import android.app.Activity
import androidx.fragment.app.Fragment

object BarHostFactory {

    @JvmStatic
    fun forActivity(activity: Activity): BarBuilder = BarBuilder { activity }

    /** The fragment's activity, looked up when the builder applies. */
    @JvmStatic
    fun forFragment(fragment: Fragment): BarBuilder = BarBuilder { fragment.requireActivity() }
}
