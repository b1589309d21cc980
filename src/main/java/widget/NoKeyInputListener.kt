package widget

import android.text.InputType
import android.text.method.NumberKeyListener

/** Keys for a counter number: digits and Latin letters only. */
class NoKeyInputListener : NumberKeyListener() {
    override fun getAcceptedChars(): CharArray = CHARS

    override fun getInputType() = InputType.TYPE_CLASS_TEXT

    private companion object {
        val CHARS = (('0'..'9') + ('a'..'z') + ('A'..'Z')).toCharArray()
    }
}
