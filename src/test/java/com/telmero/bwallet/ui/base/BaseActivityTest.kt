/*
 * Checks the base screen class with a plain Application in place of the app's own. It uses two
 * subclasses: one overrides every setup hook and records each call, the other supplies only a bare
 * content view. The tests pin the order in which onCreate runs the hooks, the colours applied to
 * the root layout and the status bar, and the redirect to login. They also check how
 * ActivityLauncher tracks created screens as a stack for topActivity, backTo and finishActivity.
 */
package com.telmero.bwallet.ui.base

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.core.SessionManager
import com.telmero.bwallet.R
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ActivityLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * With the plain Application the app's own startup does not run, so a test that needs the session
 * initialises SessionManager itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseActivityTest {

    /** A screen that sets itself up through the hooks, as the screens do. */
    class HookedActivity : BaseActivity() {
        /**
         * Records hook names in the order they are called; the first test compares the list with
         * the expected sequence.
         */
        val calls = ArrayList<String>()
        /**
         * Set inside inflateContentView, so it must not be read before onCreate has inflated the
         * content.
         */
        lateinit var bar: TitleBar

        override fun inflateContentView(): View {
            bar = TitleBar(this)
            return FrameLayout(this).apply { addView(bar) }
        }

        override fun getTitleBar() = bar
        override fun getBackgroundColorRes() = R.color.colorAccent
        override fun getBarColor() = R.color.orange_100
        override fun observeViewModel() { calls += "observeViewModel" }
        override fun observeTradeResult() { calls += "observeTradeResult" }
        override fun observeVersionInfo() { calls += "observeVersionInfo" }
        /**
         * Calls super so the base permission check still runs, and only then records the call.
         */
        override fun checkPermissions() { super.checkPermissions(); calls += "checkPermissions" }
        override fun onCreateFinished() { calls += "onCreateFinished" }
        override fun initView() { calls += "initView" }
        override fun initViews() { calls += "initViews" }
        override fun initData() { calls += "initData" }
    }

    class OtherActivity : BaseActivity() {
        /**
         * Supplies a bare View as the content and overrides no other hook.
         */
        override fun createContentView() = View(this)
    }

    @Test
    fun onCreateRunsEveryHookAScreenOverridesInOrder() {
        val activity = Robolectric.buildActivity(HookedActivity::class.java).setup().get()
        // Eight hooks, each exactly once and in exactly this order; a moved or repeated call in
        // onCreate fails here.
        assertEquals(listOf("observeViewModel", "observeTradeResult", "observeVersionInfo", "checkPermissions",
            "onCreateFinished", "initView", "initViews", "initData"), activity.calls)
        // inflateContentView gave the content; the two colour hooks coloured the frame and the bar.
        assertSame(activity.bar.parent, activity.findViewById<FrameLayout>(android.R.id.content).getChildAt(0))
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent),
            (activity.getRootLayout()!!.background as ColorDrawable).color)
        assertEquals(ContextCompat.getColor(activity, R.color.orange_100), activity.window.statusBarColor)
        // The title bar's back button goes back.
        activity.bar.backButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aScreenNeedingLoginOpensTheLoginScreen() {
        // Needed because the plain Application skipped session setup; checkLogin reads the
        // session.
        SessionManager.instance.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(OtherActivity::class.java).setup().get()
        // With no logged-in user, checkLogin(true) returns false and starts the login screen by
        // class name.
        assertFalse(activity.checkLogin(true))
        assertEquals("com.telmero.bwallet.ui.login.LoginActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theActivityStackFollowsTheScreens() {
        val first = Robolectric.buildActivity(HookedActivity::class.java).setup().get()
        val second = Robolectric.buildActivity(OtherActivity::class.java).setup().get()
        // Each screen set up is pushed onto the launcher's stack, so the last one created is on
        // top.
        assertSame(second, ActivityLauncher.topActivity())

        // Back to the first screen: the ones above it finish, it stays.
        assertTrue(ActivityLauncher.backTo(HookedActivity::class.java, false))
        assertTrue(second.isFinishing)
        assertFalse(first.isFinishing)
        assertSame(first, ActivityLauncher.currentActivity())

        // Finishing by class finishes the first screen too. Afterwards backTo no longer finds a
        // live screen of that class and returns false.
        ActivityLauncher.finishActivity(HookedActivity::class.java)
        assertTrue(first.isFinishing)
        assertFalse(ActivityLauncher.backTo(HookedActivity::class.java, false))
    }
}
