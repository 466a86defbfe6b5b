/*
 * Robolectric tests for MainActivity's home screen after a real start through SplashActivity.
 * startMain waits for the splash to open MainActivity and for the web view to receive its first
 * URL. The tests then drive the screen through clicks, listener calls, web view client callbacks,
 * network callbacks and JSON messages posted to the JsInterface bridge. Outcomes are read from the
 * shadow web view's last loaded URL, last evaluated JavaScript and reload or go-back counters, and
 * from view visibility and text. Here settle advances the main looper clock by a fixed amount,
 * while runUntil polls in real time.
 */
package com.evlevel.za

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.ConnectivityManager
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevel.za.classes.AddQueryParams
import com.evlevel.za.classes.Data
import com.evlevel.za.classes.JsInterface
import com.evlevel.za.classes.SportsBookFun
import com.evlevel.za.host.Device
import com.evlevel.za.models.Pillar
import com.evlevel.za.ui.adapters.TopNavAdapter
import com.evlevel.za.ui.views.activities.MainActivity
import com.evlevel.za.ui.views.activities.SplashActivity
import com.evlevel.za.ui.views.home.HomeFragment
import com.evlevel.za.ui.views.home.UrlType
import com.evlevel.za.ui.views.login.LoginDialog
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowLooper

/** MainActivity as the app starts it: the real splash, through the backend stand-in, opens it. */
private fun startMain(): MainActivity {
    // The intent the splash starts is passed on, so MainActivity gets whatever extras the splash
    // set.
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    var next: Intent? = null
    runUntil { next = shadowOf(splash).nextStartedActivity; next != null }
    val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    // Returns only after the home fragment has loaded its first URL, so the tests' URL checks
    // start from a known page.
    runUntil { sportsBook(main).url != null }
    return main
}

/**
 * The web view the home fragment shows and registers its bridge object on.
 */
private fun sportsBook(main: MainActivity): WebView = main.findViewById(R.id.sportsBookView)

/** The page's side of the bridge: the object HomeFragment registered on its web view. */
private fun page(main: MainActivity) = shadowOf(sportsBook(main)).getJavascriptInterface("Android") as JsInterface

/** Lets the main thread run what is due within [ms] (bindings, layout, coroutine delays). */
private fun settle(ms: Long = 300) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

/**
 * True only when the dialog fragment exists and its Dialog is showing; a missing fragment or a
 * dialog not yet created gives false.
 */
private fun shown(main: MainActivity, tag: String) =
    (main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog?.isShowing == true

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Before
    fun boot() {
        // The login state is static, so each test starts logged out with the login dialog marked
        // as closed.
        Device.boot()
        Data.isLoggedIn.value = false
        JsInterface.isLoginVisible = false
    }

    @Test
    fun homePageAndListenerCallsReachTheWebView() {
        val main = startMain()
        val web = sportsBook(main)
        val page = shadowOf(web)
        // Every loaded URL goes through AddQueryParams, including the first load of the base URL.
        assertEquals(AddQueryParams().addQueryParams(Data.baseUrl()), page.lastLoadedUrl)

        main.onButtonClick("/promotions")
        assertEquals(AddQueryParams().addQueryParams("/promotions"), page.lastLoadedUrl)
        // A new SportsBookFun still reaches this web view, so the script target it uses is shared
        // rather than held per instance.
        SportsBookFun().handleScript(SportsBookFun.ScriptToFire.BETSLIP)
        assertEquals("homePage.mobileBetSlipButtonClick();", page.lastEvaluatedJavascript)
        // Baseline taken here because start-up may already have reloaded the page.
        val reloads = page.reloadInvocations
        main.sportsBookListener(UrlType.Reload, null)
        assertEquals(reloads + 1, page.reloadInvocations)
        // A native login hands its session to the page and reloads it.
        Data.loginVal = "token1|27821234567"
        HomeFragment.loggedIn.value = true
        HomeFragment.loggedIn.value = false
        // Setting loggedIn true and then false leads to one reload, and the page receives the
        // session as a Lemony cookie holding the loginVal.
        assertEquals(reloads + 2, page.reloadInvocations)
        assertTrue(CookieManager.getInstance().getCookie(Data.baseUrl()).contains("Lemony=token1|27821234567"))
        // With two history entries, back goes back in the web view instead of leaving the
        // activity.
        page.pushEntryToHistory("a"); page.pushEntryToHistory("b")
        main.onBackPressed()
        assertEquals(1, page.goBackInvocations)

        // Progress bar: hidden once a page is partly loaded, shown again when the next one starts.
        val progress = main.findViewById<View>(R.id.progressMain)
        // At 50 percent progress the bar is already hidden.
        page.webChromeClient.onProgressChanged(web, 50)
        assertEquals(View.GONE, progress.visibility)
        page.webViewClient.onPageStarted(web, web.url, null)
        assertEquals(View.VISIBLE, progress.visibility)

        // Network banner: follows the network, and after a page error stays until Go Back retries.
        val banner = main.findViewById<View>(R.id.homeNetwork)
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val callbacks = shadowOf(cm).networkCallbacks
        // Losing the network shows the banner and a capabilities change hides it again; both
        // happen through posted work, hence runUntil.
        callbacks.forEach { it.onLost(cm.activeNetwork!!) }
        runUntil { banner.visibility == View.VISIBLE }
        callbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, cm.getNetworkCapabilities(cm.activeNetwork)!!) }
        runUntil { banner.visibility == View.GONE }
        // The error code -2 matches WebViewClient.ERROR_HOST_LOOKUP. After a page error, the
        // network coming back no longer hides the banner.
        page.webViewClient.onReceivedError(web, -2, "net::ERR_INTERNET_DISCONNECTED", web.url)
        callbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, cm.getNetworkCapabilities(cm.activeNetwork)!!) }
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, banner.visibility)
        // Go Back reloads the page at once, and the banner only goes after the looper clock has
        // moved 2100 ms.
        banner.findViewById<View>(R.id.networkFailSubmit).performClick()
        assertEquals(reloads + 3, page.reloadInvocations)
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS)
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun pageMessagesChangeTheScreen() {
        val main = startMain()
        val js = page(main)
        // Each message is followed by 300 ms of looper time, so the bindings it triggers have run
        // before the checks.
        fun post(json: String) { js.postData(json); settle() }

        post("""{"message":"BetslipCount","data":{"Count":3}}""")
        assertEquals("3", main.findViewById<TextView>(R.id.betslipCounter).text.toString())
        post("""{"message":"Balance","data":{"cashBalance":125.5,"freeBetBalance":10.0}}""")
        // Cash is shown with two decimals: 125.5 becomes "125.50".
        assertEquals("125.50", main.findViewById<TextView>(R.id.toolbarCash).text.toString())
        val inbox = main.findViewById<TextView>(R.id.bottomInboxCount)
        post("""{"message":"InboxCount","data":{"inboxCount":2}}""")
        // A count of 2 shows the inbox badge and a count of 0 hides it.
        assertEquals(View.VISIBLE to "2", inbox.visibility to inbox.text.toString())
        post("""{"message":"InboxCount","data":{"inboxCount":0}}""")
        assertEquals(View.GONE, inbox.visibility)

        post("""{"message":"Login","data":{"login":true,"PlayerId":"1001"}}""")
        // A Login message sets both the logged-in flag and the player id, and hides the sign-up
        // tab.
        assertEquals(true to "1001", Data.isLoggedIn.value to Data.playerId)
        assertEquals(View.GONE, main.findViewById<View>(R.id.bottomSignUp).visibility)
        post("""{"message":"Login","data":{"login":false}}""")
        assertEquals(false, Data.isLoggedIn.value)
        // Logging out resets the shown cash to "0.00".
        assertEquals("0.00", main.findViewById<TextView>(R.id.toolbarCash).text.toString())
        post("""{"message":"Register","data":{"Success":true}}""")
        // A successful Register message also counts as logged in.
        assertEquals(true, Data.isLoggedIn.value)

        // The page asks for the login dialog: it opens once, however often the page asks.
        Data.isLoggedIn.value = false
        post("""{"message":"login"}""")
        post("""{"message":"login"}""")
        assertTrue(shown(main, "LoginDialog"))
        // The second request does not add another LoginDialog.
        assertEquals(1, main.supportFragmentManager.fragments.count { it is LoginDialog })

        // hasFica true means the documents are in, so the FICA tab goes.
        val fica = main.findViewById<View>(R.id.bottomFica)
        post("""{"hasFica":false}""")
        assertEquals(View.VISIBLE, fica.visibility)
        post("""{"hasFica":true}""")
        assertEquals(View.GONE, fica.visibility)

        post("""{"launch":"liveChat"}""")
        // The liveChat launch message makes the page call its chat function.
        assertEquals("window.launchChat();", shadowOf(sportsBook(main)).lastEvaluatedJavascript)
    }

    @Test
    fun topNavigationSortsLoadsHighlightsAndFolds() {
        val main = startMain()
        val top = main.findViewById<RecyclerView>(R.id.topNavigation)
        // The data is reversed, yet the items still show as Sport, Live, Jackpots, so the adapter
        // does not keep the data's order.
        Data.topNavData.value = ArrayList(Data.topNavData.value!!.reversed())
        settle()
        // Only items that are laid out have a holder, so this works for the first three items in
        // the row.
        fun item(i: Int) = top.findViewHolderForAdapterPosition(i) as TopNavAdapter.TopNavViewHolder
        assertEquals(listOf("Sport", "Live", "Jackpots"), (0..2).map { item(it).topNavTitle.text.toString() })

        // A tap also scrolls the row to the item from a timer 100 ms later: let that run first.
        fun tap(v: View) { v.performClick(); Thread.sleep(300); settle() }
        tap(item(1).topNavContainer)
        // Tapping Live loads its path, switches the active colour and marks only that item as
        // selected.
        assertEquals(AddQueryParams().addQueryParams("/live-in-play"), shadowOf(sportsBook(main)).lastLoadedUrl)
        assertEquals("#e4002b", Data.activeColor.value)
        assertEquals(listOf(false, true), (0..1).map { item(it).topNavContainer.isSelected })
        // Reads the fill colour of the active_link_background layer of the item's background.
        fun fill(i: Int) = ((item(i).topNavContainer.background as LayerDrawable)
            .findDrawableByLayerId(R.id.active_link_background) as GradientDrawable).color!!.defaultColor
        // The unselected item's fill is transparent. The selected one uses the active colour
        // "#e4002b" with "99" placed in front as its alpha.
        assertEquals(listOf("#00FFFFFF", "#99e4002b").map { Color.parseColor(it) }, listOf(fill(0), fill(1)))

        // More opens a 4-column grid, Less folds it back to one row, and so does a tap in the grid.
        val more = main.findViewById<TextView>(R.id.topNavMoreItems)
        // A pair of span count and orientation, used to tell the folded row from the open grid.
        fun layout() = (top.layoutManager as GridLayoutManager).let { it.spanCount to it.orientation }
        more.performClick(); settle()
        assertEquals("Less" to (4 to RecyclerView.VERTICAL), more.text.toString() to layout())
        more.performClick(); settle()
        assertEquals("More" to (1 to RecyclerView.HORIZONTAL), more.text.toString() to layout())
        // The grid is opened again here so that the tap below folds it.
        more.performClick(); settle()
        tap(item(2).topNavContainer)
        assertEquals("More" to (1 to RecyclerView.HORIZONTAL), more.text.toString() to layout())
        assertEquals(AddQueryParams().addQueryParams("/jackpots"), shadowOf(sportsBook(main)).lastLoadedUrl)
    }

    @Test
    fun leftDrawerGroupsChildrenAndLogout() {
        val main = startMain()
        val web = shadowOf(sportsBook(main))
        val list = main.findViewById<ExpandableListView>(R.id.leftNavItems)
        // Group titles in adapter order; the list changes with the login state.
        fun groups() = list.expandableListAdapter.let { adapter -> (0 until adapter.groupCount).map { adapter.getGroup(it) } }
        fun tap(text: String) {
            // Scrolls the row into view as a user would, then taps its title.
            val adapter = list.expandableListAdapter
            // Walks the flat list positions and decodes each into a group index and a child index.
            // A child index below 0 marks a group row, which is matched by its title; child rows
            // are matched by their Pillar codeName. first throws if no row matches.
            val row = (0 until list.count).first { p ->
                val at = list.getExpandableListPosition(p)
                val (g, c) = ExpandableListView.getPackedPositionGroup(at) to ExpandableListView.getPackedPositionChild(at)
                text == if (c < 0) adapter.getGroup(g) else (adapter.getChild(g, c) as Pillar).codeName
            }
            // Scrolling first matters because a ListView only has child views for visible rows.
            list.setSelection(row)
            settle()
            // Child views are indexed from the first visible row, so the flat position is offset
            // by firstVisiblePosition.
            val title = ArrayList<View>().also { list.getChildAt(row - list.firstVisiblePosition).findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            title.first().performClick()
            settle()
        }
        // Logged out, the drawer has one group with six links.
        assertEquals(listOf("Quick Links"), groups())
        assertEquals(6, list.expandableListAdapter.getChildrenCount(0))

        // After a login message from the page, My Account and Customer Hub groups are added before
        // Quick Links.
        page(main).postData("""{"message":"Login","data":{"login":true,"PlayerId":"1001"}}""")
        settle()
        assertEquals(listOf("My Account", "Customer Hub", "Quick Links"), groups())
        assertEquals(listOf(6, 3, 6), (0..2).map { list.expandableListAdapter.getChildrenCount(it) })
        MainActivity.drawer!!.openDrawer(GravityCompat.START)

        tap("Deposit")
        assertEquals("depositModal();", web.lastEvaluatedJavascript)
        tap("Customer Hub")
        tap("Quick Links")
        // After tapping Customer Hub and then Quick Links, only Quick Links is expanded.
        assertEquals(listOf(false, true), listOf(list.isGroupExpanded(1), list.isGroupExpanded(2)))
        tap("Betting Rules")
        assertEquals(AddQueryParams().addQueryParams("/betting-rules"), web.lastLoadedUrl)
        // Tapping a child link loads its page and closes the drawer.
        assertFalse(MainActivity.drawer!!.isDrawerOpen(GravityCompat.START))
        tap("Quick Links")
        // Tapping an expanded group again collapses it.
        assertFalse(list.isGroupExpanded(2))

        tap("My Account")
        tap(main.getString(R.string.logout))
        // Logout loads the logout page and sets the logged-in flag to false.
        assertEquals(AddQueryParams().addQueryParams("/Account/LogOut"), web.lastLoadedUrl)
        assertEquals(false, Data.isLoggedIn.value)
    }

    @Test
    fun bottomNavigationAndToolbar() {
        val main = startMain()
        val web = shadowOf(sportsBook(main))
        fun tap(id: Int) { main.findViewById<View>(id).performClick(); settle() }
        // Taps the view, records whether the login dialog showed, then dismisses it so the next
        // check starts without one.
        fun loginAsked(id: Int): Boolean {
            tap(id)
            return shown(main, "LoginDialog").also {
                (main.supportFragmentManager.findFragmentByTag("LoginDialog") as DialogFragment?)?.dismiss()
                settle()
            }
        }

        // The FICA tab is only visible while the page reports hasFica false, so it can be tapped
        // below.
        page(main).postData("""{"hasFica":false}""") // the FICA tab shows while documents are due
        settle()
        // Logged out, My Bets, Inbox and FICA ask for a login, while Promos loads its page and
        // Deposit calls the deposit modal.
        assertEquals(listOf(true, true, true, false, false),
            listOf(R.id.bottomMyBets, R.id.bottomInbox, R.id.bottomFica, R.id.bottomPromos, R.id.bottomDeposit).map { loginAsked(it) })
        assertEquals(AddQueryParams().addQueryParams(Data.promosUrl), web.lastLoadedUrl)
        assertEquals("depositModal();", web.lastEvaluatedJavascript)
        tap(R.id.bottomChat)
        assertEquals("window.launchChat();", web.lastEvaluatedJavascript)
        tap(R.id.bottomSignUp)
        assertEquals("homePage.toggleLoginSignup('login');", web.lastEvaluatedJavascript)
        // Once logged in, My Bets loads its page instead of asking for a login.
        Data.isLoggedIn.value = true
        assertFalse(loginAsked(R.id.bottomMyBets))
        assertEquals(AddQueryParams().addQueryParams(Data.myBetsUrl), web.lastLoadedUrl)
        tap(R.id.toolbarCashTitle) // the balance shows while logged in
        assertEquals("homePage.RefreshCashBalance();", web.lastEvaluatedJavascript)

        Data.isLoggedIn.value = false
        // When logged out, the toolbar login button opens the login dialog.
        assertTrue(loginAsked(R.id.toolbarLogin))
        tap(R.id.toolbarRegister)
        assertEquals("homePage.toggleLoginSignup('login');", web.lastEvaluatedJavascript)
        tap(R.id.toolbarBetslip)
        assertEquals("homePage.mobileBetSlipButtonClick();", web.lastEvaluatedJavascript)
        tap(R.id.toolbarSearch)
        assertEquals("widgetContainer.toggleMobileModal();", web.lastEvaluatedJavascript)
        tap(R.id.mainLogo)
        // The logo goes back to the sport page.
        assertEquals(AddQueryParams().addQueryParams("/sport"), web.lastLoadedUrl)
    }
}
