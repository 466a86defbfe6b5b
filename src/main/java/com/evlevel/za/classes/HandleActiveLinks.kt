/*
 * Routes navigation requests from the left, top and bottom menus and from CTA actions into page
 * loads, login prompts, scripted flows and top-nav highlighting. handleNavigation and
 * handleCtaComponent are the entry points; menu clicks go through handleBottomNavClick, which
 * picks a bottom item, requires login for items other than promos and deposit, updates the top nav
 * and then loads the URL. Top-nav state lives in shared static fields:
 * TopNavAdapter.activePosition and bindWithColor, the companion flag foundInNav and
 * Data.activeColor. Each highlight change rebinds the previously active item before moving
 * activePosition, so both the old and the new item redraw.
 */
package com.evlevel.za.classes

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.evlevel.za.R
import com.evlevel.za.models.Action
import com.evlevel.za.models.LayoutName
import com.evlevel.za.ui.adapters.TopNavAdapter
import com.evlevel.za.ui.views.activities.DataFreeView
import com.evlevel.za.ui.views.activities.MainActivity.Companion.topNav
import com.evlevel.za.ui.views.home.HomeFragment
import com.evlevel.za.ui.views.home.UrlType
import com.evlevel.za.ui.views.login.LoginDialog
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import androidx.core.view.postDelayed

/**
 * Implements HomeFragment.SportsBookListener, and page loads chosen here go out through its
 * sportsBookListener call with UrlType.LoadUrl.
 */
class HandleActiveLinks : HomeFragment.SportsBookListener {

    companion object {
        /**
         * Shared by all instances; set while handleTopNavClick finds a matching pillar and reset
         * to false at the end of that method, so each call starts unmatched.
         */
        var foundInNav = false
    }

    @SuppressLint("UseCompatLoadingForDrawables", "NotifyDataSetChanged")
    fun handleNavigation(clickedEvent: NavigationEvent, url: String? = null, id: Int? = null) {
        // The progress indicator is shown first; branches that load no page (deposit, chat,
        // sign-up) hide it again themselves.
        HomeFragment.progressMain?.visibility = View.VISIBLE
        when (clickedEvent) {
            NavigationEvent.LEFT -> {
                // LEFT and TOP clicks must pass a non-null url, because the !! throws otherwise;
                // no id is passed, so the bottom item is found by matching the URL.
                handleBottomNavClick(url!!)
            }

            NavigationEvent.TOP -> {
                handleBottomNavClick(url!!)
            }

            NavigationEvent.BOTTOM -> {
                when (id) {
                    R.id.bottomPromos -> {
                        // Bottom items pass their own view id, so handleBottomNavClick skips URL
                        // matching and highlights that exact item.
                        handleBottomNavClick(Data.promosUrl, R.id.bottomPromos)
                    }

                    R.id.bottomDeposit -> {
                        HomeFragment.progressMain?.visibility = View.GONE
                        SportsBookFun().handleScript(SportsBookFun.ScriptToFire.BANKING)
                    }

                    R.id.bottomMyBets -> {
                        handleBottomNavClick(Data.myBetsUrl, R.id.bottomMyBets)
                    }

                    R.id.bottomInbox -> {
                        handleBottomNavClick(Data.inboxUrl, R.id.bottomInbox)
                    }

                    R.id.bottomFica -> {
                        handleBottomNavClick(Data.documentUpload, R.id.bottomFica)
                    }

                    R.id.bottomChat -> {
                        HomeFragment.progressMain?.visibility = View.GONE
                    }

                    R.id.bottomSignUp -> {
                        HomeFragment.progressMain?.visibility = View.GONE
                        SportsBookFun().handleScript(SportsBookFun.ScriptToFire.REG)
                    }
                }
            }
        }
    }

    private fun handleBottomNavClick(url: String, id: Int? = null) {
        // Does nothing at all without a network connection, and needs GetContext.context to be
        // set.
        if (NetworkMonitorUtil(GetContext.context!!).hasNetwork()) {
            var itemToSetActive: View? = null

            // if no id is given, match the url against the bottom nav items
            if (id != null) {
                itemToSetActive = GetContext.context?.findViewById(id)
            } else {
                // The first branch whose configured URL occurs in url wins, and none of them
                // highlights anything if that URL is empty.
                when {
                    //promos
                    url.contains(Data.promosUrl) -> itemToSetActive =
                        if (Data.promosUrl.isNotEmpty()) GetContext.context?.findViewById(R.id.bottomPromos) else null

                    //deposit
                    url.contains(Data.depositUrl) -> itemToSetActive =
                        if (Data.depositUrl.isNotEmpty()) GetContext.context?.findViewById(R.id.bottomDeposit) else null

                    //myBets
                    url.contains(Data.myBetsUrl) -> itemToSetActive =
                        if (Data.myBetsUrl.isNotEmpty()) GetContext.context?.findViewById(R.id.bottomMyBets) else null

                    //inbox
                    url.contains(Data.inboxUrl) -> itemToSetActive =
                        if (Data.inboxUrl.isNotEmpty()) GetContext.context?.findViewById(R.id.bottomInbox) else null

                    //fica
                    url.contains(Data.documentUpload) -> itemToSetActive =
                        if (Data.documentUpload.isNotEmpty()) GetContext.context?.findViewById(R.id.bottomFica) else null
                }
            }

            // When no bottom item matches, only the top nav is updated and no login check is made.
            if (itemToSetActive != null) {
                // promos and deposit don't require a login
                if (Data.isLoggedIn.value == true ||
                    itemToSetActive === GetContext.context?.findViewById<View>(R.id.bottomPromos)!! ||
                    itemToSetActive === GetContext.context?.findViewById<View>(R.id.bottomDeposit)!!
                ) {
                    // Sets the default active colour first; handleTopNavClick may then replace it
                    // with the matching pillar's colour.
                    Data.activeColor.value = "#439539"
                    handleTopNavClick(url) //set top nav to active
                } else { run {
                    // isLoginVisible keeps repeated clicks from stacking several login dialogs;
                    // the dialog gets the target url.
                    if (!JsInterface.isLoginVisible) {
                        val loginDialog = LoginDialog.newInstance(url)
                        loginDialog.show(
                            (GetContext.context as FragmentActivity).supportFragmentManager,
                            "LoginDialog"
                        )
                        JsInterface.isLoginVisible = true
                    }
                } }
            } else {
                // otherwise update the top nav
                handleTopNavClick(url)
            }

            // This runs even when the login dialog was just shown. A url without "https" is
            // treated as a relative path and loaded with query params added; an absolute https URL
            // loads nothing here unless it contains one of the two data-free host strings.
            if (!(url.contains("https"))) {
                sportsBookListener(
                    UrlType.LoadUrl,
                    AddQueryParams().addQueryParams(url)
                )
            } else {
                if (url.contains("zerorated.datafree.example") || url.contains("free.zerorated.example")) {
                    // The data-free view is sent Data.freeUrl() with query params, not the clicked
                    // url, and the current activity is then finished.
                    val intent = Intent(GetContext.context, DataFreeView::class.java)
                    intent.putExtra(
                        "dataFreeUrl",
                        AddQueryParams().addQueryParams(Data.freeUrl(), true)
                    )
                    GetContext.context?.startActivity(intent)
                    GetContext.context?.finish()
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun handleTopNavClick(url: String) {
        if (NetworkMonitorUtil(GetContext.context!!).hasNetwork() && !foundInNav) {
            // Pillars are ordered by their numeric position; subtracting 1 from every key leaves
            // the order unchanged.
            val navOrder =  Data.topNavData.value?.sortedBy { it.position.toInt() - 1 }
            navOrder?.forEachIndexed { i, pillar ->
                if (url.contains(pillar.url.toString(), true)) {
                    foundInNav = true
                    TopNavAdapter.bindWithColor = true
                    // The old active item is rebound before activePosition changes, so it redraws
                    // as inactive.
                    topNav?.adapter?.notifyItemChanged(TopNavAdapter.activePosition)
                    TopNavAdapter.activePosition = i
                    topNav?.adapter?.notifyItemChanged(i)

                    // The scroll waits 100 ms on the UI thread, giving the rebinds a chance to run
                    // first. Scroll failures are ignored.
                    topNav?.postDelayed(100) {
                        topNav?.apply {
                            if (childCount > 0 && adapter != null) {
                                try {
                                    smoothScrollToPosition(i)
                                } catch (e: Exception) {}
                            }
                        }
                    }

                    Data.activeColor.value = pillar.colour
                }
            }

            // No pillar matched: the base URL, with or without query params, selects the first
            // item with colour; any other URL moves the highlight to item 0 without colour, or
            // only redraws item 0 uncoloured when it is already active.
            if (!foundInNav) {
                if (url == AddQueryParams().addQueryParams(Data.baseUrl()) || url == Data.baseUrl()) {
                    selectFirstTopNavItem(true)
                } else {
                    if (TopNavAdapter.activePosition != 0) {
                        selectFirstTopNavItem(false)
                    } else {
                        TopNavAdapter.bindWithColor = false
                        topNav?.adapter?.notifyItemChanged(0)
                    }
                }
            }

            foundInNav = false
        }
    }

    fun handleCtaComponent(ctaAction: Action?) {
        when {
            // Action names are compared trimmed and case-insensitively; a null action or action
            // text matches neither branch, so nothing happens.
            ctaAction?.Action?.trim().equals(NavigationAction.Launch.name, true) -> handleLaunchComponent(ctaAction?.ActionValue.toString())
            ctaAction?.Action?.trim().equals(NavigationAction.NavigateTo.name, true) -> {
                var url = ctaAction?.ActionValue
                if (url?.contains(Data.baseUrl()) == true) {
                    url = url.replace(Data.baseUrl(), "/") // replace base url with a single "/" for easy lookup below
                }

                // get matching url from nav lists
                val topPillar = Data.allNavData?.pillars?.filter { it.layoutName == LayoutName.Top }?.find { it.url.equals(url?.replace(".", ""), true) }
                // Dots are removed from the lookup URL before a case-insensitive exact compare,
                // and a top pillar is preferred over a left one.
                val leftPillar = Data.allNavData?.pillars?.filter { it.layoutName == LayoutName.Left }?.find { it.url.equals(url?.replace(".", ""), true) }

                when {
                    topPillar != null -> {
                        handleTopNavClick(topPillar.url.toString())
                        sportsBookListener(UrlType.LoadUrl, AddQueryParams().addQueryParams(topPillar.url.toString()))
                    }

                    leftPillar != null -> {
                        handleTopNavClick(leftPillar.url.toString())
                        sportsBookListener(UrlType.LoadUrl, AddQueryParams().addQueryParams(leftPillar.url.toString()))
                    }

                    else -> {
                        // With no matching pillar, the raw ActionValue is loaded and the top nav
                        // falls back to its first item without colour.
                        sportsBookListener(UrlType.LoadUrl, AddQueryParams().addQueryParams(ctaAction?.ActionValue.toString()))
                        selectFirstTopNavItem(false)
                    }
                }
            }
        }
    }

    private fun handleLaunchComponent(action: String) {
        // Slashes and spaces are stripped before a case-insensitive compare with the enum names,
        // so "/My Account" matches MyAccount.
        val cleanAction = action.replace("/", "").replace(" ", "")
        when {
            // Register and Registration both fire the REG script, and Deposit, Withdraw and
            // Banking all fire BANKING; unknown text falls through and does nothing.
            cleanAction.equals(LaunchAction.Chat.toString(), true) -> SportsBookFun().handleScript(SportsBookFun.ScriptToFire.CHAT)
            cleanAction.equals(LaunchAction.Register.toString(), true) -> SportsBookFun().handleScript(SportsBookFun.ScriptToFire.REG)
            cleanAction.equals(LaunchAction.Registration.toString(), true) -> SportsBookFun().handleScript(SportsBookFun.ScriptToFire.REG)
            cleanAction.equals(LaunchAction.Login.toString(), true) -> {
                // Unlike handleBottomNavClick, this opens the dialog with an empty url and without
                // checking or setting JsInterface.isLoginVisible.
                val loginDialog = LoginDialog.newInstance("")
                loginDialog.show(
                    (GetContext.context as FragmentActivity).supportFragmentManager,
                    "LoginDialog"
                )
            }
            cleanAction.equals(LaunchAction.Deposit.toString(), true) -> SportsBookFun().handleScript(SportsBookFun.ScriptToFire.BANKING)
            cleanAction.equals(LaunchAction.Withdraw.toString(), true) -> SportsBookFun().handleScript(SportsBookFun.ScriptToFire.BANKING)
            cleanAction.equals(LaunchAction.Banking.toString(), true) -> SportsBookFun().handleScript(SportsBookFun.ScriptToFire.BANKING)
            // These actions are recognised but have no effect.
            cleanAction.equals(LaunchAction.Inbox.toString(), true) -> { }
            cleanAction.equals(LaunchAction.MyAccount.toString(), true) -> { }
            cleanAction.equals(LaunchAction.DocumentVerification.toString(), true) -> { }
            cleanAction.equals(LaunchAction.Profile.toString(), true) -> { }
            cleanAction.equals(LaunchAction.ResponsibleGaming.toString(), true) -> { }
            cleanAction.equals(LaunchAction.PersonalDetails.toString(), true) -> { }
            cleanAction.equals(LaunchAction.ManageSubscriptions.toString(), true) -> { }
            cleanAction.equals(LaunchAction.SessionLimits.toString(), true) -> { }
            cleanAction.equals(LaunchAction.Limits.toString(), true) -> { }
            cleanAction.equals(LaunchAction.Casino.toString(), true) -> { }
        }
    }

    /**
     * Names compared case-insensitively with the Action field of a CTA.
     */
    enum class NavigationAction { Launch, NavigateTo }
    enum class NavigationEvent { LEFT, TOP, BOTTOM }
    /**
     * Names compared with a CTA's ActionValue after slashes and spaces are removed.
     */
    enum class LaunchAction { Chat, Register, Registration, Login, Deposit, Withdraw, Inbox, MyAccount, Banking, DocumentVerification, Profile, ResponsibleGaming, PersonalDetails, ManageSubscriptions, SessionLimits, Limits, Casino}

    @SuppressLint("NotifyDataSetChanged")
    private fun selectFirstTopNavItem(bindColor: Boolean) {
        // The flag is set before both rebinds, so the previously active item and item 0 both
        // redraw with it.
        TopNavAdapter.bindWithColor = bindColor
        topNav?.adapter?.notifyItemChanged(TopNavAdapter.activePosition)
        TopNavAdapter.activePosition = 0
        topNav?.adapter?.notifyItemChanged(0)
        try {
            // Scroll failures are logged to Crashlytics instead of being thrown, and the active
            // colour is still reset afterwards.
            topNav?.smoothScrollToPosition(0)
        } catch (e: Exception) { Firebase.crashlytics.log("FromSmoothScroll: ${e.message}, ${e.localizedMessage}") }
        Data.activeColor.value = "#439539"
    }
}
