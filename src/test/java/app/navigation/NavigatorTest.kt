/*
 * Robolectric tests of Navigator's path routing. Each path must start the screen class it maps to,
 * with the given extras, flags and request code. A plain navigate must start with request code -1,
 * and an unknown path must return false and start nothing. A fragment starts screens through its
 * host activity. The last test rebuilds the route table from the @Route annotations in the source
 * tree and requires it to equal Navigator.routes.
 */
package app.navigation

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigatorTest {

    private val pkg = "com.telmero.bwallet"

    @Test
    fun aPathOpensItsScreenWithTheExtrasFlagsAndRequestCode() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val shadow = shadowOf(activity)

        // navigateForResult returns true for a known path and starts the screen for a result,
        // carrying the bundle's extras and request code 2000.
        assertTrue(Navigator.navigateForResult(activity, "/app/login/resetPwd", bundleOf("extras_type" to -1), 2000))
        val forResult = shadow.nextStartedActivityForResult
        assertEquals("$pkg.ui.login.ResetPwdActivity", forResult.intent.component!!.className)
        assertEquals(-1, forResult.intent.getIntExtra("extras_type", 0))
        assertEquals(2000, forResult.requestCode)

        // The given flag is OR-ed into the intent; the assert checks only that its bit is set.
        Navigator.navigateWithFlags(activity, "/merchant/merchantSwitch", Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val cleared = shadow.nextStartedActivity
        assertEquals("$pkg.ui.login.MerchantSwitchActivity", cleared.component!!.className)
        assertTrue(cleared.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)

        // A plain start is not for a result.
        Navigator.navigate(activity, "/app/main")
        val plain = shadow.nextStartedActivityForResult
        assertEquals("$pkg.ui.MainActivity", plain.intent.component!!.className)
        // Robolectric records a plain startActivity with request code -1.
        assertEquals(-1, plain.requestCode)

        // No screen declares this path: nothing starts.
        shadow.clearNextStartedActivities()
        assertFalse(Navigator.navigate(activity, "/app/nowhere"))
        assertNull(shadow.nextStartedActivity)
    }

    @Test
    fun aFragmentOpensAScreenFromItsActivity() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow attaches the fragment at once, so it has a host activity before
        // navigateWithArgs runs.
        host.supportFragmentManager.beginTransaction().add(fragment, "page").commitNow()

        Navigator.navigateWithArgs(fragment, "/app/web", bundleOf("extras_data" to "https://pay.example/help"))
        // The start is recorded on the host activity's shadow, not on the fragment.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals("$pkg.ui.web.WebActivity", intent.component!!.className)
        assertEquals("https://pay.example/help", intent.getStringExtra("extras_data"))
    }

    @Test
    fun theRouteTableIsWhatTheScreensDeclare() {
        // The path is relative, so the test must run with the module directory as its working
        // directory.
        val sources = File("src/main/java")
        // Only .kt files and the exact form @Route(path = "...") count. Each route maps to the
        // file's package plus the file name, so a screen must live in a file named after its
        // class.
        val declared = sources.walk().filter { it.extension == "kt" }.flatMap { file ->
            Regex("""@Route\(path = "([^"]+)"\)""").findAll(file.readText()).map { route ->
                val pkgName = Regex("""^package (\S+)""", RegexOption.MULTILINE).find(file.readText())!!.groupValues[1]
                route.groupValues[1] to "$pkgName.${file.nameWithoutExtension}"
            }
        }.toMap()
        // Equality of the whole map fails on any path that is missing on either side or mapped to
        // a different class.
        assertEquals(declared, Navigator.routes)
    }
}
