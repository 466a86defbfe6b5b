/*
 * Runs Robolectric checks on DataFreeView, the web screen opened with a dataFreeUrl extra. Each
 * check builds the activity with a URL made by AddQueryParams, then acts on it in one of three
 * ways. It hands the activity's WebView client made-up navigation requests or error callbacks,
 * presses back, or feeds it a permission result and a location fix. It then checks the loaded URL,
 * the started intents, the visible panels and whether the activity finishes. Device.online
 * switches connectivity for the retry check.
 */
package com.evlevel.za

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.evlevel.za.classes.AddQueryParams
import com.evlevel.za.classes.Data
import com.evlevel.za.host.Device
import com.evlevel.za.objects.Preferences
import com.evlevel.za.ui.views.activities.DataFreeView
import com.evlevel.za.ui.views.activities.SplashActivity
import com.evlevel.za.ui.views.error.ErrorDialog
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class DataFreeTest {
    @Before
    fun boot() = Device.boot()

    /** DataFreeView as SplashActivity opens it. */
    private fun dataFreeController(): ActivityController<DataFreeView> {
        // addQueryParams with true appends the data-free parameters, which is why loaded URLs
        // start with ?appType=datafree.
        val intent = Intent(RuntimeEnvironment.getApplication(), DataFreeView::class.java)
            .putExtra("dataFreeUrl", AddQueryParams().addQueryParams(Data.freeUrl(), true))
        return Robolectric.buildActivity(DataFreeView::class.java, intent).setup()
    }

    private fun dataFree() = dataFreeController().get()

    private fun webView(activity: DataFreeView) = activity.findViewById<WebView>(R.id.dataFreeView)

    /** The page's navigation to [url], as the WebView reports it to the client the activity set. */
    private fun navigate(activity: DataFreeView, url: String): Boolean {
        // Main frame, not a redirect, with a gesture, so the client sees it as a user tapping a
        // link.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // true means the client handled the link itself; false lets the web view load it.
        return shadowOf(webView(activity)).webViewClient.shouldOverrideUrlLoading(webView(activity), request)
    }

    @Test
    fun dataFreeLinksStayWithTheirParametersOrLeaveAsTheCodeSays() {
        val activity = dataFree()
        // Drains that intent, so later nextStartedActivity calls see only what the links start.
        shadowOf(activity).nextStartedActivity // the location permission request
        val web = shadowOf(webView(activity))
        assertTrue(web.lastLoadedUrl.startsWith(Data.freeUrl() + "?appType=datafree"))
        // Opening this screen sets ON_BW_ZERO, and leaving for the full site at the end clears it.
        assertTrue(Preferences.getOnNewDataFree(Preferences.customPreference(activity, Preferences.ON_BW_ZERO)))

        // A portal link stays in the web view and is reloaded with the data-free parameters
        // appended.
        assertTrue(navigate(activity, "https://zero.portal.example/news"))
        assertTrue(web.lastLoadedUrl.startsWith("https://zero.portal.example/news?appType=datafree&"))

        // This link leaves the app as a view intent carrying the exact URL.
        assertTrue(navigate(activity, "https://www.facebook.com/ralnerel"))
        assertEquals("https://www.facebook.com/ralnerel", shadowOf(activity).nextStartedActivity.dataString)
        // A share link becomes ACTION_SEND aimed at one package, with its text URL-decoded so that
        // %20 becomes a space.
        assertTrue(navigate(activity, "https://api.whatsapp.com/send?text=Hi%20there"))
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND to "com.whatsapp", share.action to share.`package`)
        assertEquals("Hi there", share.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(navigate(activity, "mailto:help@example.com"))
        assertEquals(Intent.ACTION_VIEW to "mailto:help@example.com", shadowOf(activity).nextStartedActivity.let { it.action to it.dataString })
        // No app here handles tel: the link still leaves the web view, and nothing crashes.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        assertTrue(navigate(activity, "tel:0800123456"))
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false)
        shadowOf(activity).nextStartedActivity
        // Any other site is left to the web view and starts nothing.
        assertFalse(navigate(activity, "https://other.example/page"))
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        // The full site is not overridden: the screen starts SplashActivity, finishes, and clears
        // the data-free flag.
        assertFalse(navigate(activity, Data.baseUrl() + "sport"))
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertFalse(Preferences.getOnNewDataFree(Preferences.customPreference(activity, Preferences.ON_BW_ZERO)))
    }

    @Test
    fun connectionErrorShowsTheFailPanelWhoseGoBackRetriesOnlyOnline() {
        val activity = dataFree()
        val failed = "https://zero.portal.example/results"
        @Suppress("DEPRECATION")
        shadowOf(webView(activity)).webViewClient.onReceivedError(webView(activity), -2, "net::ERR_INTERNET_DISCONNECTED", failed)
        val panel = activity.dataBind.dataFreeNetwork.networkContainerFail
        // The panel is shown asynchronously, so its visibility is polled.
        runUntil { panel.visibility == View.VISIBLE }

        val before = shadowOf(webView(activity)).lastLoadedUrl
        // Offline, go back reloads nothing, and the last loaded URL stays the same.
        Device.online(false)
        activity.findViewById<View>(R.id.networkFailSubmit).performClick()
        assertEquals(before, shadowOf(webView(activity)).lastLoadedUrl)
        Device.online(true)
        // Online, go back reloads the failed URL with the data-free parameters.
        activity.findViewById<View>(R.id.networkFailSubmit).performClick()
        assertTrue(shadowOf(webView(activity)).lastLoadedUrl.startsWith("$failed?appType=datafree&"))
        // Advances the main looper two seconds so delayed work that hides the panel can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        runUntil { panel.visibility == View.GONE }

        activity.findViewById<View>(R.id.networkFailExit).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backWalksTheWebHistoryThenAsksBeforeClosing() {
        val activity = dataFree()
        val web = shadowOf(webView(activity))
        // With two history entries, back steps the web view once instead of showing the dialog.
        web.pushEntryToHistory(Data.freeUrl())
        web.pushEntryToHistory("https://zero.portal.example/news")
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        assertEquals(1, web.goBackInvocations)

        // From here each back press shows the ErrorDialog; the helper waits until the dialog has a
        // view and returns it.
        fun exitDialog(): View {
            @Suppress("DEPRECATION")
            activity.onBackPressed()
            var dialog: ErrorDialog? = null
            runUntil {
                dialog = activity.supportFragmentManager.findFragmentByTag("ErrorDialog") as ErrorDialog?
                dialog?.view != null
            }
            return dialog!!.requireView()
        }
        // errorNo dismisses the dialog and leaves the activity open.
        exitDialog().findViewById<View>(R.id.errorNo).performClick()
        runUntil { activity.supportFragmentManager.findFragmentByTag("ErrorDialog") == null }
        assertFalse(activity.isFinishing)
        exitDialog().findViewById<View>(R.id.errorClose).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun grantedLocationPermissionSendsTheFixToThePage() {
        val controller = dataFreeController()
        val activity = controller.get()
        val asked = shadowOf(activity).lastRequestedPermission
        // Only fine location is requested, and the result below must echo the same request code.
        assertEquals(2121, asked.requestCode)
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The grant is delivered by hand, because Robolectric does not answer the request itself.
        activity.onRequestPermissionsResult(2121, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = -26.2041; longitude = 28.0473; time = System.currentTimeMillis() }
        shadowOf(activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        // The fix reaches the page as JavaScript with longitude before latitude, each quoted as a
        // string.
        runUntil { shadowOf(webView(activity)).lastEvaluatedJavascript?.contains("'longitude': '28.0473', 'latitude': '-26.2041'") == true }

        // Stopped and started again: the start's own request replaces the earlier one.
        controller.pause().stop().start().resume()
        val locations = shadowOf(activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // A count of two would mean stopping the activity left the earlier listener registered.
        assertEquals(1, locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size)
    }
}
