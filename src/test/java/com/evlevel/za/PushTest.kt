/*
 * Drives push messages from the HMS service, the Firebase service and a launch from the tray into
 * the PushNotificationDialog on MainActivity, then checks what the dialog's buttons load in the
 * sportsbook WebView or start as an outside intent. The helpers open MainActivity with the Intent
 * that SplashActivity starts, hand HMS messages straight to the service's onMessageReceived, and
 * wait for the dialog fragment by its tag. Read links are checked in the JSON state file named by
 * the backend.state property. The last test covers the push type chosen at launch, topics that
 * follow login and language, and a token arriving in the background.
 */
package com.evlevel.za

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evlevel.za.classes.Data
import com.evlevel.za.classes.JsInterface
import com.evlevel.za.dialogs.PushNotificationDialog
import com.evlevel.za.enums.PushType
import com.evlevel.za.host.Device
import com.evlevel.za.pushService.MyFirebaseMessagingService
import com.evlevel.za.pushService.MyHmsMessageService
import com.evlevel.za.ui.views.activities.MainActivity
import com.evlevel.za.ui.views.activities.SplashActivity
import com.google.gson.JsonParser
import com.huawei.hms.api.HuaweiApiAvailability
import com.google.firebase.FirebaseApp
import com.huawei.hms.push.HmsMessaging
import com.huawei.hms.push.RemoteMessage
import java.io.File
import java.net.ServerSocket
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * Read from the property on each use; paths such as "boost.png" are appended directly, so the
     * value is expected to end in a slash.
     */
    private val backend get() = System.getProperty("backend.url")

    @Before
    fun boot() {
        Device.boot()
        // Each test is a new app process: Firebase's singletons start afresh, as they would.
        FirebaseApp.clearInstancesForTest()
        // TopicsStore keeps its instance in a static weak reference, which is nulled here so the
        // next store is built for the new FirebaseApp. If the library renames this class or field,
        // the reflection throws and every test fails in setup.
        Class.forName("com.google.firebase.messaging.TopicsStore").getDeclaredField("topicsStoreWeakReference")
            .apply { isAccessible = true }.set(null, null)
    }

    /** MainActivity as the start opens it: SplashActivity launched with [extras], then its next screen. */
    private fun main(vararg extras: Pair<String, String>): ActivityController<MainActivity> {
        val launch = Intent()
        extras.forEach { launch.putExtra(it.first, it.second) }
        // SplashActivity may choose its next screen only after asynchronous work, so setup() alone
        // does not yield the Intent.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        var next: Intent? = null
        // nextStartedActivity removes the Intent it returns, so the loop keeps only the first
        // started one.
        runUntil { next = shadowOf(splash).nextStartedActivity; next != null }
        // MainActivity is built with the exact Intent the splash started, so extras the splash
        // passes on (the tray test's title, description and url) reach it.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup()
    }

    /** A message as HMS Core hands it to the app's service. */
    private fun hmsPush(vararg pairs: Pair<String, String>) {
        val bundle = Bundle()
        pairs.forEach { bundle.putString(it.first, it.second) }
        // A new service instance is created for each message, and onMessageReceived is called
        // directly on the test thread with the dotted keys exactly as they are put in the Bundle.
        Robolectric.buildService(MyHmsMessageService::class.java).create().get().onMessageReceived(RemoteMessage(bundle))
    }

    private fun dialogView(main: MainActivity): View {
        var dialog: PushNotificationDialog? = null
        runUntil {
            // A fragment is found once it is added, but its view may not exist yet, so the loop
            // also waits for the view.
            dialog = main.supportFragmentManager.findFragmentByTag(PushNotificationDialog.TAG) as PushNotificationDialog?
            dialog?.view != null
        }
        return dialog!!.requireView()
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Before any page load the result is "", so startsWith checks simply keep failing until the
     * expected URL is loaded.
     */
    private fun loaded(main: MainActivity) = shadowOf(main.findViewById<WebView>(R.id.sportsBookView)).lastLoadedUrl ?: ""

    /** Query maps of the read links the backend stand-in recorded. */
    private fun pushReads(): String {
        val state = File(System.getProperty("backend.state", "target/backend-state.json"))
        // Returns the pushReads member as JSON text. A missing state file gives "", so any
        // contains check on it fails.
        return if (state.exists()) JsonParser.parseString(state.readText()).asJsonObject["pushReads"].toString() else ""
    }

    @Test
    fun hmsPushShowsItsDialogAndItsSiteLinkOpensInApp() {
        val main = main().get()
        // Set after launch because start-up assigns this field itself (the last test shows launch
        // choosing HMS), and the HMS path must be active when the message is handled.
        Data.pushServiceTypeEnabled = PushType.HMS_MESSAGING_SERVICE
        hmsPush(
            "notification.title" to "Weekend boost", "notification.body" to "Odds boosted on all games",
            "notification.imageUrl" to "${backend}boost.png",
            "url" to "https://localhost:8085/promotions", "pushreadurl" to "${backend}push/read?id=d1"
        )
        val view = dialogView(main)
        assertEquals("Weekend boost", text(view, R.id.notification_title))
        assertEquals("Odds boosted on all games", text(view, R.id.notification_body))
        // The image view becomes visible only because notification.imageUrl was given.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.notification_image).visibility)

        view.findViewById<View>(R.id.notification_open_link).performClick()
        // The site URL is cut to its path, which the sportsbook loads with its query parameters.
        runUntil { loaded(main).startsWith("https://localhost:8085/promotions?appType=") }
        // The read link carries id=d1, and the quoted id shows up in the recorded query map once
        // the request has been made.
        runUntil { pushReads().contains("\"d1\"") }

        // The read host unreachable: the link still opens, and the failed read stays inside the app.
        val escaped = mutableListOf<Throwable>()
        // Saved so that the finally block can put it back even if a wait or assertion fails.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Only throwables from threads whose names start with DefaultDispatcher are collected,
        // which is how kotlinx coroutines names the workers of Dispatchers.Default.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> if (thread.name.startsWith("DefaultDispatcher")) escaped += e }
        try {
            hmsPush("notification.title" to "Live now", "url" to "/live",
                "pushreadurl" to "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/push/read?id=d2")
            dialogView(main).findViewById<View>(R.id.notification_open_link).performClick()
            runUntil { loaded(main).startsWith("https://localhost:8085/live?") }
            // Allows one second after the page load for a late failure to escape; the loop ends
            // early if one does.
            val end = System.currentTimeMillis() + 1000
            runUntil { escaped.isNotEmpty() || System.currentTimeMillis() > end }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // Comparing with an empty list prints any escaped throwables if the assertion fails.
        assertEquals(emptyList<Throwable>(), escaped)
    }

    @Test
    fun firebasePushWithAScoresLinkOpensItOutsideTheApp() {
        val main = main().get()
        // Set after launch for the same reason as in the HMS test.
        Data.pushServiceTypeEnabled = PushType.FIREBASE_MESSAGING_SERVICE
        // The gcm.n.e, gcm.n.title and gcm.n.body data keys are the layout from which Firebase's
        // RemoteMessage reads its notification part.
        val message = com.google.firebase.messaging.RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("gcm.n.e", "1").addData("gcm.n.title", "Full time").addData("gcm.n.body", "Chiefs 2-1 Pirates")
            .addData("url", "https://www.betwayscores.com/match/42").build()
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(message)
        val view = dialogView(main)
        assertEquals("Full time", text(view, R.id.notification_title))

        view.findViewById<View>(R.id.notification_open_link).performClick()
        // Because this host is not the sportsbook site, the click starts an ACTION_VIEW intent
        // with the full URL unchanged instead of loading it in the WebView.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.betwayscores.com/match/42", opened.dataString)
    }

    @Test
    fun segmentedPushShowsOneButtonPerActionAndEachRunsItsAction() {
        val main = main().get()
        Data.pushServiceTypeEnabled = PushType.HMS_MESSAGING_SERVICE
        // Each action object gives the kind (Action), its target (ActionValue) and the button
        // label (ActionText); messageLanguage is sent alongside.
        hmsPush(
            "notification.title" to "Casino night", "messageLanguage" to "en",
            "actions" to """[{"Action":"NavigateTo","ActionValue":"${backend}casino","ActionText":"Play now"},""" +
                """{"Action":"Launch","ActionValue":"/Chat","ActionText":"Ask us"}]"""
        )
        val view = dialogView(main)
        val buttons = view.findViewById<ViewGroup>(R.id.dynamicButtons)
        // When actions are present, the single open-link button is hidden and one button per
        // action is added to dynamicButtons.
        assertEquals(View.GONE, view.findViewById<View>(R.id.notification_open_link).visibility)
        // The buttons keep the order of the actions array.
        assertEquals(listOf("Play now", "Ask us"), (0 until buttons.childCount).map { (buttons.getChildAt(it) as TextView).text.toString() })

        val navigate = buttons.getChildAt(0)
        val launch = buttons.getChildAt(1)
        navigate.performClick()
        // NavigateTo a site link finds the Top pillar /casino.
        runUntil { loaded(main).startsWith("https://localhost:8085/casino?") }
        launch.performClick()
        // The check uses exact equality on the last evaluated script, so any other script
        // evaluated after the Launch click would keep the wait from succeeding.
        runUntil { shadowOf(main.findViewById<WebView>(R.id.sportsBookView)).lastEvaluatedJavascript == "window.launchChat();" }
    }

    @Test
    fun pushOpenedFromTheTrayShowsItsDialogAndANewPushIntentLoadsItsUrl() {
        // These extras go on the splash launch Intent and must be passed on to MainActivity for
        // the dialog to show.
        val controller = main("title" to "Tray title", "description" to "Tray body", "url" to "/live-in-play")
        val view = dialogView(controller.get())
        assertEquals("Tray title", text(view, R.id.notification_title))
        assertEquals("Tray body", text(view, R.id.notification_body))

        // newIntent delivers the Intent to the running MainActivity, and the relative pushUrl is
        // loaded against the sportsbook host.
        controller.newIntent(Intent().putExtra("fromPushNotification", true).putExtra("pushUrl", "/jackpots"))
        runUntil { loaded(controller.get()).startsWith("https://localhost:8085/jackpots?") }
    }

    @Test
    fun hmsDeviceGetsHmsTypeTokenAndTopicsThatFollowLoginAndLanguage() {
        HuaweiApiAvailability.getInstance().setAvailabilityCode(0)
        // The code is set to 0 only for the launch and is reset to 1 in finally, so a failing
        // launch does not leave it changed for later tests.
        val main = try { main().get() } finally { HuaweiApiAvailability.getInstance().setAvailabilityCode(1) }
        assertEquals(PushType.HMS_MESSAGING_SERVICE, Data.pushServiceTypeEnabled)
        assertTrue(HmsMessaging.getInstance(main).isAutoInitEnabled)
        assertTrue("Ralnerel_Promos" in HmsMessaging.getInstance(main).subscribedTopics)

        // This flavour's topics go through Firebase, whose queue of topic operations waits for
        // Play services. The page reports the login: player and android topics of the culture.
        val queue = { main.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).getString("topic_operation_queue", "")!!.split(",") }
        // The object the page registered under the name "Android" is called here with the same
        // JSON a Login message from the page would carry.
        val page = shadowOf(main.findViewById<WebView>(R.id.sportsBookView)).getJavascriptInterface("Android") as JsInterface
        page.postData("""{"message":"Login","data":{"login":true,"PlayerId":"4711"}}""")
        runUntil { queue().containsAll(listOf("S!ralnerel_za_player_4711_en-za_all", "S!ralnerel_za_android_en-za_all")) }

        // Afrikaans picked in the language selector: the topics switch culture.
        main.findViewById<View>(R.id.languageSelector).performClick()
        val list = main.dataBind.drop.dropDownRecycler
        var afrikaans: View? = null
        runUntil {
            // Idles the main looper by 20 ms on each pass so the RecyclerView can lay out and bind
            // its rows; until it does, childCount stays 0.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            afrikaans = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.dropDownItem) }
                .firstOrNull { it.text == "Afrikaans" }
            afrikaans != null
        }
        afrikaans!!.performClick()
        // containsAll ignores order: the en-za topics must be unsubscribed and the af-za ones
        // subscribed, in any order.
        runUntil { queue().containsAll(listOf("U!ralnerel_za_player_4711_en-za_all", "U!ralnerel_za_android_en-za_all",
            "S!ralnerel_za_player_4711_af-za_all", "S!ralnerel_za_android_af-za_all")) }

        // A new token reaching the app in the background is stored and announced.
        val announced = mutableListOf<String?>()
        // The receiver is registered before onNewToken so that the broadcast cannot be missed.
        LocalBroadcastManager.getInstance(main).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { announced += intent.getStringExtra("token") }
        }, IntentFilter("registrationComplete"))
        val am = main.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The shadow reports the app's own process as IMPORTANCE_CACHED, so the service sees the
        // app in the background.
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            processName = main.packageName
            pkgList = arrayOf(main.packageName)
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }))
        Robolectric.buildService(MyHmsMessageService::class.java).create().get().onNewToken("hms-token-42")
        // Equality with a one-item list fails on a repeated announcement or on a null token extra.
        runUntil { announced == listOf("hms-token-42") }
        assertEquals("hms-token-42", main.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).getString("regId", null))
    }
}
