package com.evlevel.za

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, as a device would, until [done] holds or [millis] pass. */
fun runUntil(millis: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // A real pause, so work on other threads, such as network calls, can finish between looper
        // passes.
        Thread.sleep(20)
    }
    assertTrue("condition not reached in $millis ms", done())
}
