/*
 * Reports system bar heights measured against the shared BarRegistry context, so that context must
 * be assigned before either method is called. The navigation bar height is 0 below API 17 or when
 * the registry's manager reports no support for the context.
 */
package app.statusbar

import android.os.Build
import app.statusbar.BarRegistry.Factory
import app.statusbar.util.BarSizeUtils

object BarHeightUtils {

    @JvmStatic
    fun getNavigationBarHeight(): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return 0
        }
        val manager = Factory.registry.manager
        return if (manager.isSupported(Factory.registry.context)) {
            BarSizeUtils.navigationBarHeight(Factory.registry.context)
        } else {
            0
        }
    }

    @JvmStatic
    fun getStatusBarHeight(): Int {
        return BarSizeUtils.statusBarHeight(Factory.registry.context)
    }
}
