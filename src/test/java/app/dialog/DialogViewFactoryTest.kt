/*
 * Robolectric tests of DialogBuilder on a real AppCompatActivity. Each test shows a dialog, idles
 * the main looper so its views exist, and finds the title, message and buttons in the window's
 * decor view by their text. The tests check the order in which the callback, the cancel listener
 * and dismissal happen. A last test checks that DialogViewFactory's input view keeps a draft.
 */
package app.dialog

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.telmero.bwallet.R
import com.telmero.bwallet.ui.dialog.DialogBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogViewFactoryTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Searches depth first, children in index order, and returns the first TextView whose whole
     * text matches exactly, or null when none does.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun theButtonsCancelOrCallTheCallbackWithTheShownDialog() {
        val actions = ArrayList<Pair<DialogBuilder, DialogInterface>>()
        var cancelled: DialogInterface? = null
        val builder = DialogBuilder(activity)
        val dialog = builder.setTitle(R.string.warm_tips)
            .setMessage("Unbind this device?")
            .setOnCancelListener { cancelled = it }
            .setCallback(object : ActionClickListener() {
                override fun onAction(builder: DialogBuilder, dialog: DialogInterface) {
                    actions += builder to dialog
                }
            }).show()
        // Runs the work the dialog posted to the main looper, so its content views exist before
        // the search.
        shadowOf(Looper.getMainLooper()).idle()
        val content = dialog.window!!.decorView
        // The !! makes a missing title fail the test with an exception rather than pass silently.
        content.withText(activity.getString(R.string.warm_tips))!!
        content.withText("Unbind this device?")!!

        // Confirm must call onAction exactly once, passing the same builder and the dialog that
        // show() returned. The cancel button is still found afterwards.
        content.withText(activity.getString(R.string.btn_confirm))!!.performClick()
        assertEquals(1, actions.size)
        assertSame(builder, actions[0].first)
        assertSame(dialog, actions[0].second)

        // Cancel passes the shown dialog to the cancel listener, and after the looper idles the
        // dialog is no longer showing.
        content.withText(activity.getString(R.string.btn_cancel))!!.performClick()
        assertSame(dialog, cancelled)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aOneButtonDialogWithoutCallbackClosesItself() {
        // With one button there is no cancel button. Without a callback, confirm alone closes the
        // dialog.
        val dialog = DialogBuilder(activity).setButtonCount(1).setMessage("Saved").show()
        shadowOf(Looper.getMainLooper()).idle()
        val content = dialog.window!!.decorView
        assertEquals(null, content.withText(activity.getString(R.string.btn_cancel)))
        content.withText(activity.getString(R.string.btn_confirm))!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theInputViewHoldsTheDraft() {
        // A null second argument still gives a view whose edtInput holds the draft and shows a
        // non-empty hint.
        val view = DialogViewFactory.createInputView(DialogBuilder(activity), null, "slow refunds")
        val edit = view.findViewById<EditText>(R.id.edtInput)
        assertEquals("slow refunds", edit.text.toString())
        assertTrue(edit.hint.isNotEmpty())
    }
}
