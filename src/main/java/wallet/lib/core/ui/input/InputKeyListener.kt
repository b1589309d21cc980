package wallet.lib.core.ui.input

import android.text.InputType
import android.text.method.NumberKeyListener

/** Takes the letters and digits of a counter (POS) number, such as P0001, and nothing else. */
class InputKeyListener : NumberKeyListener() {
    override fun getAcceptedChars(): CharArray = CHARS

    override fun getInputType(): Int = InputType.TYPE_CLASS_TEXT

    private companion object {
        val CHARS = (('0'..'9') + ('a'..'z') + ('A'..'Z')).toCharArray()
    }
}
