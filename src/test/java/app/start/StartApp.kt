package app.start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.net.Backend
import com.telmero.bwallet.app.App
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start command (README): does the host's part and nothing more. With the server stand-in
 * running and base_url pointing at it, it starts the launcher activity the manifest declares,
 * runs the main looper (and the clock) while the app works, starts each activity the app asks
 * for, then prints the screen it reached (activity, dialog, visible texts) and saves it as
 * target/start-screen.png. Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    companion object {
        @BeforeClass @JvmStatic fun server() { println("server stand-in on port " + Backend.server.port) }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as App
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity = launchActivity(launch)
        val looper = shadowOf(Looper.getMainLooper())
        // the clock runs as fast as real time, so the app's timers and its network calls keep pace
        var last = System.currentTimeMillis()
        val end = last + 6_000
        while (last < end) {
            Thread.sleep(20)
            val now = System.currentTimeMillis()
            looper.idleFor(Duration.ofMillis(now - last))
            last = now
            val next = shadowOf(app).nextStartedActivity
            if (next != null) activity = launchActivity(next)
        }
        looper.idle()
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        println("screen: " + activity.javaClass.name + (dialog?.let { " + dialog" } ?: ""))
        println("texts: " + texts(activity.window.decorView) + (dialog?.let { " | dialog: " + texts(it.window!!.decorView) } ?: ""))
        val file = File("target/start-screen.png")
        file.outputStream().use { screenshot(activity, dialog).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + file.absolutePath)
    }

    @Suppress("UNCHECKED_CAST")
    private fun launchActivity(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The activity's window, with a showing dialog drawn over it (dimmed) where it sits. */
    private fun screenshot(activity: Activity, dialog: Dialog?): Bitmap {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialog?.window?.decorView?.let { d ->
            canvas.drawColor(Color.argb(120, 0, 0, 0))
            canvas.save()
            canvas.translate((root.width - d.width) / 2f, (root.height - d.height) / 2f)
            d.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }
}
