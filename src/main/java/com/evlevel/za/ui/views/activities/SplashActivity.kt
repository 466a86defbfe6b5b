/*
 * Runs the launch screen: it checks connectivity and the app version while, in parallel, it asks a
 * geo endpoint for the country and fetches whitelisted domains and a push token. When the version
 * check reports no update through onNoUpdate, the activity loads languages, then content, then
 * translations, and each request starts from the previous one's success callback and stores its
 * result in the shared Data object. The last step opens MainActivity, or shows a restricted view
 * when the reported country differs from the build's region code. Network or API failures send
 * some build flavors to a Data Free web page and show a no-network or maintenance view on the
 * others. Two flags make sure the start chain and the Data Free screen each run at most once per
 * activity instance.
 */
package com.evlevel.za.ui.views.activities

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import co.za.ralnerel.android_ralnerel_update.classes.UpdateToLatest
import com.evlevel.za.BuildConfig
import com.evlevel.za.R
import com.evlevel.za.classes.AddQueryParams
import com.evlevel.za.classes.Data
import com.evlevel.za.classes.GetContext
import com.evlevel.za.classes.NetworkMonitorUtil
import com.evlevel.za.databinding.ActivitySplashBinding
import com.evlevel.za.enums.PushType
import com.evlevel.za.models.DropDownElement
import com.evlevel.za.models.LayoutName
import com.evlevel.za.models.Pillar
import com.evlevel.za.network.ApiRepo
import com.evlevel.za.network.ApiRoute
import com.evlevel.za.objects.Preferences
import com.evlevel.za.pushService.PushHandle
import com.evlevel.za.utils.BiometricLogin
import com.evlevel.za.utils.SharedPrefs
import com.evlevel.za.utils.Utils
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.hms.aaid.HmsInstanceId
import java.util.Locale

/**
 * The activity passes itself to UpdateToLatest as the listener, so onNoUpdate is where startup
 * continues after the version check.
 */
class SplashActivity : AppCompatActivity(), UpdateToLatest.AppVersionCheckerListenerInterface {
    private lateinit var dataBind: ActivitySplashBinding
    /**
     * Holds the Data Free flag; it stays null until onCreate, and every reader goes through ?.let,
     * so a null value counts as not on Data Free.
     */
    private var dataFreePrefs: SharedPreferences? = null
    private var analytics: FirebaseAnalytics? = null
    /**
     * The default is replaced in onCreate by R.string.region_code; the update check, the language
     * and content requests and the geo comparison all read it.
     */
    private var regionCode = "ZA"

    /**
     * Counts taps on the logo in the restricted view.
     */
    private var logoTapCount = 0
    // The update check and a failed geo request can both call onNoUpdate; the start runs once.
    private var isStartRequested = false
    // Set once Data Free is opened, so that no second failure opens it again.
    private var isDataFreeStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dataBind = DataBindingUtil.setContentView(this, R.layout.activity_splash)

        dataBind.lifecycleOwner = this

        dataFreePrefs = Preferences.customPreference(this, Preferences.ON_BW_ZERO)

        // getHuaweiTokenAsync reads app_id through this static context.
        GetContext.context = this

        analytics = FirebaseAnalytics.getInstance(this)

        Data.activeColor.value = "#439539"

        // Every launch starts logged out; postValue queues the change to the main thread.
        Data.isLoggedIn.postValue(false)

        // This must run before checkNetworkConnection, because checkUpdate passes regionCode to
        // the version checker.
        regionCode = resources.getString(R.string.region_code)

        // Check for Network Connection or redirect to Data Free page
        checkNetworkConnection()

        // Secondary check using Geo Location endpoint
        requestInfo()

        // Whitelisted Domains
        getWhiteListDomains()

        // Initialized before getToken, which may ask FirebaseMessaging for a token.
        FirebaseApp.initializeApp(applicationContext)

        // Initialize push handling
        PushHandle().init(this)

        getToken()

        // Fetch the Google advertising id
        BiometricLogin().getGoogleAdIdAsync().onAwait
    }

    // Check if app is restricted in this country
    private fun requestInfo() {
        val apiRoute = ApiRoute.RequestInfo
        ApiRepo(apiRoute.baseUrl).apiCall(
            ApiRepo(apiRoute.baseUrl).apiService.requestInfo(
                apiRoute.headers
            )
        ) { success, error, networkError ->
            success?.let {
                // goToMainActivity reads this value later to decide between the main screen and
                // the restricted view.
                Data.requestInfoCountry.postValue(it.countryCode)

                if (!isFinishing || !isDestroyed) validateGeoLocation(it.countryCode)
            } ?: run {
                error?.let {
                    // An API error is treated like "no update" and starts the language chain; the
                    // isStartRequested guard stops it from running twice if the version check also
                    // calls back.
                    onNoUpdate()
                } ?: run {
                    // If there is no success, no error and no network error, nothing happens here.
                    if (networkError) {
                        // This list also accepts an empty flavor name, which
                        // checkNetworkConnection does not.
                        if (BuildConfig.FLAVOR == "ralnerelZA" ||
                            BuildConfig.FLAVOR == "ralnerelZAPep" ||
                            BuildConfig.FLAVOR == "ralnerelHuaweiZA" ||
                            BuildConfig.FLAVOR == ""
                        ) {
                            goToDataFree()
                        } else {
                            onNoNetwork()
                        }
                    }
                }
            }
        }
    }

    // Check for network connection or redirect the user to a no Network screen or Data free screen if applicable
    private fun checkNetworkConnection() {
        if (NetworkMonitorUtil(this).hasNetwork()) {
            // The flavor match ignores case; only this flavor checks the stored Data Free flag
            // before the update check.
            if (BuildConfig.FLAVOR.equals("ralnerelHuaweiZA", true)) {
                hasNetworkHasDataFreeHuawei()
            } else {
                // Other flavors read a resource flag to tell the version checker whether the
                // device build is Huawei.
                val isHuawei = resources.getBoolean(R.bool.isHuawei)
                if (isHuawei) {
                    checkUpdate(true)
                } else {
                    checkUpdate(false)
                }
            }
        } else {
            // Flavors with a Data Free page go there, others show the no network view
            if (BuildConfig.FLAVOR == "ralnerelZA" || BuildConfig.FLAVOR == "ralnerelZAPep" ||
                BuildConfig.FLAVOR == "ralnerelHuaweiZA"
            ) {
                goToDataFree()
            } else {
                onNoNetwork()
            }
        }
    }

    // Go to Data Free if the user is on it, otherwise check for updates
    private fun hasNetworkHasDataFreeHuawei() {
        // The let yields null when the prefs are missing, so comparing with true is needed and
        // treats null as false.
        if (dataFreePrefs?.let { Preferences.getOnNewDataFree(it) } == true) {
            goToDataFree()
        } else {
            checkUpdate(true)
        }
    }

    // Check if there is an update
    // If there is none, languages are loaded
    private fun checkUpdate(isHuawei: Boolean) {
        // The region argument is "ZAPEP" for the ralnerelZAPep flavor (the match ignores case);
        // otherwise it is regionCode, for example "ZA".
        UpdateToLatest().checkLatestVersion(
            this,
            if (BuildConfig.FLAVOR.equals("ralnerelZAPep", true)) {
                "ZAPEP"
            } else {
                regionCode
            },
            this,
            analytics,
            isHuawei
        )
    }

    // Redirecting to Data Free url as a webview
    private fun goToDataFree() {
        // Both requestInfo and the later API error handlers can land here; only the first call
        // opens the page.
        if (isDataFreeStarted) return
        isDataFreeStarted = true
        // The flag is saved, so on later launches onNoUpdate and hasNetworkHasDataFreeHuawei send
        // the user straight to Data Free even with a working network.
        dataFreePrefs?.let { Preferences.setOnNewDataFree(it, true) }
        val dataFreeIntent = Intent(applicationContext, DataFreeView::class.java)
        dataFreeIntent.putExtra("dataFreeUrl", AddQueryParams().addQueryParams(Data.freeUrl(), true))
        // The splash activity is not finished here, unlike in mainIntent.
        startActivity(dataFreeIntent)
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in)
    }

    // On no update
    override fun onNoUpdate() {
        // Only the first call goes past this guard, so languages are requested at most once.
        if (isStartRequested) return
        isStartRequested = true
        // Take the user to the Data Free screen if they are on Data Free
        if (dataFreePrefs?.let { Preferences.getOnNewDataFree(it) } == true) {
            goToDataFree()
        } else {
            // When there is not update run apiCall to retrieve languages
            getLanguages()
        }
    }

    // Get a list of available languages
    private fun getLanguages() {
        // Languages are requested for regionCode both in the route and as a parameter.
        val apiRoute = ApiRoute.AvailableLanguages(regionCode)
        ApiRepo(apiRoute.baseUrl).apiCall(
            ApiRepo(apiRoute.baseUrl).apiService.availableLanguages(
                apiRoute.headers,
                regionCode
            )
        ) { success, error, networkError ->
            success?.let { languagesResponseElements ->
                // The shared list is cleared first, so a second pass through this activity does
                // not repeat the entries.
                Data.languageData.clear()
                // Each response element becomes one DropDownElement, built from its language code,
                // translation and culture code in that order.
                for (languageResponseElement in languagesResponseElements) {
                    Data.languageData.add(
                        DropDownElement(
                            languageResponseElement.languageCode,
                            languageResponseElement.translation,
                            languageResponseElement.cultureCode
                        )
                    )
                }

                // When languages are retrieved load the content
                getContent()
            } ?: run {
                // No network is handled as an API error
                if (error != null || networkError) handleApiError()
            }
        }
    }

    // This call will provide properties extracted from the app menu
    private fun getContent() {
        val storedLanguage = SharedPrefs(this, SharedPrefs.LANGUAGE_SELECTOR).languageSelectedType
        // With no stored selection the id falls back to Data.currentLang. For example, a stored
        // value "X" uses the dropDownKey of the element whose dropDownValue is "X".
        val languageSelectedId = if (storedLanguage.isNullOrEmpty()) {
            Data.currentLang
        } else {
            val storedLanguageValue: String = SharedPrefs(this, SharedPrefs.LANGUAGE_SELECTOR).languageSelectedType.toString()

            // The stored selection is matched against dropDownValue. When no language matches,
            // the current language is used.
            Data.languageData.firstOrNull { it.dropDownValue == storedLanguageValue }?.dropDownKey ?: Data.currentLang
        }


        // The content request sends the region code in upper case, such as "ZA".
        val apiRoute = ApiRoute.Content(Data.userAgentPlatform)
        ApiRepo(apiRoute.baseUrl).apiCall(
            ApiRepo(apiRoute.baseUrl).apiService.content(
                apiRoute.headers,
                regionCode.uppercase(Locale.getDefault())
            )
        ) { success, error, networkError ->
            success?.let { contentResponse ->
                if (contentResponse.pillars.isNotEmpty()) {

                    // With regionCode "ZA" the flag name becomes "za_flag".
                    if (contentResponse.pillarDescription?.HasFlag == true) {
                        Data.countryFlag = regionCode.lowercase(Locale.getDefault()) + "_flag"
                    }

                    for (pillar in contentResponse.pillars) {
                        // Titles are trimmed before matching and unknown titles are skipped. Both
                        // "vuvuzela.Promotions" and "vuvuzela.Promos" write promosUrl, so the
                        // later pillar in the list wins.
                        when (pillar.menuTitleResourceString?.trim()) {
                            "vuvuzela.Messages" -> Data.inboxUrl = pillar.url.toString()
                            "vuvuzela.ManagePassword" -> Data.managePassword = pillar.url.toString()
                            "vuvuzela.DocumentUpload" -> Data.documentUpload = pillar.url.toString()
                            "Privacy Policy", "vuvuzela.PrivacyPolicy" -> Data.privacy =
                                pillar.url.toString()
                            "vuvuzela.Promotions" -> Data.promosUrl = pillar.url.toString()
                            "vuvuzela.DepositFunds" -> Data.depositUrl = pillar.url.toString()
                            "vuvuzela.MyBets" -> Data.myBetsUrl = pillar.url.toString()
                            "vuvuzela.Promos" -> Data.promosUrl = pillar.url.toString()
                        }
                    }

                    val storedLanguage = SharedPrefs(
                        this,
                        SharedPrefs.LANGUAGE_SELECTOR
                    ).languageSelectedType
                    // The culture is chosen the same way as the language id above, so both come
                    // from the same stored selection.
                    val selectedCulture = if (storedLanguage.isNullOrEmpty()) {
                        Data.cultureCode
                    } else {
                        val storedLanguageValue: String = SharedPrefs(
                            this,
                            SharedPrefs.LANGUAGE_SELECTOR
                        ).languageSelectedType.toString()

                        // Same lookup as for the language id, but this one takes dropDownCulture.
                        // With no match the current culture stays.
                        Data.languageData.firstOrNull { it.dropDownValue == storedLanguageValue }?.dropDownCulture ?: Data.cultureCode
                    }

                    // These shared values are written only when the response has pillars; an empty
                    // list leaves them unchanged and goes to handleApiError.
                    Data.cultureCode = selectedCulture
                    Data.languageId = languageSelectedId
                    Data.allNavData = contentResponse

                    // The resolved language id is lower-cased and passed as the culture for the
                    // translation route.
                    getTranslations(languageSelectedId.lowercase(Locale.getDefault()))
                } else {
                    handleApiError()
                }
            } ?: run {
                // No network is handled as an API error
                if (error != null || networkError) handleApiError()
            }
        }
    }



    // Call for app translations
    private fun getTranslations(culture: String) {
        // Both the route and its queryString come from the culture given by getContent.
        val apiRoute = ApiRoute.Translate(culture)
        ApiRepo(apiRoute.baseUrl).apiCall(
            ApiRepo(apiRoute.baseUrl).apiService.getTranslations(
                apiRoute.headers,
                apiRoute.queryString
            )
        ) { success, error, networkError ->
            success?.let { translateResponse ->
                for (translateResource in translateResponse.resourceStringInfo) {
                    // For each translation key, every pillar whose menuTitleResourceString equals
                    // that key gets its codeName replaced. Empty or null text keeps the existing
                    // name. This step depends on getContent having set allNavData first.
                    for (i in Data.allNavData?.pillars!!.indices) {
                        if (Data.allNavData!!.pillars[i].menuTitleResourceString.toString() == translateResource.key) {
                            if (!translateResource.text.isNullOrEmpty()) {
                                Data.allNavData!!.pillars[i].codeName = translateResource.text.toString()
                            }
                        }
                    }
                }

                // Pillars are split by layoutName: Left goes to the vertical navigation and Top to
                // the top navigation; pillars with any other layout appear in neither.
                Data.verticalNavData.value = (Data.allNavData?.pillars?.filter { it.layoutName == LayoutName.Left } as ArrayList<Pillar>)
                Data.topNavData.value = (Data.allNavData?.pillars?.filter { it.layoutName == LayoutName.Top } as ArrayList<Pillar>)

                goToMainActivity()
            } ?: run {
                // No network is handled as an API error
                if (error != null || networkError) handleApiError()
            }



        }
    }

    // Open the main screen, or show the restricted view when the country does not match
    private fun goToMainActivity() {
        // If the geo response has not arrived yet or is empty, the country check is skipped and
        // the main screen opens.
        if (Data.requestInfoCountry.value != null && Data.requestInfoCountry.value?.isNotEmpty() == true) {
            if (validateGeoLocation(Data.requestInfoCountry.value)) {
                mainIntent()
            } else {
                // The no-network layout is reused for the restricted message: the texts are
                // replaced, Submit is hidden and the Exit button is restyled.
                dataBind.splashNetwork.networkContainerFail.visibility = View.VISIBLE

                val networkFail = dataBind.splashNetwork

                networkFail.networkFailTitle.text = getString(R.string.sorry)
                networkFail.networkFailDescription.text = getString(R.string.restricted_title)
                networkFail.networkFailSubDescription.text = getString(R.string.restricted_ip)
                networkFail.networkFailInputTitle.text = getString(R.string.restricted_support)

                networkFail.networkFailSubmit.visibility = View.GONE

                // The Exit text turns white, and its background state drawable is recoloured to
                // the same green as activeColor.
                networkFail.networkFailExit.setTextColor(Color.parseColor("#ffffff"))
                Utils.changeSolidOrStroke(
                    networkFail.networkFailExit.background as StateListDrawable,
                    "#439539",
                    false
                )

                networkFail.networkFailLogo.setOnClickListener {
                    // The count starts at 0 and each tap adds one until it reaches 10, so the
                    // eleventh tap opens the main screen with bypassRestriction set.
                    if (logoTapCount == 10) {
                        mainIntent(true)
                    } else {
                        logoTapCount += 1
                    }
                }
            }
        } else {
            mainIntent()
        }
    }

    /**
     * bypassRestriction is false by default and true only from the restricted view's logo taps.
     */
    private fun mainIntent(bypassRestriction: Boolean = false) {
        val mainIntent = Intent(applicationContext, MainActivity::class.java)
        mainIntent.putExtra("bypassRestriction", bypassRestriction)
        // The extras and data URI that started the splash are copied, so MainActivity receives
        // them unchanged.
        mainIntent.putExtras(intent)
        mainIntent.data = intent.data

        startActivity(mainIntent)
        // Finishing the splash keeps it out of the back stack.
        finish()
    }

    // Show Data Free or the maintenance view
    private fun handleApiError() {
        // Flavors with a Data Free page go there; the others show the maintenance view.
        if (BuildConfig.FLAVOR.equals("ralnerelZA", true)
            || BuildConfig.FLAVOR.equals("ralnerelHuaweiZA", true)
            || BuildConfig.FLAVOR.equals("ralnerelZAPep", true)
        ) {
            goToDataFree()
        } else {
            // The maintenance key is fetched before the view is shown, using the cleaned base URL.
            MainViewModel().fetchMaintenanceKey(Data.baseUrlClean())
            dataBind.splashMaintenance.mainMaintenanceView.visibility = View.VISIBLE

            val maintenance = dataBind.splashMaintenance
            maintenance.maintenanceSubmit.setOnClickListener {
                val enteredMobile = maintenance.maintenanceMobileText.text.toString()
                // Only one leading zero is removed. For example, "0123" becomes "123", which is
                // then appended to the text of the code field.
                val mobile = if (enteredMobile.startsWith("0")) enteredMobile.removePrefix("0")
                else enteredMobile
                MainViewModel().maintenanceAdd(
                    Data.baseUrlClean(),
                    maintenance.maintenanceCode.text.toString() + mobile,
                    "",
                    maintenance.maintenanceLoader.mainLoader
                )

                // After each submit the mobile field is emptied and loses focus.
                maintenance.maintenanceMobileText.text?.clear()
                maintenance.maintenanceMobileText.clearFocus()
            }
        }
    }

    // This function will display the no network view
    private fun onNoNetwork() {
        dataBind.splashNetwork.networkContainerFail.visibility = View.VISIBLE

        // The retry restarts this activity with its original intent, with no transition
        // animations, but only if a network is now available; otherwise the tap does nothing.
        dataBind.splashNetwork.networkFailSubmit.setOnClickListener {
            dataBind.splashNetwork.networkFailSubmit.visibility = View.VISIBLE
            if (NetworkMonitorUtil(this).hasNetwork()) {
                finish()
                overridePendingTransition(0, 0)
                startActivity(intent)
                overridePendingTransition(0, 0)
            }
        }

        dataBind.splashNetwork.networkFailExit.setOnClickListener {
            // Closes this activity and the ones below it in the same task.
            finishAffinity()
        }
    }

    // Validate Geo Location
    private fun validateGeoLocation(responseRegionCode: String?): Boolean {
        // Any flavor whose name contains "ralnerelHuawei" (ignoring case) always passes. Otherwise
        // the response must be non-null and equal regionCode ignoring case, so "za" matches "ZA".
        return (
            BuildConfig.FLAVOR.contains("ralnerelHuawei", true) ||
            responseRegionCode != null && responseRegionCode.equals(
                regionCode,
                true
            )
        )
    }

    // Get push token
    private fun getToken() {
        // Ask push token
        when (Data.pushServiceTypeEnabled) {
            (PushType.FIREBASE_MESSAGING_SERVICE) -> {
                // Other push types request no token.
                getFirebaseToken()
            }
            (PushType.HMS_MESSAGING_SERVICE) -> {
                getHuaweiTokenAsync()
            }
            else -> Unit
        }
    }

    // This call will allow to retrieve Push Token from server
    private fun getFirebaseToken() {
        // The request completes asynchronously; on failure Data.fbId keeps its previous value.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Data.fbId = task.result
            }
        }
    }

    // Retrieve Huawei token
    private fun getHuaweiTokenAsync() {
        // The token request runs on a separate thread; any exception is only printed, and
        // Data.fbId stays unchanged.
        object : Thread() {
            override fun run() {
                try {
                    val appId = GetContext.context!!.getString(R.string.app_id)
                    val pushToken = HmsInstanceId.getInstance(this@SplashActivity).getToken(appId, "HCM")
                    Data.fbId = pushToken
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.start()
    }

    // This call will get the domains that are whitelisted
    private fun getWhiteListDomains() {
        val apiRoute = ApiRoute.WhitelistDomains

        ApiRepo(apiRoute.baseUrl).apiCall(
            ApiRepo(apiRoute.baseUrl).apiService.getWhitelistDomains(
                apiRoute.headers
            )
        ) { success, error, networkError ->
            success?.let {
                // The list is copied into a new ArrayList; errors and network failures are
                // ignored, so the whitelist keeps any earlier value.
                Data.whitelistedDomains = ArrayList(it.whitelist)
            }
        }
    }
}
