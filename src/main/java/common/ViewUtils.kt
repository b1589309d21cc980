/*
 * Exposes the show extension as a static call for Java callers.
 */
package common

import android.view.View
import extensions.show

object ViewUtils {

    @JvmStatic
    fun show(view: View) = view.show()
}
