package com.telmero.bwallet.utils

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle

/**
 * The stack of live activities, kept from ActivityLifecycleCallbacks. The app registers nothing,
 * so the first BaseActivity calls [register] before its own onCreate runs; later calls do nothing.
 */
object ActivityLauncher : Application.ActivityLifecycleCallbacks {

    private val stack = ArrayList<Activity>()
    private var registered: Application? = null

    @JvmStatic
    fun register(application: Application) {
        if (registered === application) return
        registered?.unregisterActivityLifecycleCallbacks(this)
        stack.clear()
        registered = application
        application.registerActivityLifecycleCallbacks(this)
    }

    /** The most recently created activity that is not finishing, or null. */
    @JvmStatic
    fun topActivity(): Activity? = stack.lastOrNull { !it.isFinishing }

    @JvmStatic
    fun currentActivity(): Activity? = topActivity()

    /** Finishes every live activity of [clazz]. */
    @JvmStatic
    fun finishActivity(clazz: Class<out Activity>) {
        stack.filter { it.javaClass == clazz }.forEach { it.finish() }
    }

    /**
     * Finishes the activities above the newest one of [clazz], and that one too when [includeSelf].
     * Returns false (finishing nothing) when no activity of [clazz] is live.
     */
    @JvmStatic
    fun backTo(clazz: Class<out Activity>, includeSelf: Boolean): Boolean {
        val index = stack.indexOfLast { it.javaClass == clazz && !it.isFinishing }
        if (index < 0) return false
        stack.subList(if (includeSelf) index else index + 1, stack.size).toList().forEach { it.finish() }
        return true
    }

    /** Goes back to the live activity of [clazz] as [backTo] does, or starts one when there is none. */
    @JvmStatic
    fun open(clazz: Class<out Activity>, includeSelf: Boolean) {
        if (backTo(clazz, includeSelf)) return
        val from = topActivity() ?: registered ?: return
        val intent = Intent(from, clazz)
        if (from !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        from.startActivity(intent)
    }

    /** Finishes every live activity. */
    @JvmStatic
    fun finishAll() {
        stack.toList().forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        stack.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        stack.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
