/*
 * Runs the app's single main screen: it binds the main layout, gates access by region, and wires
 * the toolbar, drawer, bottom bar and drop-down pickers to script calls in SportsBookFun and
 * navigation in HandleActiveLinks. Shared LiveData in Data (country, nav lists, active colour)
 * drives the geo check, the top and left navigation and the accent colours through observers
 * registered in onCreate. Other code talks back through postMessage, which switches to the UI
 * thread and updates maintenance, bet slip, balance and FICA state. GetContext.context is set to
 * this activity first in onCreate because several later steps and onResume read it.
 */
package com.evlevel.za.ui.views.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnerel.ralnerel_review.model.PlayerData
import com.ralnerel.ralnerel_review.ui.RatingFragment
import com.evlevel.za.BuildConfig
import com.evlevel.za.R
import com.evlevel.za.classes.AddQueryParams
import com.evlevel.za.classes.AppsFlyer
import com.evlevel.za.classes.ChangeColour
import com.evlevel.za.classes.Data
import com.evlevel.za.classes.GetContext
import com.evlevel.za.classes.HandleActiveLinks
import com.evlevel.za.classes.KitKatSupport
import com.evlevel.za.classes.PostMessage
import com.evlevel.za.classes.PostMessageTypes
import com.evlevel.za.classes.SportsBookFun
import com.evlevel.za.databinding.ActivityMainBinding
import com.evlevel.za.dialogs.BalancesDialog
import com.evlevel.za.dialogs.Notifications
import com.evlevel.za.enums.BiometricsEnabled
import com.evlevel.za.models.Action
import com.evlevel.za.models.BalanceResponse
import com.evlevel.za.models.DropDownElement
import com.evlevel.za.models.LayoutName
import com.evlevel.za.models.Pillar
import com.evlevel.za.models.SegmentedPushResponse
import com.evlevel.za.objects.Config
import com.evlevel.za.objects.Preferences
import com.evlevel.za.ui.adapters.DropDownAdapter
import com.evlevel.za.ui.adapters.ItemOffsetDecoration
import com.evlevel.za.ui.adapters.LeftNavAdapter
import com.evlevel.za.ui.adapters.TopNavAdapter
import com.evlevel.za.ui.views.home.HomeFragment
import com.evlevel.za.ui.views.home.UrlType
import com.evlevel.za.ui.views.login.LoginDialog
import com.evlevel.za.utils.BiometricLogin
import com.evlevel.za.utils.LocaleManager
import com.evlevel.za.utils.NotificationUtils
import com.evlevel.za.utils.SharedPrefs
import com.evlevel.za.utils.Utils
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.hms.analytics.HiAnalytics
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Hosts the whole main UI and receives callbacks from notification dialogs, the home fragment, the
 * left navigation adapter and PostMessage senders.
 */
class MainActivity : AppCompatActivity(), NotificationUtils.OnButtonClickListenerInterface,
    HomeFragment.SportsBookListener, LeftNavAdapter.LeftGroupClicked, PostMessage {
    /**
     * Preferences file named BIOMETRICS_ENABLED; onCreate reads the key of the same name and
     * compares it to BiometricsEnabled.Enabled.toString().
     */
    private var sharedPrefs: SharedPreferences? = null
    private var loggedInPrefs: SharedPreferences? = null
    /**
     * Holds the countdown that decides when the notifications-permission dialog is shown again.
     */
    private var notificationsPrefs: SharedPreferences? = null
    private var leftNavAdapter: LeftNavAdapter? = null
    private val BIOMETRICS_ENABLED = "BIOMETRICS_ENABLED"
    /**
     * Group titles for the left drawer's expandable list; leftNavState replaces it with one or
     * three titles depending on login state.
     */
    private var leftNavigationParentItems: Array<String>? = null
    /**
     * Repeating poll started by checkMaintenance; it is cancelled before each restart, when
     * maintenance ends and in onDestroy.
     */
    private var maintenanceTimer: Timer? = null
    lateinit var dataBind: ActivityMainBinding

    /**
     * Static holders that other code reads; topNav and inboxCount are filled in onCreate, pushUrl
     * and appLinkData from the launching or new intent.
     */
    companion object {
        var inboxCount: AppCompatTextView? = null
        var topNav: RecyclerView? = null
        var pushUrl: String? = null
        var appLinkData: String? = null

        @SuppressLint("StaticFieldLeak")
        var drawer: DrawerLayout? = null
    }

    /**
     * Handles an intent delivered to the running activity; setIntent makes later getIntent calls
     * see this intent instead of the original one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val extras = intent?.extras
        if (extras != null) {
            val fromPushNotification: Boolean = extras.getBoolean(Config.EXTRA_PUSH_NOTIFICATION, false)
            // Only push-originated intents are acted on: the stored URL gets query parameters
            // added by AddQueryParams and is loaded through the home fragment listener.
            if (fromPushNotification) {
                pushUrl = intent?.getStringExtra(Config.EXTRA_PUSH_NOTIFICATION_URL)
                sportsBookListener(UrlType.LoadUrl, AddQueryParams().addQueryParams(pushUrl.toString()))
            }
        }
    }

    /**
     * Called from the in-app notification dialog; the button URL goes through the same
     * query-parameter step as push URLs before loading.
     */
    override fun onButtonClick(url: String?) {
        sportsBookListener(UrlType.LoadUrl, AddQueryParams().addQueryParams(url.toString()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before handleReview, the notifications dialog and onResume, which all read
        // GetContext.context.
        GetContext.context = this
        dataBind = DataBindingUtil.setContentView(this, R.layout.activity_main)
        dataBind.lifecycleOwner = this
        dataBind.mainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)

        // Tracking setup failures are swallowed so startup continues.
        try {
            AppsFlyer().init()
        } catch (_: Exception) {

        }
        // The flavor match ignores case, so any flavor name containing "huawei" gets the
        // HiAnalytics instance.
        if (BuildConfig.FLAVOR.contains("huawei", true)) {
            HiAnalytics.getInstance(this)
        }

        // When the country is not known yet, each emission is checked; the first failing value
        // shows the restricted screen and stops observing, while passing values leave the observer
        // in place. A country already present is checked once, at once, in the else branch.
        if (Data.requestInfoCountry.value.isNullOrEmpty()) {
            Data.requestInfoCountry.observe(this) {
                // The restricted screen is skipped when the intent carries bypassRestriction=true
                // or the flavor name contains "ralnerelHuawei" (case ignored).
                if (!validateGeoLocation(it) && !intent.getBooleanExtra(
                        "bypassRestriction",
                        false
                    ) && !BuildConfig.FLAVOR.contains("ralnerelHuawei", true)
                ) {
                    showRestricted()
                    Data.requestInfoCountry.removeObservers(this)
                }
            }
        } else {
            if (!validateGeoLocation(Data.requestInfoCountry.value) && !intent.getBooleanExtra(
                    "bypassRestriction",
                    false
                )
                && !BuildConfig.FLAVOR.contains("ralnerelHuawei", true)
            ) {
                showRestricted()
            }
        }

        drawer = dataBind.drawerLayout

        // Runs synchronously here because postMessage uses runOnUiThread and onCreate is already
        // on the UI thread.
        postMessage(PostMessageTypes.ShowBetSlip, true)

        // Any failure while preparing or showing the rating prompt is ignored so the activity
        // still finishes setup.
        try {
            handleReview()
        } catch (_: Exception) {

        }

        sharedPrefs = this.getSharedPreferences(BIOMETRICS_ENABLED, Context.MODE_PRIVATE)

        appLinkData = intent.dataString
        loggedInPrefs = Preferences.customPreference(this, Preferences.IS_LOGGED_IN)
        notificationsPrefs = Preferences.customPreference(this, Preferences.NOTIFICATIONS)

        // A stored value of 0 shows the permission dialog when notifications are off; any other
        // value is lowered by one per launch. Example: 3 becomes 2, then 1, then 0, and the dialog
        // can appear on the launch after that.
        if (notificationsPrefs != null && Preferences.getShowNotificationsDialog(
                notificationsPrefs!!
            ) == 0) {
            val areNotificationsEnabled =
                NotificationManagerCompat.from(this)
                    .areNotificationsEnabled()

            if (!areNotificationsEnabled) {

                Notifications.newInstance().show(
                    GetContext.context!!.supportFragmentManager,
                    "NotificationsDialog"
                )
            }
        } else {
            if (notificationsPrefs != null) {
                var currentValue =
                    Preferences.getShowNotificationsDialog(notificationsPrefs!!)
                Preferences.setShowNotificationsDialog(notificationsPrefs!!, --currentValue)
            }
        }

        leftNavigationParentItems = arrayOf(getString(R.string.quick_links))

        val oddsPrefs = SharedPrefs(this, SharedPrefs.ODDS_SELECTOR)
        val langPrefs = SharedPrefs(this, SharedPrefs.LANGUAGE_SELECTOR)

        // Both drop-down adapters drive the same container, title and list views; whichever one a
        // selector click assigns to dataBind.adapter decides what the shared list shows.
        val oddsDropDownAdapter =
            DropDownAdapter(
                this,
                dataBind.drawerLayout,
                dataBind.drop.dropDownInnerContainer,
                dataBind.drop.generalDropdown,
                dataBind.oddsSelector
            )
        val languageDropDownAdapter =
            DropDownAdapter(
                this,
                dataBind.drawerLayout,
                dataBind.drop.dropDownInnerContainer,
                dataBind.drop.generalDropdown,
                dataBind.languageSelector
            )

        setSupportActionBar(dataBind.activityMainBar.toolbar)

        dataBind.cashTitle.setOnClickListener {
            SportsBookFun().handleScript(SportsBookFun.ScriptToFire.REFRESH)
        }
        dataBind.freeTitle.setOnClickListener {
            SportsBookFun().handleScript(SportsBookFun.ScriptToFire.REFRESH)
        }
        dataBind.bonusTitle.setOnClickListener {
            SportsBookFun().handleScript(SportsBookFun.ScriptToFire.REFRESH)
        }


        // Records a push URL from the launching intent; unlike onNewIntent it is not loaded here.
        if (intent.getBooleanExtra(Config.EXTRA_PUSH_NOTIFICATION, false)) {
            pushUrl = intent.getStringExtra(Config.EXTRA_PUSH_NOTIFICATION_URL)
        }

        // The biometric prompt is offered only when biometrics were enabled earlier and the user
        // is not logged in.
        if (sharedPrefs?.getString(
                BIOMETRICS_ENABLED,
                null
            ) == BiometricsEnabled.Enabled.toString()
        ) {
            if (loggedInPrefs != null && !Preferences.isLoggedIn(loggedInPrefs!!)) {
                BiometricLogin().checkBiometricAuthentication()
            }
        }

        val bundleExtras = intent.extras
        if (bundleExtras != null) {
            // Extras with either a url or a messageLanguage key are treated as a push payload and
            // shown as an in-app dialog.
            if (bundleExtras.getString("url") != null || bundleExtras.getString("messageLanguage") != null) {
                pushUrl = bundleExtras.getString("url", "")
                val extrasMessageLanguage = bundleExtras.containsKey("messageLanguage")
                // A segmented payload is built only when messageLanguage is present; actions are
                // parsed from JSON into a list of Action, and any parse failure gives null so the
                // dialog still appears with the plain fields.
                val segmentedPushResponse = if (extrasMessageLanguage) {
                    try {
                        SegmentedPushResponse(
                            Gson().fromJson(
                                bundleExtras.getString("actions", ""),
                                object : TypeToken<List<Action?>?>() {}.type
                            ),
                            bundleExtras.getString("imageUrl", ""),
                            bundleExtras.getString("messageLanguage", ""),
                            bundleExtras.getString("body", ""),
                            bundleExtras.getString("title", ""),
                            bundleExtras.getString("notificationIcon", ""),
                            bundleExtras.getString("notificationType", "")
                        )
                    } catch (_: Exception) {
                        null
                    }
                } else {
                    null
                }
                NotificationUtils().inAppPushNotificationDialog(
                    bundleExtras.getString("title", ""),
                    bundleExtras.getString("description", ""),
                    bundleExtras.getString("image", ""),
                    bundleExtras.getString("url", ""),
                    bundleExtras.getString("pushreadurl", ""),
                    segmentedPushResponse
                )
            }
        }


        // Tapping the shared container hides the drop-down; the odds adapter is used for this, and
        // since both adapters share those views it hides either list.
        dataBind.drop.dropDownContainer.setOnClickListener {
            oddsDropDownAdapter.showAndHideDropDown(R.anim.bottom_down, View.GONE)
        }

        dataBind.oddsSelector.setOnClickListener {
            val dropDownList = ArrayList<DropDownElement>()
            // Pairs each long odds name with the short name at the same index, so OddsShort must
            // have at least as many entries as OddsLong.
            resources.getStringArray(R.array.OddsLong).forEachIndexed { i, oddsLongName ->
                dropDownList.add(
                    DropDownElement(
                        resources.getStringArray(
                            R.array.OddsShort
                        )[i], oddsLongName
                    )
                )
            }
            dataBind.drop.dropDownTitle.text = getString(R.string.oddsFormatTitle)
            dataBind.adapter = oddsDropDownAdapter
            oddsDropDownAdapter.submitList(dropDownList.toMutableList())
            oddsDropDownAdapter.showAndHideDropDown(R.anim.bottom_up, View.VISIBLE)
        }

        dataBind.languageSelector.setOnClickListener {
            dataBind.drop.dropDownTitle.text = getString(R.string.languageTitle)
            dataBind.adapter = languageDropDownAdapter
            languageDropDownAdapter.submitList(Data.languageData.toMutableList())
            languageDropDownAdapter.showAndHideDropDown(R.anim.bottom_up, View.VISIBLE)
        }

        // syncState after adding the listener keeps the toolbar's drawer icon in step with the
        // drawer's open state.
        val drawerToggle = ActionBarDrawerToggle(
            this,
            dataBind.drawerLayout,
            dataBind.activityMainBar.toolbar,
            R.string.app_name,
            R.string.app_name
        )
        dataBind.drawerLayout.addDrawerListener(drawerToggle)
        drawerToggle.syncState()

        // Each emission rebuilds the top navigation as a single horizontal row with a new adapter;
        // clearing the item animator turns off change animations on it.
        Data.topNavData.observe(this) {
            dataBind.activityMainBar.topNavigation.layoutManager =
                GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false)
            dataBind.activityMainBar.topNavigation.adapter =
                TopNavAdapter(
                    this,
                    this,
                    it,
                    dataBind.activityMainBar.topNavigation,
                    dataBind.activityMainBar.topNavMoreItems
                )
            dataBind.activityMainBar.topNavigation
                .itemAnimator = null
        }

        // Empty or null lists are ignored; a non-empty list rebuilds the drawer using the current
        // login flag, which must not be null at that moment.
        Data.verticalNavData.observe(
            this
        ) {
            if (!it.isNullOrEmpty()) {
                leftNavState(Data.isLoggedIn.value!!, it)
            }
        }

        topNav = dataBind.activityMainBar.topNavigation
        inboxCount = dataBind.activityMainBar.contentLayout.mainBottomNav.bottomInboxCount

        dataBind.activityMainBar.toolbarRegister.setOnClickListener {
            SportsBookFun().handleScript(SportsBookFun.ScriptToFire.REG)
        }

        dataBind.activityMainBar.toolbarBetslip.setOnClickListener {
            SportsBookFun().handleScript(SportsBookFun.ScriptToFire.BETSLIP)
        }

        dataBind.activityMainBar.mainLogo.setOnClickListener {
            HandleActiveLinks().handleNavigation(
                HandleActiveLinks.NavigationEvent.TOP,
                "/sport"
            )
        }

        // The same button both expands and collapses, because openNavigation checks the current
        // "More"/"Less" label.
        dataBind.activityMainBar.topNavMoreItems.setOnClickListener {
            openNavigation(
                dataBind.activityMainBar.topNavMoreItems,
                dataBind.activityMainBar.topNavigation,
                true
            )
        }

        dataBind.activityMainBar.toolbarLogin.setOnClickListener {
            LoginDialog.newInstance("")
                .show(supportFragmentManager, "LoginDialog")
        }

        dataBind.activityMainBar.toolbarBonusTitle.setOnClickListener {
            BalancesDialog.newInstance(dataBind.balance)
                .show(supportFragmentManager, BalancesDialog.TAG)
        }

        dataBind.activityMainBar.toolbarCashTitle.setOnClickListener {
            SportsBookFun().handleScript(SportsBookFun.ScriptToFire.REFRESH)
        }

        dataBind.activityMainBar.toolbarSearch.setOnClickListener {
            SportsBookFun().handleScript(SportsBookFun.ScriptToFire.SEARCH)
        }

        // Each new accent colour is applied to the login and register backgrounds, the chat dot,
        // the sign-up button and the login text; the value must be a string that Color.parseColor
        // accepts or the call throws.
        Data.activeColor.observe(this) {
            ChangeColour().changeSolidOrStroke(
                dataBind.activityMainBar.toolbarLogin.background as StateListDrawable,
                it,
                true
            )
            ChangeColour().changeSolidOrStroke(
                dataBind.activityMainBar.toolbarRegister.background as StateListDrawable,
                it,
                false
            )
            ChangeColour().changeSolidOrStroke(
                dataBind.activityMainBar.contentLayout.mainBottomNav.bottomChatDot.background as StateListDrawable,
                it,
                false
            )
            KitKatSupport().handleBackgroundTint(dataBind.activityMainBar.betslipCounter)
            dataBind.activityMainBar.contentLayout.mainBottomNav.bottomSignUp.setBackgroundColor(
                Color.parseColor(it)
            )
            dataBind.activityMainBar.toolbarLogin.setTextColor(Color.parseColor(it))
        }

        // Every bottom-bar child gets the same handler; taps are ignored while the loader is
        // visible, for example during a maintenance sign-up submit.
        for (x in 0 until dataBind.activityMainBar.contentLayout.mainBottomNav.bottomNavContainer.childCount) {
            val view =
                dataBind.activityMainBar.contentLayout.mainBottomNav.bottomNavContainer.getChildAt(x)
            view.setOnClickListener {
                if (dataBind.mainMaintenanceContainer.maintenanceLoader.mainLoader.visibility == View.GONE) {
                    // Navigation for the tapped id always runs first, then the id-specific extra
                    // step below.
                    HandleActiveLinks().handleNavigation(
                        HandleActiveLinks.NavigationEvent.BOTTOM, null,
                        view.id
                    )
                    when (view.id) {
                        R.id.bottomChat -> {
                            // In flavors containing "ug" the chat slot acts as search, matching
                            // the relabelled button set at the end of onCreate.
                            if (BuildConfig.FLAVOR.contains("ug", true)) {
                                SportsBookFun().handleScript(SportsBookFun.ScriptToFire.SEARCH)
                            } else {
                                sportsBookListener(UrlType.LaunchChat, "")
                            }
                        }

                        R.id.bottomSignUp -> {
                        }

                        else -> {
                            // Any other tab resets the accent colour to this fixed value, which
                            // fires the activeColor observer above, and hides the chat dot.
                            Data.activeColor.value = "#439539"
                            dataBind.activityMainBar.contentLayout.mainBottomNav.bottomChatDot.visibility =
                                View.GONE
                        }
                    }
                }
            }
        }

        dataBind.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // Shifts the app bar by the revealed part of the drawer. Example: a 300 px drawer
                // at slideOffset 0.5 moves it 150 px.
                val moveFactor = drawerView.width * slideOffset

                dataBind.activityMainBar.appBarMain.translationX = moveFactor
            }

            override fun onDrawerOpened(drawerView: View) {}

            override fun onDrawerClosed(drawerView: View) {}

            override fun onDrawerStateChanged(newState: Int) {}
        })

        // The stored odds format is shown if present, otherwise the decimal default; errors while
        // reading it are ignored.
        try {
            if (oddsPrefs.oddsSelectedType.isNullOrEmpty()) {
                dataBind.oddsSelector.setText(
                    resources.getString(
                        R.string.decimal_odds
                    )
                )
            } else {
                dataBind.oddsSelector.text = oddsPrefs.oddsSelectedType
            }
        } catch (_: Exception) {

        }

        if (langPrefs.languageSelectedType.isNullOrEmpty()) {
            dataBind.languageSelector.setText("English")
        } else {
            dataBind.languageSelector.setText(langPrefs.languageSelectedType)
            // Applies the stored language by finding the entry whose display value equals the
            // selector text and passing its key to LocaleManager.
            GlobalScope.launch(Dispatchers.Main) {
                LocaleManager().setLocale(
                    this@MainActivity,
                    Data.languageData.firstOrNull { it.dropDownValue == dataBind.languageSelector.text }?.dropDownKey.toString()
                )
            }
        }

        initKeyBoardListener()

        // With fewer than two languages available the language picker and its title are hidden.
        if (Data.languageData.size < 2) {
            dataBind.languageSelectorTitle.visibility = View.GONE
            dataBind.languageSelector.visibility = View.GONE
        }

        if (!Data.countryFlag.isNullOrEmpty()) {
            try {
                dataBind.activityMainBar.countryFlag.visibility = View.VISIBLE
                // getIdentifier returns 0 when no drawable has that name, so an unknown flag name
                // hides the flag view.
                val resId: Int = resources.getIdentifier(
                    Data.countryFlag.toString(),
                    "drawable", packageName
                )
                if (resId == 0) {
                    dataBind.activityMainBar.countryFlag.visibility = View.GONE
                } else {
                    dataBind.activityMainBar.countryFlag.setBackgroundResource(resId)
                }
            } catch (_: Exception) {

            }
        } else {
            dataBind.activityMainBar.countryFlag.visibility = View.GONE
        }

        if (BuildConfig.FLAVOR.contains("ug", true)) {
            dataBind.activityMainBar.contentLayout.mainBottomNav.bottomChat.text =
                getString(R.string.search)
            dataBind.activityMainBar.contentLayout.mainBottomNav.bottomChat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                R.drawable.ic_search_small,
                0,
                0
            )
        }
    }

    /**
     * Forwards to the default implementation from HomeFragment.SportsBookListener.
     */
    override fun sportsBookListener(urlType: UrlType, extraData: String?) {
        super.sportsBookListener(urlType, extraData)
    }

    override fun onResume() {
        super.onResume()

        // A hidden top bar on return is handled through launchGame(true); nothing happens when the
        // bar is missing or already visible.
        val toolBar = GetContext.context?.findViewById<AppBarLayout>(R.id.topMainNavigation)
        if (toolBar != null && toolBar.visibility != View.VISIBLE) {
            launchGame(true)
        }
    }

    /**
     * Toggles the top navigation between a one-row horizontal strip and a four-column vertical
     * grid, using the label "More" or "Less" as the current state.
     */
    fun openNavigation(
        moreText: AppCompatTextView,
        topNavView: RecyclerView,
        forOpen: Boolean = false
    ) {
        // Expands only when the label reads "More" and forOpen is true; every other case
        // collapses.
        if (moreText.text.toString() == "More" && forOpen) {
            moreText.text = "Less"
            moreText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_up, 0, 0)
            TopNavAdapter.stretchView = true
            topNavView.layoutManager =
                GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
            // Each expand adds one offset decoration; collapse removes the decoration at index 0.
            topNavView.addItemDecoration(ItemOffsetDecoration(this, R.dimen.item_offset))
        } else {
            moreText.text = "More"
            moreText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_down, 0, 0)
            TopNavAdapter.stretchView = false
            // The layout is reset only if the current manager is the vertical grid, so collapsing
            // an already collapsed strip leaves it as it is.
            if (!topNavView.layoutManager!!.canScrollHorizontally()) {
                topNavView.layoutManager =
                    GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false)
                if (topNavView.itemDecorationCount > 0) {
                    topNavView.removeItemDecorationAt(0)
                }
            }
        }
    }

    /**
     * Back presses do not call super; they go to the home fragment listener as GoBack.
     */
    override fun onBackPressed() {
        sportsBookListener(UrlType.GoBack, null)
    }

    /**
     * Builds the grouped drawer content: one "quick links" group when logged out, or account,
     * customer hub and quick links groups when logged in, then expands the first group.
     */
    private fun leftNavState(isLoggedIn: Boolean, leftNavData: ArrayList<Pillar>) {
        val leftNavMap = HashMap<String, ArrayList<Pillar>>()

        if (isLoggedIn) {
            leftNavigationParentItems = arrayOf(
                getString(R.string.my_account),
                getString(R.string.customer_hub),
                getString(R.string.quick_links)
            )


            // Appends a logout entry to the passed list only if none with that code name exists,
            // so repeated emissions do not add duplicates; the caller's list is changed in place.
            if (!leftNavData.any { it.codeName == getString(R.string.logout) }) {
                leftNavData.add(
                    Pillar(
                        null,
                        null,
                        null,
                        getString(R.string.logout),
                        null,
                        "vuvuzela.logout",
                        true,
                        null,
                        null,
                        null,
                        "",
                        null,
                        "20",
                        LayoutName.Left,
                        "",
                        true,
                        false
                    )
                )
            }

            leftNavMap[getString(R.string.my_account)] =
                ArrayList(leftNavData.filter { it.isAccount })
            leftNavMap[getString(R.string.customer_hub)] =
                ArrayList(leftNavData.filter { it.isCustomerHub })
            // Quick links takes every non-account item, so an entry with isCustomerHub true and
            // isAccount false appears in both the customer hub group and quick links.
            leftNavMap[getString(R.string.quick_links)] =
                ArrayList(leftNavData.filter { !it.isAccount })
        } else {
            leftNavigationParentItems = arrayOf(getString(R.string.quick_links))
            leftNavMap[getString(R.string.quick_links)] =
                ArrayList(leftNavData.filter { !it.isAccount })
        }

        // A new adapter is created on each call, replacing the previous group state.
        leftNavAdapter = LeftNavAdapter(
            this,
            dataBind.drawerLayout,
            this,
            leftNavMap,
            leftNavigationParentItems!!
        )
        dataBind.leftNavItems.setAdapter(leftNavAdapter)
        dataBind.leftNavItems.expandGroup(0)
    }

    /**
     * Re-reads labels from resources so they follow the current configuration, such as a locale
     * set through LocaleManager.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        dataBind.activityMainBar.toolbarLogin.text = getString(R.string.login)
        dataBind.activityMainBar.toolbarRegister.text = getString(R.string.sign_up)

        dataBind.activityMainBar.contentLayout.mainBottomNav.bottomPromos.text =
            getString(R.string.promos)
        dataBind.activityMainBar.contentLayout.mainBottomNav.bottomDeposit.text =
            getString(R.string.deposit)
        dataBind.activityMainBar.contentLayout.mainBottomNav.bottomMyBets.text =
            getString(R.string.my_bets)
        dataBind.activityMainBar.contentLayout.mainBottomNav.bottomInbox.text =
            getString(R.string.inbox)
        if (BuildConfig.FLAVOR.contains("ug", true)) {
            dataBind.activityMainBar.contentLayout.mainBottomNav.bottomChat.text =
                getString(R.string.search)
        } else {
            dataBind.activityMainBar.contentLayout.mainBottomNav.bottomChat.text =
                getString(R.string.chat)
        }
        dataBind.activityMainBar.contentLayout.mainBottomNav.bottomSignUp.text =
            getString(R.string.sign_up)
        dataBind.activityMainBar.contentLayout.mainBottomNav.bottomFica.text =
            getString(R.string.fica_now)

        dataBind.activityMainBar.toolbarCashTitle.text = getString(R.string.cash)

        val oddsPrefs = SharedPrefs(this, SharedPrefs.ODDS_SELECTOR)

        // Same rule as onCreate: the stored odds format, or the decimal default when none is
        // stored.
        dataBind.oddsSelector.text = when (oddsPrefs.oddsSelectedType.isNullOrEmpty()) {
            true -> getString(R.string.decimal_odds)
            false -> oddsPrefs.oddsSelectedType
        }
        dataBind.languageSelectorTitle.text = getString(R.string.languageTitleColon)
        dataBind.oddsSelector.hint = getString(R.string.oddsFormatTitle)
        dataBind.oddSelectorTitle.text = getString(R.string.oddsFormatTitleColon)
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Adds a layout listener on the decor view that compares the visible frame with the root
     * height on every layout pass.
     */
    private fun initKeyBoardListener() {
        val contentView = window.decorView
        contentView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Hide the bottom navigation while the soft keyboard covers the screen
                    val visibleFrame = Rect()
                    contentView.getWindowVisibleDisplayFrame(visibleFrame)
                    val screenHeight = contentView.rootView.height
                    // The part of the screen below the visible frame counts as keyboard. Example:
                    // a 2000 px root with a visible bottom at 1200 gives 800 > 300, so the bar
                    // hides; a bottom at 1900 gives 100, so it shows.
                    val keypadHeight = screenHeight - visibleFrame.bottom
                    this@MainActivity.dataBind.activityMainBar.contentLayout.mainBottomNav.bottomNavContainer.visibility =
                        if (keypadHeight > screenHeight * 0.15) View.GONE else View.VISIBLE
                }
            }
        )
    }

    /**
     * Runs on the UI thread so it can be called from any thread; value is cast to the type each
     * message expects, and a value of the wrong type throws.
     */
    override fun postMessage(postMessageType: PostMessageTypes, value: Any?) = runOnUiThread {
        when (postMessageType) {
            PostMessageTypes.ShowMaintenance -> {
                if (value as Boolean) {
                    dataBind.mainMaintenanceContainer.mainMaintenanceView.visibility =
                        View.VISIBLE
                    // The maintenance key is fetched only when none is cached in MainViewModel.
                    if (MainViewModel.maintenanceKey.isNullOrEmpty()) {
                        dataBind.mainViewModel?.fetchMaintenanceKey(
                            Data.baseUrlClean()
                        )
                    }
                    dataBind.mainMaintenanceContainer.maintenanceSubmit.setOnClickListener {
                        // Drops one leading zero before adding the code prefix. Example: code "+1"
                        // with mobile "0555" sends "+1555".
                        val mobileNumber =
                            if (dataBind.mainMaintenanceContainer.maintenanceMobileText.text.toString()
                                    .startsWith("0")
                            ) {
                                dataBind.mainMaintenanceContainer.maintenanceMobileText.text.toString()
                                    .removePrefix("0")
                            } else {
                                dataBind.mainMaintenanceContainer.maintenanceMobileText.text.toString()
                            }
                        // The loader shown here also blocks bottom-bar taps until maintenance ends
                        // and the loader is hidden again.
                        dataBind.mainMaintenanceContainer.maintenanceLoader.mainLoader.visibility =
                            View.VISIBLE
                        dataBind.mainViewModel?.maintenanceAdd(
                            Data.baseUrlClean(),
                            dataBind.mainMaintenanceContainer.maintenanceCode.text.toString() + mobileNumber,
                            "",
                            dataBind.mainMaintenanceContainer.maintenanceLoader.mainLoader
                        )
                        dataBind.mainMaintenanceContainer.maintenanceMobileText.text?.clear()
                        dataBind.mainMaintenanceContainer.maintenanceMobileText.clearFocus()
                    }
                    // Cancelling first keeps a single polling timer even when maintenance is
                    // reported again.
                    maintenanceTimer?.cancel()
                    checkMaintenance()
                } else {
                    dataBind.mainMaintenanceContainer.maintenanceLoader.mainLoader.visibility =
                        View.GONE
                    maintenanceTimer?.cancel()
                    // The sportsbook is reloaded only if the maintenance view was actually
                    // showing, so repeated "not in maintenance" messages do nothing more.
                    if (dataBind.mainMaintenanceContainer.mainMaintenanceView.visibility == View.VISIBLE) {
                        dataBind.mainMaintenanceContainer.mainMaintenanceView.visibility = View.GONE
                        GlobalScope.launch(Dispatchers.Main) { reloadSportsBookAfterMaintenance() }
                    }
                }
            }

            PostMessageTypes.ShowBetSlip -> {
                dataBind.setShowBetslip(value as Boolean)
            }

            PostMessageTypes.HasFica -> {
                dataBind.mainViewModel?._hasFica?.postValue(value as Boolean)
            }

            PostMessageTypes.UpdateBalance -> {
                dataBind.setBalance(value as BalanceResponse)
                BalancesDialog().updateBalance(value)
            }

            // Looks the counter up through GetContext.context; nothing is set if that context or
            // view is missing.
            PostMessageTypes.BetSlipCount -> {
                GetContext.context?.findViewById<AppCompatTextView>(R.id.betslipCounter)
                    ?.setText(value as String)
            }

            else -> {

            }
        }
    }

    /**
     * close null expands open; open null collapses close; with both given, open is expanded before
     * close is collapsed.
     */
    override fun leftGroupClicked(close: Int?, open: Int?) {
        if (close == null) {
            dataBind.leftNavItems.expandGroup(open!!)
        } else if (open == null) {
            dataBind.leftNavItems.collapseGroup(close)
        } else {
            dataBind.leftNavItems.expandGroup(open)
            dataBind.leftNavItems.collapseGroup(close)
        }
    }

    /**
     * Stops the maintenance poll so its task no longer runs after the activity is gone.
     */
    override fun onDestroy() {
        maintenanceTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Polls the maintenance key every 30000 ms, first after 30000 ms; the timer task runs on its
     * own thread, so the fetch is moved onto Main.
     */
    private fun checkMaintenance() {
        val initTimer = Timer()
        initTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                GlobalScope.launch(Dispatchers.Main) {
                    // Re-request the maintenance state every interval
                    this@MainActivity.dataBind.mainViewModel?.fetchMaintenanceKey(Data.baseUrlClean())
                }
            }
        }, 30000, 30000)
        maintenanceTimer = initTimer
    }

    /**
     * Shows the rating prompt except in flavors containing "Huawei" (case ignored), when the
     * context is both destroyed and finishing, or while the app is in the background.
     */
    private fun handleReview() {
        if (BuildConfig.FLAVOR.contains("Huawei", true)) {
            return
        }
        if (GetContext.context!!.isDestroyed && GetContext.context!!.isFinishing) {
            return
        }
        if (!Utils.isAppIsInBackground(GetContext.context!!)) {
            // The login value keeps only the part before the first "|". Example: "abc|xyz" gives
            // "abc"; a null value gives "".
            val playerData = PlayerData(
                BuildConfig.VERSION_NAME,
                GetContext.context?.getString(R.string.region_code).toString(),
                Data.loginVal?.substringBefore("|") ?: "",
                "",
                Data.phoneNumber ?: "",
                Data.activeColor,
                Data.languageId
            )
            try {
                val ratingFragment = RatingFragment.newInstance(
                    GetContext.context!!,
                    playerData,
                    "Synapse"
                )
                ratingFragment.show(supportFragmentManager, RatingFragment::class.java.simpleName)
            } catch (_: Exception) {

            }
        }
    }

    /**
     * True only for a non-null code equal to R.string.region_code, ignoring case; null is treated
     * as outside the region.
     */
    private fun validateGeoLocation(responseRegionCode: String?): Boolean {
        return responseRegionCode != null && responseRegionCode.equals(
            getString(R.string.region_code),
            true
        )
    }

    /**
     * Reuses the network-failure panel as a restricted-region notice, hiding its submit button and
     * restyling the exit button.
     */
    private fun showRestricted() {
        val activityBind = dataBind

        activityBind.mainNetwork.networkContainerFail.visibility = View.VISIBLE
        activityBind.mainNetwork.networkFailTitle.text = getString(R.string.sorry)
        activityBind.mainNetwork.networkFailDescription.text =
            getString(R.string.restricted_title)
        activityBind.mainNetwork.networkFailSubDescription.text =
            getString(R.string.restricted_ip)
        activityBind.mainNetwork.networkFailInputTitle.text =
            getString(R.string.restricted_support)
        activityBind.mainNetwork.networkFailSubmit.visibility = View.GONE
        activityBind.mainNetwork.networkFailExit.setTextColor(Color.parseColor("#ffffff"))
        Utils.changeSolidOrStroke(
            activityBind.mainNetwork.networkFailExit.background as StateListDrawable,
            "#439539",
            false
        )

        // The counter is local to this call, so each showRestricted starts from zero. Taps 1 to 10
        // raise it to 10, and the 11th tap hides the panel.
        var logoTapCount = 0
        activityBind.mainNetwork.networkFailLogo.setOnClickListener {
            if (logoTapCount == 10) {
                activityBind.mainNetwork.networkContainerFail.visibility = View.GONE
            } else {
                logoTapCount++
            }
        }
    }
}
