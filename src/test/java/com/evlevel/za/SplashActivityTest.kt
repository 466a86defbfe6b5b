/*
 * Tests the start-up decision made by SplashActivity: whether it starts MainActivity or
 * DataFreeView, or stops to show a restricted view or an update dialog, against backend data read
 * from the folder named by backend.data. backendData copies that folder to a temporary directory,
 * lets a test change or delete one JSON file there, and points the property at the copy. restore
 * then puts back the property and country captured when the test instance was created, deletes the
 * copy and sets the device online again. Checks that a screen starts "once" poll
 * nextStartedActivity for two seconds and expect null each time.
 */
package com.evlevel.za

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evlevel.za.classes.Data
import com.evlevel.za.databinding.ActivitySplashBinding
import com.evlevel.za.host.Device
import com.evlevel.za.objects.Preferences
import com.evlevel.za.ui.views.activities.DataFreeView
import com.evlevel.za.ui.views.activities.MainActivity
import com.evlevel.za.ui.views.activities.SplashActivity
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val dataProperty = System.getProperty("backend.data")
    private val country = Data.requestInfoCountry.value
    private var dataCopy: File? = null

    @Before
    fun boot() = Device.boot()

    @After
    fun restore() {
        // System.setProperty throws on a null value, so an unset property has to be cleared
        // instead.
        if (dataProperty == null) System.clearProperty("backend.data") else System.setProperty("backend.data", dataProperty)
        dataCopy?.deleteRecursively()
        Data.requestInfoCountry.value = country
        Device.online(true)
    }

    /** Points the backend at a copy of its data folder, changed by [change], for this test. */
    private fun backendData(change: (File) -> Unit) {
        val copy = Files.createTempDirectory("backend-data").toFile()
        File(System.getProperty("backend.data", "stubs/server/data")).copyRecursively(copy)
        // Recorded before change runs, so the copy is still deleted in restore if change throws.
        dataCopy = copy
        change(copy)
        // Set only after the edits, so the property points at the changed copy.
        System.setProperty("backend.data", copy.path)
    }

    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    private fun nextStarted(splash: SplashActivity): Intent {
        var next: Intent? = null
        // Because nextStartedActivity removes what it returns, a second call yields the next
        // started Intent, if any.
        runUntil { next = shadowOf(splash).nextStartedActivity; next != null }
        return next!!
    }

    private fun bind(splash: SplashActivity) =
        DataBindingUtil.getBinding<ActivitySplashBinding>(splash.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    private fun names(pillars: List<com.evlevel.za.models.Pillar>?) = pillars!!.map { it.codeName }

    @Test
    fun launchWithNetworkOpensMainActivityWithBackendNavigation() {
        // Cleared so that the wait below can only succeed after this launch has filled them again.
        Data.requestInfoCountry.value = null
        Data.whitelistedDomains = ArrayList()
        Data.currentLang = "en"
        val splash = launch()
        val next = nextStarted(splash)
        // The next screen can be started before country and whitelist are set, so they are awaited
        // separately.
        runUntil { Data.requestInfoCountry.value != null && Data.whitelistedDomains.isNotEmpty() }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // With a default of true, a missing extra would fail this check, so the extra must be
        // present and false.
        assertFalse(next.getBooleanExtra("bypassRestriction", true))
        // navigation.json ZA without the deleted Lotto, codeNames translated by translations.json "en"
        assertEquals(listOf("Sport", "Live", "Jackpots", "Virtuals", "Casino", "Lucky Numbers"), names(Data.topNavData.value))
        assertEquals(
            listOf("My Bets", "Deposit", "Inbox", "Manage Password", "Document Upload", "Help Centre", "Contact Us",
                "Responsible Gambling", "Promotions", "Betting Rules", "Privacy Policy"),
            names(Data.verticalNavData.value)
        )
        assertEquals("ZA", Data.requestInfoCountry.value)
        assertEquals(listOf("127.0.0.1", "localhost"), Data.whitelistedDomains)
    }

    @Test
    fun otherCountryShowsRestrictedViewAndElevenLogoTapsBypassIt() {
        // Maps the local request address to a country other than ZA, which produces the restricted
        // view.
        backendData { File(it, "countries.json").writeText("""{"127.0.0.1": "NA"}""") }
        val splash = launch()
        val restricted = bind(splash).splashNetwork
        runUntil { restricted.networkContainerFail.visibility == View.VISIBLE }
        assertEquals(splash.getString(R.string.restricted_title), restricted.networkFailDescription.text)
        val logo = restricted.networkFailLogo
        // Ten taps start nothing; the eleventh starts MainActivity with bypassRestriction set to
        // true.
        repeat(10) { logo.performClick() }
        assertNull(shadowOf(splash).nextStartedActivity)
        logo.performClick()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("bypassRestriction", false))

        // MainActivity: the bypass extra keeps the view hidden; without it the view shows until 11 taps
        val bypassed = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertEquals(View.GONE, bypassed.dataBind.mainNetwork.networkContainerFail.visibility)
        // Started without the extra, so MainActivity shows its own restricted view.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(splash, MainActivity::class.java)).setup().get()
        val mainRestricted = main.dataBind.mainNetwork
        assertEquals(View.VISIBLE, mainRestricted.networkContainerFail.visibility)
        assertEquals(main.getString(R.string.restricted_title), mainRestricted.networkFailDescription.text)
        repeat(11) { mainRestricted.networkFailLogo.performClick() }
        assertEquals(View.GONE, mainRestricted.networkContainerFail.visibility)

        // A failed geo request lets the start go on, once: one MainActivity, no repeated languages.
        File(System.getProperty("backend.data"), "countries.json").delete()
        // Emptied so that a repeated start would show up as duplicate languages.
        Data.languageData.clear()
        Data.requestInfoCountry.value = null
        val failed = launch()
        assertEquals(MainActivity::class.java.name, nextStarted(failed).component!!.className)
        val end = System.currentTimeMillis() + 2000
        // The block asserts null on every pass and returns true only after two seconds, so any
        // second start in that time fails.
        runUntil { assertNull(shadowOf(failed).nextStartedActivity); System.currentTimeMillis() > end }
        assertEquals(Data.languageData.distinct(), Data.languageData)
    }

    @Test
    fun noNetworkOpensDataFreeAndTheNextLaunchToo() {
        Device.online(false)
        val splash = launch()
        val next = nextStarted(splash)
        assertEquals(DataFreeView::class.java.name, next.component!!.className)
        val url = next.getStringExtra("dataFreeUrl")!!
        // The message argument shows the whole URL on failure.
        assertTrue(url, url.startsWith(Data.freeUrl() + "?appType=datafree"))
        assertTrue(url, url.contains("&googleAdId=") && url.contains("&lang=") && url.endsWith("&nogeoredirect=1"))
        // This stored flag makes the next launch open DataFreeView even when online.
        assertTrue(Preferences.getOnNewDataFree(Preferences.customPreference(splash, Preferences.ON_BW_ZERO)))

        // Empties the started intents left by the first launch before the second launch is
        // checked.
        while (shadowOf(splash).nextStartedActivity != null) Unit
        Device.online(true)
        val again = launch()
        assertEquals(DataFreeView::class.java.name, nextStarted(again).component!!.className)
    }

    @Test
    fun backendErrorOpensDataFreeOnce() {
        // Without languages.json the backend request fails.
        backendData { File(it, "languages.json").delete() }
        val splash = launch()
        assertEquals(DataFreeView::class.java.name, nextStarted(splash).component!!.className)
        val end = System.currentTimeMillis() + 2000
        runUntil { assertNull(shadowOf(splash).nextStartedActivity); System.currentTimeMillis() > end }
        // The failure leads to DataFreeView, not to the maintenance view.
        assertEquals(View.GONE, bind(splash).splashMaintenance.mainMaintenanceView.visibility)
    }

    @Test
    fun updateAvailableTellsTheUserAndStops() {
        // Advertises version 71 (3.3.8), which the test expects to be treated as newer than the
        // installed build.
        backendData { File(it, "versions.json").writeText("""{"ZAPEP": {"android": {"versionCode": 71, "versionName": "3.3.8"}}}""") }
        val splash = launch()
        runUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(shadowOf(dialog).message.toString().contains("3.3.8"))
        val end = System.currentTimeMillis() + 2000
        // The update dialog halts start-up: no screen is started within two seconds.
        runUntil { assertNull(shadowOf(splash).nextStartedActivity); System.currentTimeMillis() > end }
    }
}
