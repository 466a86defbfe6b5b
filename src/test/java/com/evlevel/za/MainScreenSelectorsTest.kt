/*
 * Robolectric tests for the main screen's odds and language selectors, the balances dialog,
 * maintenance mode, the notifications prompt and the retry popup for failed calls. Each test
 * starts the app through SplashActivity with launchMainThroughSplash, then drives MainActivity
 * with clicks and with JSON messages that page posts to the web view's "Android" bridge from a
 * separate thread. settle wraps runUntil and moves the looper clock on each pass, so frames run
 * while a condition is polled until it holds or time runs out. Static state such as
 * Data.cultureCode, MainViewModel.maintenanceKey and the native.forTranslate system property is
 * reset in reset or before use.
 */
package com.evlevel.za

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.evlevel.za.classes.Data
import com.evlevel.za.classes.JsInterface
import com.evlevel.za.host.Device
import com.evlevel.za.objects.Preferences
import com.evlevel.za.server.BackendServer
import com.evlevel.za.ui.views.activities.MainActivity
import com.evlevel.za.ui.views.activities.MainViewModel
import com.evlevel.za.ui.views.activities.SplashActivity
import com.evlevel.za.utils.SharedPrefs
import java.net.ServerSocket
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the app as its user does: SplashActivity through the backend stand-in, then the MainActivity it opens. */
fun launchMainThroughSplash(): MainActivity {
    // Without this, a second launch in the same process would list every language twice, while
    // languageChoiceTellsThePageRenamesTheNavigationAndRelabels expects exactly three entries.
    Data.languageData.clear() // start-up appends the backend's languages to it
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    var next: Intent? = null
    // The lambda stores the splash's next started intent and reports whether one exists, so the
    // loop ends as soon as the splash opens MainActivity.
    runUntil { next = shadowOf(splash).nextStartedActivity; next != null }
    // Reusing the splash's intent gives MainActivity whatever extras the splash put in it, and
    // settle lets its first frames run before it is returned.
    return Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { settle() }
}

/** Runs the main looper with its clock moving, so frames (layout, data binding) happen. */
private fun settle(until: () -> Boolean = { true }) =
    runUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); until() }

/**
 * Collects the texts of every TextView below this view, depth-first in child order; views that are
 * neither a TextView nor a ViewGroup add nothing. For a RecyclerView only bound children are
 * counted.
 */
private fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/**
 * Looked up on each access, so it always reflects the activity's current view tree.
 */
private val MainActivity.web: WebView get() = findViewById(R.id.sportsBookView)

/** The page posting a message to window.Android.postData, which the web view calls on its bridge thread. */
private fun MainActivity.page(json: String) {
    // The page side of the bridge is the object registered on the web view under "Android".
    val bridge = shadowOf(web).getJavascriptInterface("Android") as JsInterface
    // join makes postData finish on its own thread before the main looper is idled, so anything it
    // posted to the main thread is waiting to run.
    Thread { bridge.postData(json) }.apply { start(); join() }
    // Runs the main-thread work postData queued, so the screen reflects the message when page
    // returns.
    shadowOf(Looper.getMainLooper()).idle()
}

private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

/**
 * Only items the top navigation currently has bound are included.
 */
private fun MainActivity.topNavTexts() = findViewById<View>(R.id.topNavigation).texts()

/** Opens a selector and taps the entry labelled [label]; gives the entries offered. */
private fun MainActivity.choose(selector: Int, label: String): List<String> {
    findViewById<View>(selector).performClick()
    val list = findViewById<RecyclerView>(R.id.dropDownRecycler)
    // Waits until an entry with that label is bound in the dropdown list, since entries appear
    // only after layout.
    settle { list.texts().contains(label) }
    // Captured before the tap, because the choice closes the dropdown.
    val offered = list.texts()
    (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.dropDownItem) }
        .first { it.text == label }.performClick()
    // Lets the effects of the choice, such as page calls and relabelling, run before the caller
    // checks them.
    settle()
    return offered
}

/**
 * Gives null when no fragment has the tag; the reified type only sets what the result is cast to.
 */
private inline fun <reified T : DialogFragment> MainActivity.dialog(tag: String) =
    supportFragmentManager.findFragmentByTag(tag) as T?

@RunWith(RobolectricTestRunner::class)
class MainScreenSelectorsTest {
    @Before
    fun boot() = Device.boot()

    @After
    fun reset() {
        // The language tests change these; restoring them keeps later tests on English and on the
        // backend address they had before the override.
        Data.cultureCode = "en-ZA"
        System.clearProperty("native.forTranslate")
    }

    @Test
    fun oddsChoiceGoesToThePageAndIsStored() {
        // Its encrypted store can't be opened (a corrupted key): the choice is still stored.
        RuntimeEnvironment.getApplication().getSharedPreferences(SharedPrefs.ODDS_SELECTOR, Context.MODE_PRIVATE).edit()
            .putString("__androidx_security_crypto_encrypted_prefs_key_keyset__", "corrupted").commit()
        val main = launchMainThroughSplash()
        // With nothing stored, the selector starts on decimal odds.
        assertEquals("Decimal Odds", main.text(R.id.oddsSelector))
        val offered = main.choose(R.id.oddsSelector, "Fractional Odds")
        // The offer order is Decimal, Fractional, American, and choosing Fractional sends
        // 'fractional' to the page.
        assertEquals(listOf("Decimal Odds", "Fractional Odds", "American Odds"), offered)
        assertEquals("homePage.changeOddsFormat('fractional');", shadowOf(main.web).lastEvaluatedJavascript)
        // The dropdown closes once an entry is chosen.
        assertEquals(View.GONE, main.findViewById<View>(R.id.drop).visibility)
        assertEquals("Fractional Odds", SharedPrefs(main, SharedPrefs.ODDS_SELECTOR).oddsSelectedType)
        // A fresh activity with the same intent reads the stored choice back, so the choice
        // survives a restart despite the broken keyset entry.
        val again = Robolectric.buildActivity(MainActivity::class.java, main.intent).setup().get()
        assertEquals("Fractional Odds", again.text(R.id.oddsSelector))
    }

    // The push topics that follow the choice are checked in PushTest, through this same selector.
    @Test
    fun languageChoiceTellsThePageRenamesTheNavigationAndRelabels() {
        val main = launchMainThroughSplash()
        // Choosing Afrikaans from the three offered languages reloads the page with lang=af and,
        // once the new labels arrive, renames the top navigation.
        assertEquals(listOf("English", "Afrikaans", "isiZulu"), main.choose(R.id.languageSelector, "Afrikaans"))
        settle { main.topNavTexts().contains("Regstreeks") }
        assertTrue(shadowOf(main.web).lastLoadedUrl.contains("lang=af"))
        assertEquals("Afrikaans", SharedPrefs(main, SharedPrefs.LANGUAGE_SELECTOR).languageSelectedType)
        // Toolbar login, selector title and selector text are all relabelled in Afrikaans.
        assertEquals(listOf("Teken In", "Taal:", "Afrikaans"), listOf(main.text(R.id.toolbarLogin),
            main.text(R.id.languageSelectorTitle), main.text(R.id.languageSelector)))
    }

    @Test
    fun balancesDialogShowsTheBalanceMessage() {
        val main = launchMainThroughSplash()
        // The balances title only works while logged in, so the page reports a login first.
        main.page("""{"message":"Login","data":{"login":true,"PlayerId":"1001"}}""") // the balances show while logged in
        main.page("""{"message":"Balance","data":{"cashBalance":150.5,"freeBetBalance":20,"bonusBalance":null}}""")
        settle()
        main.findViewById<View>(R.id.toolbarBonusTitle).performClick()
        settle()
        val balances = main.dialog<DialogFragment>("BalancesDialog")!!.requireView()
        val totals = { listOf(R.id.cashTotal, R.id.freeTotal, R.id.bonusTotal).map { balances.findViewById<TextView>(it).text.toString() } }
        // Amounts are shown with two decimals, so 150.5 becomes "150.50" and 20 becomes "20.00",
        // while a null bonus shows as "0.00".
        assertEquals(listOf("150.50", "20.00", "0.00"), totals())
        main.page("""{"message":"Balance","data":{"cashBalance":90,"freeBetBalance":5.25,"bonusBalance":12.5}}""")
        // A later Balance message updates the dialog while it is open: 90 becomes "90.00" and 12.5
        // becomes "12.50".
        settle { totals() == listOf("90.00", "5.25", "12.50") }
    }

    @Test
    fun maintenanceFromThePageTakesANumberAndEndsInAReload() {
        // Cleared so that the wait below sees a key issued during this test rather than one left
        // over from another test.
        MainViewModel.maintenanceKey = null
        val main = launchMainThroughSplash()
        val view = main.findViewById<View>(R.id.mainMaintenanceContainer)
        main.page("""{"maintenance":false}""") // no maintenance on: nothing to end
        // Turning maintenance off while it was never on causes no reload.
        assertEquals(0, shadowOf(main.web).reloadInvocations)

        main.page("""{"maintenance":true}""")
        assertEquals(View.VISIBLE, view.visibility)
        settle { MainViewModel.maintenanceKey != null }
        val first = MainViewModel.maintenanceKey
        // runUntil sleeps in real time, so this wait can keep the test running for up to 40
        // seconds.
        runUntil(40000) { MainViewModel.maintenanceKey != first } // the 30 s key refresh

        // Submitting a number while in maintenance ends in an ErrorDialog titled "Success" that
        // carries the success message.
        main.findViewById<TextView>(R.id.maintenanceMobileText).text = "0821234567"
        main.findViewById<View>(R.id.maintenanceSubmit).performClick()
        settle { main.dialog<DialogFragment>("ErrorDialog") != null }
        assertEquals(listOf("Success", main.getString(R.string.maintenanceSuccessTitle)),
            main.dialog<DialogFragment>("ErrorDialog")!!.requireView().let {
                listOf(it.findViewById<TextView>(R.id.errorTitle).text.toString(), it.findViewById<TextView>(R.id.errorMessage).text.toString())
            })

        main.page("""{"maintenance":false}""")
        // Switching maintenance off after it was on reloads the page exactly once and hides the
        // maintenance container.
        settle { shadowOf(main.web).reloadInvocations == 1 }
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun notificationsPromptWhenOffAndItsCounter() {
        val app = RuntimeEnvironment.getApplication()
        // With notifications off, launching shows the NotificationsDialog.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val main = launchMainThroughSplash()
        // Go opens the app notification settings and dismisses the dialog.
        main.dialog<DialogFragment>("NotificationsDialog")!!.requireView().findViewById<View>(R.id.notificationGo).performClick()
        settle()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).nextStartedActivity.action)
        assertNull(main.dialog<DialogFragment>("NotificationsDialog"))
        val counter = Preferences.customPreference(app, Preferences.NOTIFICATIONS)
        // After Go the counter reads 5, and the next launch lowers it to 4 without showing the
        // dialog.
        assertEquals(5, counter.getInt(Preferences.NOTIFICATIONS, 0))

        val next = Robolectric.buildActivity(MainActivity::class.java, main.intent).setup().get()
        assertNull(next.dialog<DialogFragment>("NotificationsDialog"))
        assertEquals(4, counter.getInt(Preferences.NOTIFICATIONS, 0))
    }

    @Test
    fun failedCallOffersRetryAndClose() {
        val main = launchMainThroughSplash()
        val port = ServerSocket(0).use { it.localPort } // nothing listens there
        // Later translation calls go to that address, where the connection fails and the popup
        // tagged "TAG" appears.
        System.setProperty("native.forTranslate", "http://127.0.0.1:$port/")
        main.choose(R.id.languageSelector, "Afrikaans")
        settle { main.dialog<DialogFragment>("TAG") != null }
        val popup = main.dialog<DialogFragment>("TAG")!!.requireView()
        assertEquals("Server not Responding", popup.findViewById<TextView>(R.id.apiMessage).text.toString())

        // A server now listens on that same port, so Retry repeats the call with success, the
        // navigation is renamed and the popup closes.
        val backend = BackendServer.start(port)
        try {
            popup.findViewById<View>(R.id.apiRetry).performClick()
            settle { main.topNavTexts().contains("Regstreeks") }
            assertNull(main.dialog<DialogFragment>("TAG"))
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails; the next
            // language change then fails again.
            backend.stop()
        }

        main.choose(R.id.languageSelector, "isiZulu")
        settle { main.dialog<DialogFragment>("TAG") != null }
        // Close dismisses the popup without retrying.
        main.dialog<DialogFragment>("TAG")!!.requireView().findViewById<View>(R.id.apiClose).performClick()
        settle()
        assertNull(main.dialog<DialogFragment>("TAG"))
    }
}
