/*
 * Static entry points that return a BarBuilder for an activity or a fragment. Both forActivity and
 * with delegate to BarHostFactory.forActivity, and forFragment delegates to
 * BarHostFactory.forFragment.
 */
package app.statusbar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.statusbar.host.BarBuilder
import app.statusbar.host.BarHostFactory

class StatusBarManager {

    companion object {

        @JvmStatic
        fun forActivity(activity: FragmentActivity): BarBuilder {
            return BarHostFactory.forActivity(activity)
        }

        /**
         * Alias of forActivity; callers get the same BarBuilder either way.
         */
        @JvmStatic
        fun with(activity: FragmentActivity): BarBuilder = forActivity(activity)

        @JvmStatic
        fun forFragment(fragment: Fragment): BarBuilder {
            return BarHostFactory.forFragment(fragment)
        }
    }

}
