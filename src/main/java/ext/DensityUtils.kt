package ext

import android.content.Context
import android.view.View

/**
 * dp to pixels, rounded to the nearest pixel. dp2px and dpToPx are the same conversion under the
 * names the callers use.
 */
object DensityUtils {

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun dpToPx(view: View, dp: Float): Int = dp2px(view.context, dp)
}
