/*
 * Robolectric tests for the App Linking implementation and three DTM utilities. Each test starts
 * from a freshly booted device. boot resets the AGConnect singleton, the shared AppLinkingConfig
 * and the implementation before every test, so referrers and clipboard settings never carry from
 * one test to the next. Link tests go through small helpers: activity builds the opening activity,
 * await blocks on a task, and resolve or failure read its outcome.
 */
package com.huawei

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.util.Log
import com.evlevel.za.host.Device
import com.huawei.agconnect.AGConnectInstance
import com.huawei.agconnect.applinking.AppLinkingConfig
import com.huawei.agconnect.applinking.AppLinkingException
import com.huawei.agconnect.applinking.ResolvedLinkData
import com.huawei.agconnect.applinking.a.AppLinkingImpl
import com.huawei.hmf.tasks.Task
import com.huawei.hmf.tasks.TaskCompletionSource
import com.huawei.hms.dtm.core.util.ActivityStack
import com.huawei.hms.dtm.core.util.ActivityTracker
import com.huawei.hms.dtm.core.util.AppConfig
import com.huawei.hms.dtm.core.util.Logger
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HuaweiTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var linking: AppLinkingImpl

    @Before
    fun boot() {
        Device.boot()
        // AGConnect is initialised once per process; each test here is a fresh process.
        AGConnectInstance::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // initialize builds an instance only while the static field is null, so clearing that
        // field first is what binds AGConnect to this test's application.
        AGConnectInstance.initialize(app)
        // AppLinkingConfig is one static instance. The clipboard flag is put back to off, and the
        // referrer providers that setCustomReferrer registers are dropped, so each test starts
        // without them.
        AppLinkingConfig.getInstance().setClipboardAlways(false)
        AppLinkingConfig.getInstance().marketsProvider.clear()
        linking = AppLinkingImpl(app, AGConnectInstance.getInstance())
    }

    /**
     * The activity is built but not created. When data is null, the VIEW intent carries no data,
     * which the first-open tests rely on.
     */
    private fun activity(data: String? = null): Activity =
        Robolectric.buildActivity(Activity::class.java, Intent(Intent.ACTION_VIEW, data?.let(Uri::parse))).get()

    /**
     * Waits up to ten seconds for the completion listener to count down, and fails the test on
     * timeout. It returns the task so callers can read its result or exception.
     */
    private fun <T> await(task: Task<T>): Task<T> {
        val done = CountDownLatch(1)
        task.addOnCompleteListener { done.countDown() }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return task
    }

    private fun resolve(data: String?): ResolvedLinkData = await(linking.getAppLinking(activity(data))).result

    private fun failure(task: Task<*>): AppLinkingException = await(task).exception as AppLinkingException

    private fun clip(text: String) =
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", text))

    @Test
    fun linkDataExtraIsReadWithoutTheServer() {
        val intent = Intent().putExtra("com.huawei.agc.links.AGC_LINK_DATA",
            """{"deepLink":"https://www.example.co.za/live-in-play","clickTimestamp":1734000000000}""")
        // The intent passed here carries the extra, not the activity's own intent. The JSON comes
        // back without a backend lookup, and clickTimestamp comes back as a Long.
        val link = await(linking.getAppLinking(activity(), intent)).result
        assertEquals("https://www.example.co.za/live-in-play", link.deepLink.toString())
        assertEquals(1734000000000L, link.clickTimestamp)
    }

    @Test
    fun linksOpenedFromIntentsResolveThroughTheBackend() {
        // click id in the link wins over the link itself
        assertEquals("https://www.example.co.za/live-in-play",
            resolve("https://pep.example.link/sport?agc_click_id=click-live").deepLink.toString())
        // Without a click id, the backend answers for the short link itself, including its social
        // title and campaign name.
        val short = resolve("https://pep.example.link/sport")
        assertEquals("https://www.example.co.za/sport", short.deepLink.toString())
        assertEquals("Sport", short.socialTitle)
        assertEquals("launch", short.campaignName)
        // the app's own scheme is answered as it is, https links of unknown prefixes by themselves
        assertEquals("evlevelza://pep.example.link/sport", resolve("evlevelza://pep.example.link/sport").deepLink.toString())
        assertEquals("https://promo.example.link/x", resolve("https://promo.example.link/x").deepLink.toString())
        // a link no filter of the app takes, and a click id the server does not know
        assertEquals(106, failure(linking.getAppLinking(activity("https://www.example.org/sport"))).code)
        val unknown = failure(linking.getAppLinking(activity("https://pep.example.link/?agc_click_id=nope")))
        assertEquals(1 to "click id not found", unknown.code to unknown.message)
    }

    @Test
    fun longLinkBuiltOnDeviceShortLinkFromBackendResolvesFromUri() {
        val params = JSONObject()
            .put("uriPrefix", "https://pep.example.link")
            .put("deepLink", "https://www.example.co.za/casino")
            .put("socialCardInfo", JSONObject().put("title", "Spin"))
        // Worked example: uriPrefix becomes the base, deepLink is percent-encoded as a query
        // value, and the nested socialCardInfo.title is flattened into a dotted key. The link is
        // returned directly, not as a task.
        assertEquals("https://pep.example.link?deepLink=https%3A%2F%2Fwww.example.co.za%2Fcasino&socialCardInfo.title=Spin",
            linking.buildLongLink(params).toString())
        val short = await(linking.buildShortLink(params)).result
        assertTrue(short.shortUrl.toString().startsWith("https://pep.example.link/"))
        assertEquals(short.shortUrl.toString() + "?preview=1", short.testUrl.toString())
        await(linking.getAppLinking(activity())) // the first open asks the referrers, not the Uri
        val link = await(linking.getAppLinking(activity(), short.shortUrl)).result
        assertEquals("https://www.example.co.za/casino" to "Spin", link.deepLink.toString() to link.socialTitle)
        // a prefix the backend does not know gets no short link
        assertEquals(204865576, failure(linking.buildShortLink(params.put("uriPrefix", "https://promo.example.link"))).code)
    }

    @Test
    fun firstOpenTakesTheClickIdFromTheReferrerThenFromTheClipboard() {
        // A referrer task that is already complete is handed in through setCustomReferrer, while
        // the clipboard holds a different click id.
        val gp = TaskCompletionSource<String>()
        gp.setResult("utm_source=gp&agc_click_id=click-live")
        linking.setCustomReferrer { gp.task }
        clip("agc_click_id=click-sport")
        val first = resolve(null)
        // The referrer's click-live wins over the clipboard's click-sport, and installSource
        // reports GP.
        assertEquals("https://www.example.co.za/live-in-play" to "GP", first.deepLink.toString() to first.installSource)
        // The first-open request is kept as JSON under the key request in AGC_AppLinking_record,
        // marking firstOpen and its source.
        val record = app.getSharedPreferences("AGC_AppLinking_record", Context.MODE_PRIVATE).getString("request", "")!!
        assertTrue(record, record.contains("\"firstOpen\":true") && record.contains("\"firstOpenSource\":\"GP\""))
        // later opens without data read the clipboard only when the config says so
        assertEquals(1, failure(linking.getAppLinking(activity())).code)
        AppLinkingConfig.getInstance().setClipboardAlways(true)
        // With clipboardAlways on, the clipboard's click-sport is read on a later open too.
        assertEquals("https://www.example.co.za/sport", resolve(null).deepLink.toString())
        clip("no click id")
        assertEquals(107, failure(linking.getAppLinking(activity())).code)
    }

    @Test
    fun firstOpenWithoutReferrerFallsBackToClipboardOrFails() {
        // No referrer provider is registered here, because boot cleared them, so the first open
        // takes the click id from the clipboard link.
        clip("https://pep.example.link/?agc_click_id=click-sport")
        assertEquals("clipboard", resolve(null).installSource)
        // Clearing the AGC_AppLinking preferences makes the next open behave as a first open
        // again, which reads the clipboard even with clipboardAlways off. The empty clipboard then
        // fails with 107.
        app.getSharedPreferences("AGC_AppLinking", Context.MODE_PRIVATE).edit().clear().commit()
        clip("")
        assertEquals(107, failure(linking.getAppLinking(activity())).code)
    }

    @Test
    fun topActivityIsTheTrackedOneUntilActivitiesArePushed() {
        ActivityTracker.register(app)
        val stack = ActivityStack.getInstance()
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        assertSame(first.get(), stack.topActivity)
        val second = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertSame(second, stack.topActivity)
        // first is destroyed before it is pushed, so from here on the pushed entries and their
        // states decide topActivity, not the lifecycle.
        first.pause().stop().destroy()
        stack.pushActivity(first.get(), true)
        stack.pushActivity(second, true)
        try {
            assertSame(second, stack.topActivity)
            // Marking the top entry inactive falls back to the next active entry below it. With no
            // entry active, topActivity is null.
            stack.setActivityState(second, false)
            assertSame(first.get(), stack.topActivity)
            stack.setActivityState(first.get(), false)
            assertNull(stack.topActivity)
            stack.removeActivity(first.get())
            stack.setActivityState(second, true)
            assertSame(second, stack.topActivity)
        } finally {
            // Removes both pushed entries even when an assertion fails, so they do not stay on the
            // stack instance.
            stack.removeActivity(first.get())
            stack.removeActivity(second)
        }
    }

    @Test
    fun appConfigReadsTheShippedConfigThenItsPreferences() {
        val config = AppConfig(app)
        assertEquals(listOf("10000000", "736430079244623135", "DE"), listOf(config.appId, config.productId, config.region))
        // The backslash keeps the dollar sign literal in the Kotlin string. client/app_id and
        // region are the preference keys AppConfig falls back to.
        app.getSharedPreferences("\$dtm_agc_config", Context.MODE_PRIVATE).edit()
            .putString("client/app_id", "20000000").putString("region", "CN").commit()
        val noFile = object : ContextWrapper(app) {
            // The system's assets lack the app's config file, so this context makes AppConfig read
            // the preferences. productId has no stored value and stays null.
            override fun getAssets(): AssetManager = Resources.getSystem().assets
        }
        val stored = AppConfig(noFile)
        assertEquals(listOf("20000000", null, "CN"), listOf(stored.appId, stored.productId, stored.region))
        assertNull(AppConfig(null).appId)
    }

    @Test
    fun loggerPrintsOnlyWhatTheTagLevelAllows() {
        ShadowLog.stream = null
        // Not printed, because the tag is not loggable at DEBUG until setLoggable below, while
        // info passes.
        Logger.debug("DTM-Test", "hidden")
        Logger.info("DTM-Test", "shown")
        ShadowLog.setLoggable("DTM-Test", Log.DEBUG)
        Logger.debug("DTM-Test", "debug on")
        ShadowLog.setLoggable("HMS-DTM", Log.ASSERT)
        // The one-argument error logs under the HMS-DTM tag, which the ASSERT level silences, as
        // the last assertion checks.
        Logger.error("silenced")
        assertEquals(listOf("shown", "debug on"), ShadowLog.getLogsForTag("DTM-Test").map { it.msg })
        assertTrue(ShadowLog.getLogsForTag("HMS-DTM").isEmpty())
    }
}
