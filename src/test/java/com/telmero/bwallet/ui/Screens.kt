package com.telmero.bwallet.ui

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.navigation.Navigator
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the screen of [path] with the intent Navigator makes, or with the one [from] just started. */
fun <A : Activity> Context.openScreen(type: Class<A>, path: String, from: Activity? = null): A {
    val intent = from?.let { shadowOf(it).nextStartedActivity } ?: Navigator.intentFor(this, path)!!
    assertEquals(type.name, intent.component!!.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** Runs the main looper until [done], for at most 20 s. */
fun until(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "no $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(2)
    }
}

fun View.withText(text: String): View? = when {
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

fun <V : View> View.find(type: Class<V>): V? = when {
    type.isInstance(this) -> type.cast(this)
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
    else -> null
}
