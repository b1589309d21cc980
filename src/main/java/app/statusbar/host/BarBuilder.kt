package app.statusbar.host

import android.app.Activity
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/**
 * Colours a window's status bar (apply) or navigation bar (commitNavigationBar), and sets its icons
 * dark (light mode) or light. Unset values are left as they are. The several names of each setter
 * and of apply are the call forms the screens use.
 */
class BarBuilder(private val host: () -> Activity) {

    @ColorInt
    private var color: Int? = null
    @ColorRes
    private var colorRes = 0
    private var lightMode: Boolean? = null

    fun setColor(@ColorInt color: Int) = apply { this.color = color }

    fun setBarColor(@ColorInt color: Int) = setColor(color)

    fun statusBarColor(@ColorInt color: Int) = setColor(color)

    fun setColorRes(@ColorRes res: Int) = apply { colorRes = res }

    fun setStatusBarColor(@ColorRes res: Int) = setColorRes(res)

    /** true: dark icons on a light bar. */
    fun setLightMode(light: Boolean) = apply { lightMode = light }

    fun setLightStatusBar(light: Boolean) = setLightMode(light)

    fun setDarkIcons(dark: Boolean) = setLightMode(dark)

    fun darkFont(dark: Boolean) = setLightMode(dark)

    /** Applies to the status bar. */
    fun apply() = applyTo(navigationBar = false)

    fun commit() = apply()

    fun start() = apply()

    fun init() = apply()

    /** Applies to the navigation bar. */
    fun commitNavigationBar() = applyTo(navigationBar = true)

    private fun applyTo(navigationBar: Boolean) {
        val activity = host()
        val window = activity.window
        val barColor = if (colorRes != 0) ContextCompat.getColor(activity, colorRes) else color
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (navigationBar) {
            barColor?.let { window.navigationBarColor = it }
            lightMode?.let { controller.isAppearanceLightNavigationBars = it }
        } else {
            barColor?.let { window.statusBarColor = it }
            lightMode?.let { controller.isAppearanceLightStatusBars = it }
        }
    }
}
