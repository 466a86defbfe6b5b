/*
 * Robolectric tests for the native login flow of MainActivity, driven through the web page's
 * JavaScript bridge. Each test launches the activity and has the page post a login message on the
 * "Android" interface. It then fills in and taps the login dialog and polls with runUntil until
 * the shared Data, HomeFragment and Popups state changes. That state lives in static fields and
 * shared preferences, so boot resets it before every test and leave clears the login fields after
 * it. Dialogs are found by fragment tag: "LoginDialog", "login_dialog", "ErrorDialog" and
 * "BiometricEnable".
 */
package com.evlevel.za

import android.app.ActivityManager
import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evlevel.za.classes.Data
import com.evlevel.za.classes.JsInterface
import com.evlevel.za.classes.Popups
import com.evlevel.za.host.Device
import com.evlevel.za.ui.views.activities.MainActivity
import com.evlevel.za.ui.views.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * A getter rather than a stored value, so each use reads the application Robolectric created
     * for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The tests store each value under a key equal to the file name, for example "BIOMETRICS_KEY"
     * inside the "BIOMETRICS_KEY" file.
     */
    private fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)
    /**
     * Only launch sets this, so web, shown and openLogin throw
     * UninitializedPropertyAccessException if a test uses them before launch.
     */
    private lateinit var main: MainActivity

    @Before
    fun boot() {
        Device.boot()
        Data.activeColor.value = "#439539"
        loggedOut()
        // These flags are static and carry over between tests that run in the same process, so
        // each test starts with them false.
        JsInterface.isLoginVisible = false
        Popups.isShowing = false
        // With no stored choice or key, the login dialog starts with its biometric entry hidden,
        // as storedPlayerLogsInAndIsOfferedBiometrics checks.
        prefs("BIOMETRICS_ENABLED").edit().clear().commit()
        prefs("BIOMETRICS_KEY").edit().clear().commit()
        // The device has an enrolled sensor; what it answers is played per test.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
    }

    @After
    fun leave() {
        // Data and HomeFragment hold their values statically, so a login left behind here would
        // still be there for the next test class in the same process.
        loggedOut()
        JsInterface.isLoginVisible = false
    }

    /**
     * Also called mid-test to return to a logged-out state without restarting the activity, while
     * the stored biometric preferences are kept.
     */
    private fun loggedOut() {
        Data.loginVal = null
        Data.phoneNumber = ""
        Data.isLoggedIn.value = false
        HomeFragment.loggedIn.value = false
    }

    private fun launch() {
        // setup runs the activity through create, start and resume, and idling then runs the work
        // those steps posted, so fragments and views exist before a test touches them.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun web() = main.findViewById<WebView>(R.id.sportsBookView)
    /**
     * Gives null when no fragment has the tag; a fragment with that tag that is not a
     * DialogFragment would make the cast throw.
     */
    private fun shown(tag: String) = main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    /** The page asks for the native login, as the site does; returns the dialog's view. */
    private fun openLogin(): View {
        (shadowOf(web()).getJavascriptInterface("Android") as JsInterface).postData("""{"message":"login"}""")
        // Idling runs whatever the bridge call queued on the main looper, so the dialog is added
        // before the lookup; the !! fails the test if no LoginDialog appeared.
        shadowOf(Looper.getMainLooper()).idle()
        return shown("LoginDialog")!!.requireView()
    }

    /**
     * run returns the click's Boolean result, which callers ignore; the number is typed without
     * its country prefix.
     */
    private fun signIn(number: String, password: String) = openLogin().run {
        findViewById<EditText>(R.id.loginMobileNumber).setText(number)
        findViewById<EditText>(R.id.loginPassword).setText(password)
        findViewById<View>(R.id.loginSignIn).performClick()
    }

    private fun tap(tag: String, id: Int) = shown(tag)!!.requireView().findViewById<View>(id).performClick()

    /**
     * Null until the ErrorDialog exists and has a view, which makes it usable as a runUntil
     * condition.
     */
    private fun errorMessage(): String? =
        shown("ErrorDialog")?.view?.findViewById<TextView>(R.id.errorMessage)?.text?.toString()

    @Test
    fun storedPlayerLogsInAndIsOfferedBiometrics() {
        launch()
        // Nothing is stored yet, because boot cleared both biometric files, so the biometric entry
        // is hidden.
        assertEquals(View.GONE, openLogin().findViewById<View>(R.id.loginBiometric).visibility)
        signIn("821234567", "Secret123")
        // Checked straight after the click, before any answer is processed, so the popup must
        // already be up at this point.
        assertTrue(Popups.isShowing)
        // Both must hold together: the login completes and the offer to enable biometrics appears.
        runUntil { Data.isLoggedIn.value == true && shown("BiometricEnable") != null }
        // The app prefixes 27 to the typed number, so "821234567" becomes "27821234567". loginVal
        // joins a value from the answer and that full number with "|".
        assertEquals("1001|27821234567", Data.loginVal)
        assertEquals("27821234567", Data.phoneNumber)
        assertEquals(true, HomeFragment.loggedIn.value)
        assertFalse(Popups.isShowing)
        assertNull(shown("login_dialog"))
        assertNull(shown("LoginDialog"))
    }

    @Test
    fun twoSignInTapsShowOneLoaderThatGoesWhenAnsweredInTheBackground() {
        launch()
        openLogin().run {
            findViewById<EditText>(R.id.loginMobileNumber).setText("821234567")
            findViewById<EditText>(R.id.loginPassword).setText("Secret123")
            findViewById<View>(R.id.loginSignIn).performClick()
            findViewById<View>(R.id.loginSignIn).performClick()
        }
        // Commits queued fragment transactions now, so the count sees every loader that either
        // click asked for.
        main.supportFragmentManager.executePendingTransactions()
        assertEquals(1, main.supportFragmentManager.fragments.count { it.tag == "login_dialog" })
        // The user switches apps before the answers come.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            processName = app.packageName
            pkgList = arrayOf(app.packageName)
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }))
        runUntil { Data.isLoggedIn.value == true }
        // Keeps looping for one more second of real time so that delayed or repeated work can run,
        // then the loader must be gone.
        val end = System.currentTimeMillis() + 1000
        runUntil { System.currentTimeMillis() > end }
        assertNull(shown("login_dialog"))
        assertFalse(Popups.isShowing)
    }

    @Test
    fun dialogButtons() {
        launch()
        val login = openLogin()
        val password = login.findViewById<EditText>(R.id.loginPassword)
        val toggle = login.findViewById<TextView>(R.id.loginPasswordShow)
        // The first tap reveals the password and switches the label to the hide text; the second
        // tap masks it again.
        toggle.performClick()
        assertTrue(password.transformationMethod is HideReturnsTransformationMethod)
        assertEquals(main.getString(R.string.sport_password_hide), toggle.text.toString())
        toggle.performClick()
        assertTrue(password.transformationMethod is PasswordTransformationMethod)

        // Forgot Password dismisses the dialog and loads the password page in the web view
        // instead.
        login.findViewById<View>(R.id.loginForgotPassword).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shown("LoginDialog"))
        assertTrue(shadowOf(web()).lastLoadedUrl.contains("/Account/ManagePasswordOption?"))

        // Each openLogin asks the page bridge again, which only works because the previous action
        // dismissed the dialog.
        openLogin().findViewById<View>(R.id.loginSignUp).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shown("LoginDialog"))
        assertEquals("homePage.toggleLoginSignup('login');", shadowOf(web()).lastEvaluatedJavascript)

        // Close must also clear the static visibility flag, or later requests from the page would
        // be treated as if the dialog were still open.
        openLogin().findViewById<View>(R.id.loginClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shown("LoginDialog"))
        assertFalse(JsInterface.isLoginVisible)
    }

    @Test
    fun wrongPasswordShowsPayloadMessage() {
        launch()
        signIn("821234567", "Wrong999")
        runUntil { errorMessage() != null }
        assertEquals("The mobile number or password is incorrect.", errorMessage())
        assertFalse(Popups.isShowing)
        assertNull(Data.loginVal)
        assertNotNull(shown("LoginDialog"))
    }

    @Test
    fun biometricsChoiceAndSignIn() {
        launch()
        signIn("731234567", "Kwaito2024")
        // The key is saved as part of the login whatever the player then chooses, so the test
        // waits for both the offer and the stored key.
        runUntil { shown("BiometricEnable") != null }
        runUntil { !prefs("BIOMETRICS_KEY").getString("BIOMETRICS_KEY", null).isNullOrEmpty() }
        tap("BiometricEnable", R.id.biometricSkip)
        // Skip is recorded as "Skipped", which is why the next dialog offers to enable rather than
        // to log in.
        assertEquals("Skipped", prefs("BIOMETRICS_ENABLED").getString("BIOMETRICS_ENABLED", null))

        // Logged out: the login dialog offers to enable biometrics, and Allow starts the prompt.
        loggedOut()
        // The activity stays alive, so the stored key and the Skipped choice decide this label.
        val offer = openLogin().findViewById<TextView>(R.id.loginBiometric)
        assertEquals(main.getString(R.string.biometric_login_enable), offer.text.toString())
        offer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tap("BiometricEnable", R.id.biometricAllow)
        assertEquals("Enabled", prefs("BIOMETRICS_ENABLED").getString("BIOMETRICS_ENABLED", null))
        runUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // Once enabled, the same entry reads as a biometric login button.
        assertEquals(main.getString(R.string.biometric_login),
            openLogin().findViewById<TextView>(R.id.loginBiometric).text.toString())

        // The sensor accepts the finger; the bio key brings the player's token back from the backend.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        runUntil { Data.isLoggedIn.value == true }
        // The token comes back for the number "731234567" the player signed in with, now prefixed
        // to "27731234567".
        assertEquals("1002|27731234567", Data.loginVal)
        assertEquals(true, HomeFragment.loggedIn.value)
    }

    @Test
    fun unknownBioKeyShowsBackendMessage() {
        prefs("BIOMETRICS_ENABLED").edit().putString("BIOMETRICS_ENABLED", "Enabled").commit()
        prefs("BIOMETRICS_KEY").edit().putString("BIOMETRICS_KEY", "NotIssuedHere").commit()
        prefs("IS_LOGGED_IN").edit().clear().commit()
        launch()
        runUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        runUntil { errorMessage() != null }
        assertEquals("Biometric login is not set up on this device.", errorMessage())
        assertNull(Data.loginVal)
    }
}
