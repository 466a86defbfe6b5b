package com.evlevel.za

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.evlevel.za.classes.Data
import com.evlevel.za.host.Device
import com.evlevel.za.ui.views.activities.MainActivity
import com.ralnerel.ralnerel_review.classes.Data as ReviewData
import com.ralnerel.ralnerel_review.dialogs.DialogInitiation
import com.ralnerel.ralnerel_review.dialogs.GetContext
import com.ralnerel.ralnerel_review.model.PlayerData
import java.io.File
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class ReviewTest {
    /**
     * The review module keeps its launch counter, the "show_again" flag and the rest of its state
     * in this file. Clearing it in boot() makes each test start from the counter value put there.
     */
    private val reviewPrefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("com.ralnerel.ralnerel_review", Context.MODE_PRIVATE)
    private lateinit var main: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun boot() {
        Device.boot()
        Data.activeColor.value = "#439539"
        Data.loginVal = "1001|27821234567"
        Data.phoneNumber = "27821234567"
        DialogInitiation.isLoading = false
        // Two launches happened before this one; no review was sent yet.
        reviewPrefs.edit().clear().putInt("launch_counter", 2).commit()
        // With the counter at 2, this launch counts as the third, which is one of the launches
        // that prompts.
        main = launch()
    }

    /** A launch of the app's main screen, which asks the review module to prompt. */
    private fun launch(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
            .also { shadowOf(Looper.getMainLooper()).idle() }

    /** The screen recreated, as on a turn of the device; gives the new one. */
    private fun recreate(): MainActivity = controller.recreate().get().also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Null when no fragment carries the tag. The cast fails only if the tag is on a fragment that
     * is not a DialogFragment.
     */
    private fun shown(tag: String, on: MainActivity = main) = on.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
    private fun rating() = shown("RatingDialog")!!.requireView()

    /** A finger put on the bar at [down] of its width and lifted at [up]. */
    private fun touch(bar: AppCompatRatingBar, down: Float, up: Float = down) {
        // Maps a fraction of the bar's inner width to an x coordinate past the left padding. With
        // paddingLeft 10, width 210 and paddingRight 10, 0.5 gives 10 + 190 * 0.5 = 105. Fractions
        // below 0 or above 1 land outside the stars.
        fun x(f: Float) = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * f
        val t = SystemClock.uptimeMillis()
        // Both events share down time t, and the up is stamped 10 ms later. A y of 5 keeps the
        // touch inside the bar's height.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x(down), 5f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x(up), 5f, 0))
    }

    /**
     * The submit background is a state list whose first child is a GradientDrawable. Its fill is
     * the colour the test compares with the active colour.
     */
    private fun fill(view: View) =
        ((view.background.constantState as DrawableContainer.DrawableContainerState).children[0] as GradientDrawable).color!!.defaultColor

    @Test
    fun thirdLaunchPromptsAndReviewIsSent() {
        // The player data the app hands over can be parcelled, colour included.
        val parcel = Parcel.obtain()
        ReviewData.userData!!.writeToParcel(parcel, 0)
        // The position must go back to the start, or createFromParcel reads past what was written.
        parcel.setDataPosition(0)
        assertEquals("#439539", PlayerData.createFromParcel(parcel).colorChange!!.value)

        val view = rating()
        val bar = view.findViewById<AppCompatRatingBar>(R.id.ratingBar)
        val submit = view.findViewById<View>(R.id.submitReview)
        assertFalse(submit.isEnabled)
        // Two and a half stars (the bar steps by halves) round up to three.
        touch(bar, 0.46f)
        assertEquals(3f, bar.rating)
        assertTrue(submit.isEnabled)
        assertEquals(Color.parseColor("#439539"), fill(submit))
        // Slid off the left end: never below one star.
        touch(bar, 0.1f, -0.05f)
        assertEquals(1f, bar.rating)

        view.findViewById<View>(R.id.writeDescription).performClick()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.descriptionTextInputLayout).visibility)
        view.findViewById<EditText>(R.id.descriptionEditView).setText("Quick payouts")
        submit.performClick()
        // Runs the click's fragment transaction now, so the loader can be looked up straight away.
        main.supportFragmentManager.executePendingTransactions()
        assertNotNull(shown("MainLoader"))

        // Sending is asynchronous. The thank-you popup only counts once the rating dialog is gone.
        runUntil { shown("display_popup") != null && shown("RatingDialog") == null }
        assertFalse(DialogInitiation.isLoading)
        val thanks = shown("display_popup")!!.requireView()
        assertEquals(main.getString(R.string.sport_review_thank_you), thanks.findViewById<TextView>(R.id.popupTitle).text.toString())
        // The backend writes the request it received to this file; "backend.state" overrides the
        // default path.
        val sent = File(System.getProperty("backend.state", "target/backend-state.json")).readText()
        assertTrue(sent.contains("\"comment\": \"Quick payouts\"") && sent.contains("\"accountId\": \"1001\""))
        // The thank-you popup survives the screen being recreated.
        assertNotNull(shown("display_popup", recreate())!!.view)

        // A sent review stops the prompt, whatever the launch count.
        reviewPrefs.edit().putInt("launch_counter", 2).commit()
        // launch() also replaces controller, so a later recreate() acts on this activity.
        assertNull(shown("RatingDialog", launch()))
    }

    @Test
    fun promptShowsAtLaunches3_4_9_16ThenEvery15() {
        reviewPrefs.edit().putInt("launch_counter", 0).commit()
        // Every launch() builds a new main screen and so counts one launch.
        val shownAt = (1..61).filter { shown("RatingDialog", launch()) != null }
        // After 16 the gap is fixed at 15: 16 + 15 = 31, 31 + 15 = 46, 46 + 15 = 61.
        assertEquals(listOf(3, 4, 9, 16, 31, 46, 61), shownAt)
    }

    @Test
    fun unreachableServiceShowsTheErrorPopup() {
        // A loader hidden as soon as it is asked for goes; one asked for on a closed screen is not counted.
        DialogInitiation().displayLoader()
        DialogInitiation().hideLoader()
        main.supportFragmentManager.executePendingTransactions()
        assertNull(shown("MainLoader"))
        // A finished and destroyed activity is used as the context. displayLoader() on it must
        // leave isLoading false.
        GetContext.context = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { it.get().finish() }.destroy().get()
        DialogInitiation().displayLoader()
        assertFalse(DialogInitiation.isLoading)
        // Restores the live screen as the context for the rest of the test.
        GetContext.context = main

        val view = rating()
        touch(view.findViewById(R.id.ratingBar), 0.9f)
        val reviewUrl = System.getProperty("review.base.url")
        // Port 0 takes any free port. Closing the socket at once leaves that port unbound, so the
        // request is refused.
        System.setProperty("review.base.url", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/api/") // nothing listens there
        try {
            view.findViewById<View>(R.id.submitReview).performClick()
            runUntil { shown("MainLoaderError")?.view != null }
        } finally {
            // Put back in finally, so a failed wait does not leave the property on the closed
            // port.
            System.setProperty("review.base.url", reviewUrl)
        }
        assertEquals("Server not Responding",
            shown("MainLoaderError")!!.requireView().findViewById<TextView>(R.id.errorMessage).text.toString())
        assertFalse(DialogInitiation.isLoading)
        assertNotNull(shown("RatingDialog"))
        // A failed send must not turn the prompt off.
        assertTrue(reviewPrefs.getBoolean("show_again", true))
        // Recreated, the error popup has lost its message and shows the general one.
        val again = recreate()
        assertEquals("Invalid: " + again.getString(R.string.NoErrorDefined),
            shown("MainLoaderError", again)!!.requireView().findViewById<TextView>(R.id.errorMessage).text.toString())
    }
}
