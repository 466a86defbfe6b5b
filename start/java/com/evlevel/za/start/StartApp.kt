/*
 * Starts from the launcher intent, then for a fixed twenty seconds drains the main looper every 50
 * ms and builds whichever activity the current one asked to start. Robolectric only records
 * started intents, so the loop has to build them. The last activity reached is then described by
 * its visible texts and drawn to a PNG.
 */
package com.evlevel.za.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evlevel.za.host.Device
import com.evlevel.za.ui.views.activities.SplashActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start: launches the app as a device would (SplashActivity from the launcher, online on
 * validated Wi-Fi, the backend stand-in on backend.url), opens each activity the app starts,
 * then prints the screen it reached with its texts and writes target/start/screen.png.
 * Run it with: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // Boots the key store, network and backend URL before SplashActivity is created. The
        // finally stops the backend even when a step throws.
        Device.boot()
        try {
            var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java,
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
            // The loop always runs the full twenty seconds rather than stopping when idle, and
            // takes at most one started intent per pass.
            val end = System.currentTimeMillis() + 20000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                val next = shadowOf(activity).nextStartedActivity
                if (next != null) {
                    // Needs an explicit component; an implicit intent fails here on the !!
                    // operator.
                    val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                    activity = Robolectric.buildActivity(type, next).setup().get()
                }
                Thread.sleep(50)
            }
            val root = activity.window.decorView
            println("Screen: ${activity.javaClass.simpleName}")
            println("Texts: " + texts(root).joinToString(" | "))
            val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
            // Measured with EXACTLY so the decor view fills the 1080 by 1920 bitmap whatever the
            // emulated screen size.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            root.draw(Canvas(bitmap))
            val png = File("target/start/screen.png").apply { parentFile!!.mkdirs() }
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${png.absolutePath}")
        } finally {
            Device.shutdown()
        }
    }

    /**
     * Walks depth-first in child order. A view that is not shown drops its whole subtree, and
     * blank texts are left out.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
