/*
 * Process-wide singleton that keeps per-owner status and navigation bar state. Entries are keyed
 * by the owner's hashCode as a string, in four flag maps and two config maps; removeOwner drops
 * all of them together. setupStatusBar seeds both configs from the activity window's current
 * colors.
 */
package app.statusbar

import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import java.lang.reflect.Field
import app.statusbar.config.BarConfig
import app.statusbar.util.BarManagerFactory
import app.statusbar.manager.BarManager

class BarRegistry private constructor() {

  /**
   * Must be assigned before any bar height or manager query; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var context: Context

  val manager: BarManager by lazy { BarManagerFactory.create() }

  /**
   * Resolved by reflection on first access. Fragment's private mView field is made accessible; if
   * the field does not exist, getDeclaredField throws NoSuchFieldException at that point.
   */
  val mViewField: Field by lazy {
    Fragment::class.java.getDeclaredField("mView").apply { isAccessible = true }
  }

  /**
   * The flag maps only ever store true, so a missing key reads as false through the is*Flagged
   * methods.
   */
  val flagMap: MutableMap<String, Boolean> by lazy { ArrayMap() }

  val navBarFlagMap: MutableMap<String, Boolean> by lazy { ArrayMap() }

  val barFlagMap: MutableMap<String, Boolean> by lazy { ArrayMap() }

  val statusBarFlagMap: MutableMap<String, Boolean> by lazy { ArrayMap() }

  val configMap: MutableMap<String, BarConfig> by lazy { ArrayMap() }

  val barConfigMap: MutableMap<String, BarConfig> by lazy { ArrayMap() }

  fun isFlagged(owner: LifecycleOwner): Boolean {
    // Owners are identified only by hashCode, so two owners with equal hash codes share every flag
    // and config.
    return flagMap["${owner.hashCode()}"] ?: false
  }

  fun isNavBarFlagged(owner: LifecycleOwner): Boolean {
    return navBarFlagMap["${owner.hashCode()}"] ?: false
  }

  fun isBarFlagged(owner: LifecycleOwner): Boolean {
    return barFlagMap["${owner.hashCode()}"] ?: false
  }

  fun isStatusBarFlagged(owner: LifecycleOwner): Boolean {
    return statusBarFlagMap["${owner.hashCode()}"] ?: false
  }

  fun getConfig(owner: LifecycleOwner): BarConfig {
    // Without a stored entry, every owner gets the same shared Defaults.instance object rather
    // than a fresh config.
    return configMap["${owner.hashCode()}"] ?: BarConfig.Defaults.instance
  }

  fun getBarConfig(owner: LifecycleOwner): BarConfig {
    return barConfigMap["${owner.hashCode()}"] ?: BarConfig.Defaults.instance
  }

  fun markFlag(owner: LifecycleOwner) {
    flagMap["${owner.hashCode()}"] = true
  }

  fun markNavBarFlag(owner: LifecycleOwner) {
    navBarFlagMap["${owner.hashCode()}"] = true
  }

  fun markBarFlag(owner: LifecycleOwner) {
    barFlagMap["${owner.hashCode()}"] = true
  }

  fun markStatusBarFlag(owner: LifecycleOwner) {
    statusBarFlagMap["${owner.hashCode()}"] = true
  }

  fun putConfig(owner: LifecycleOwner, config: BarConfig) {
    configMap["${owner.hashCode()}"] = config
  }

  fun putBarConfig(owner: LifecycleOwner, config: BarConfig) {
    barConfigMap["${owner.hashCode()}"] = config
  }

  /**
   * Removes the owner's key from all six maps; flags then read false and configs fall back to the
   * defaults.
   */
  fun removeOwner(owner: LifecycleOwner) {
    val key = "${owner.hashCode()}"
    flagMap.remove(key)
    navBarFlagMap.remove(key)
    barFlagMap.remove(key)
    statusBarFlagMap.remove(key)
    configMap.remove(key)
    barConfigMap.remove(key)
  }

  @RequiresApi(Build.VERSION_CODES.KITKAT)
  fun setupStatusBar(activity: FragmentActivity) {
    val statusBarColor: Int
    val navigationBarColor: Int
    // Below Lollipop both colors are fixed to black; otherwise the window's current colors are
    // used, or 0 when the window is null.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      statusBarColor = Color.BLACK
      navigationBarColor = Color.BLACK
    } else {
      statusBarColor = activity.window?.statusBarColor ?: 0
      navigationBarColor = activity.window?.navigationBarColor ?: 0
    }

    //Status bar
    getConfig(activity).apply {
      colors.setColor(statusBarColor)
    }.let {
      putConfig(activity, it)
    }
    //Navigation bar
    getBarConfig(activity).apply {
      colors.setColor(navigationBarColor)
      // Translucency follows the navigation color's alpha. For example, 0, the null-window
      // fallback, has alpha 0 and is translucent, while 0x80000000 has alpha 0x80 and is
      // translucent too.
      translucent = isTranslucent(navigationBarColor)
    }.let { putBarConfig(activity, it) }
  }

  /**
   * Treats any color whose alpha channel is below fully opaque as translucent.
   */
  fun isTranslucent(@ColorInt color: Int): Boolean {
    // Only the alpha channel decides: opaque colors such as white are not translucent.
    return Color.alpha(color) < 0xFF
  }

  /**
   * The private Holder object is initialized on first access to registry, which yields one lazily
   * created instance for the whole process.
   */
  companion object Factory {

    val registry: BarRegistry
      get() = Holder.registry
  }

  private object Holder {
    val registry = BarRegistry()
  }
}
