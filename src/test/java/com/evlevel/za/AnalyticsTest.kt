/*
 * Runs Robolectric checks on the analytics the app sends at launch, first open and login. boot
 * starts the simulated device, collects Firebase events with origin app into events through a
 * measurement listener, and turns on the AppsFlyer debug log so that sent events can be read back
 * from ShadowLog. Each check drives activities or calls the app's helpers, then waits for async
 * work with flushAnalytics or runUntil before inspecting what was logged. The login check also
 * reads the JSON state file of a local backend to find the marketing sessions it received.
 */
package com.evlevel.za

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import com.evlevel.za.classes.AppsFlyer
import com.evlevel.za.classes.Data
import com.evlevel.za.classes.FetchGaid
import com.evlevel.za.classes.FetchGaid.EventType
import com.evlevel.za.classes.GetContext
import com.evlevel.za.classes.JsInterface
import com.evlevel.za.host.Device
import com.evlevel.za.ui.views.activities.MainActivity
import com.evlevel.za.ui.views.activities.SplashActivity
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    /**
     * A getter, so each use reads the application Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Events Firebase Analytics logged, as its measurement listener hands them out. */
    private val events = CopyOnWriteArrayList<Pair<String, Bundle>>()

    @Before
    fun boot() {
        Device.boot()
        // Keeps only origin app, so events Firebase logs on its own stay out of the counts.
        AppMeasurementSdk.getInstance(app).registerOnMeasurementEventListener { origin, name, params, _ ->
            if (origin == "app") events += name to params
        }
        // appsFlyerEvents depends on this, because without the debug log nothing is written for it
        // to find.
        AppsFlyerLib.getInstance().setDebugLog(true)
        Data.activeColor.value = "#439539"
    }

    /**
     * Params of every event with that name, in logging order, or an empty list when there are
     * none.
     */
    private fun logged(name: String) = events.filter { it.first == name }.map { it.second }

    /** Waits until Firebase has handled every event logged before this call. */
    private fun flushAnalytics() {
        // Example: a nanoTime ending in 123456789 gives flush_56789.
        val marker = "flush_" + System.nanoTime() % 100000
        FirebaseAnalytics.getInstance(app).logEvent(marker, null)
        runUntil { logged(marker).isNotEmpty() }
    }

    private fun idleFor(millis: Long) {
        // runUntil is given one second more than the wait itself, so the clock check ends it.
        val end = System.currentTimeMillis() + millis
        runUntil(millis + 1000) { System.currentTimeMillis() > end }
    }

    /** What the app asked AppsFlyer to send, as its debug log names it. */
    private fun appsFlyerEvents() = ShadowLog.getLogs()
        .filter { it.tag.startsWith("AppsFlyer") && it.msg.contains("sendTrackingWithEvent: ") }
        .map { it.msg.substringAfter("sendTrackingWithEvent: ") }

    /** The conversion listener the app handed AppsFlyer's init. */
    private val listenerField = AppsFlyerLib.getInstance().javaClass.declaredFields
        .first { it.type == AppsFlyerConversionListener::class.java }.apply { isAccessible = true }

    @Test
    fun firstLaunchLogsItsEventsOnce() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        flushAnalytics()
        // single() fails if the first launch logged this event zero times or more than once.
        val opened = logged("appOpenInitiatedEvent").single()
        // Under Robolectric the device name and maker both read robolectric, and neither service
        // is reported present.
        assertEquals(listOf("robolectric", "robolectric", "False", "False"),
            listOf("DeviceName", "DeviceMan", "HasGooglePlayService", "HasHuaweiService").map { opened.getString(it) })
        // This launch clears the first_open flag, which is what the second launch below relies on.
        assertEquals(false, app.getSharedPreferences("first_open", Context.MODE_PRIVATE).getBoolean("first_open", true))

        // MainActivity starts AppsFlyer; its conversion data marks the first launch.
        var next: Intent? = null
        // The splash starts MainActivity later, so the intent is polled for until it appears.
        runUntil { next = shadowOf(splash).nextStartedActivity; next != null }
        Robolectric.buildActivity(MainActivity::class.java, next).setup()
        val listener = listenerField.get(AppsFlyerLib.getInstance()) as AppsFlyerConversionListener
        // A name prefix check, which also accepts nested or anonymous classes inside AppsFlyer.
        assertTrue(listener.javaClass.name.startsWith(AppsFlyer::class.java.name))
        // The first call reports no first launch; the second spells the key with capitals and says
        // true, and the check below needs exactly one af_first_launch from the pair.
        listener.onConversionDataSuccess(mutableMapOf<String, Any>("is_first_launch" to false, "af_status" to "Organic"))
        listener.onConversionDataSuccess(mutableMapOf<String, Any>("Is_First_Launch" to true, "af_status" to "Organic"))
        runUntil { "af_first_launch" in appsFlyerEvents() }
        // Only one af_ event may appear, so neither a duplicate nor another af_ event is allowed.
        assertEquals(listOf("af_first_launch"), appsFlyerEvents().filter { it.startsWith("af_") })

        // The next launch is no first open.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        flushAnalytics()
        // Still one open event in total, because the second splash found first_open already false.
        assertEquals(1, logged("appOpenInitiatedEvent").size)
    }

    @Test
    fun adIdEventsCarryPlayerAndBannerTagAndFirstOpenIsLoggedOnce() {
        // FetchGaid takes its context from GetContext, so an activity is placed there before any
        // call.
        GetContext.context = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Awaiting each call keeps the events in the order they are issued.
        fun log(type: EventType, player: String? = null, btag: String? = null) =
            runBlocking { FetchGaid().googleAdIdAsync(type, player, btag).await() }
        log(EventType.EVENT_LOGIN, "5150")
        log(EventType.EVENT_APP_OPEN)
        // Two first opens with different tags, but only one firstOpenEvent, carrying P123, is
        // expected below.
        log(EventType.EVENT_FIRST_OPEN, "5150", "https://localhost:8085/?btag=P123&lang=en")
        log(EventType.EVENT_FIRST_OPEN, "5150", "https://localhost:8085/?btag=P999")
        flushAnalytics()
        // No Play services here: the advertising id is null and Firebase leaves null values out.
        val login = logged("loginSuccessEvent").single()
        assertEquals("5150", login.getString("PlayerID"))
        assertNull(login.getString("GoogleAdId"))
        // Requires a date, a space, hh:mm:ss and at least one digit of fractional seconds.
        assertTrue(login.getString("eventTimeStamp")!!.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d+")))
        assertTrue(logged("appOpenEvent").single().containsKey("eventTimeStamp"))
        val first = logged("firstOpenEvent").single()
        // originalBannerTag holds the btag value taken from the first URL's query.
        assertEquals("P123" to "5150", first.getString("originalBannerTag") to first.getString("PlayerID"))
    }

    @Test
    fun loginMessageSendsAppsFlyerLoginAndMarketingSessionOnce() {
        // Resets login state, captured query data and the prefs file named false, so the first
        // Login message counts as new.
        Data.isLoggedIn.value = false
        Data.bannerTag = ""
        Data.queryString = ""
        app.getSharedPreferences("false", Context.MODE_PRIVATE).edit().clear().commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val web = main.findViewById<WebView>(R.id.sportsBookView)
        // The object the app registered under the name Android, called here as the page's script
        // would call it.
        val page = shadowOf(web).getJavascriptInterface("Android") as JsInterface
        // A player of this run only: the state file outlives the backend of an earlier run.
        val player = "5" + System.nanoTime() % 100000
        val state = File(System.getProperty("backend.state", "target/backend-state.json"))
        // Reads the file again on each call and keeps only this player's sessions; the list is
        // empty while the file is absent.
        val sessions = {
            if (!state.exists()) emptyList() else JsonParser.parseString(state.readText()).asJsonObject
                .getAsJsonArray("marketingSessions").map { it.asJsonObject }.filter { it["phoneNumber"].asString == player }
        }
        page.postData("""{"message":"Login","data":{"login":true,"PlayerId":"$player"}}""")
        // Waits for both the backend session and the AppsFlyer login event.
        runUntil { sessions().size == 1 && "af_login" in appsFlyerEvents() }
        // The player id becomes AppsFlyer's customer user id.
        assertEquals(player, AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.APP_USER_ID))
        val sent: JsonObject = sessions().last()
        val expected = mapOf(
            "platformId" to "4", "regionId" to "1", "countryCode" to "ZA", "isMobile" to "true", "isBot" to "false",
            "isRegistrationVerification" to "false", "promotionCode" to Data.bannerTag, "urlReferralParams" to Data.queryString,
            "userAgent" to web.settings.userAgentString, "osFullName" to "Android 15", "googleAdvertisingId" to "",
            "channelId" to AppsFlyerLib.getInstance().getAppsFlyerUID(main)
        )
        // Only the listed keys are compared, each read as a string; other fields of the session go
        // unchecked.
        assertEquals(expected, expected.keys.associateWith { sent[it].asString })
        // Whole seconds only, unlike the fractional Firebase timestamp checked elsewhere.
        assertTrue(sent["conversionDate"].asString.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        assertTrue(Data.queryString.startsWith("?appType="))

        // A login already recorded sends nothing again; after a logout the next login does.
        page.postData("""{"message":"Login","data":{"login":true,"PlayerId":"$player"}}""")
        page.postData("""{"message":"Login","data":{"login":false}}""")
        page.postData("""{"message":"Login","data":{"login":true,"PlayerId":"$player"}}""")
        runUntil { sessions().size == 2 }
        // The extra second gives a stray third session time to appear before the count is checked.
        idleFor(1000)
        assertEquals(2, sessions().size)
    }
}
