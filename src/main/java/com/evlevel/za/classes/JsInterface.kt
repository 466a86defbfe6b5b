/*
 * Turns JSON messages posted by web page script through the WebView bridge into app actions. It
 * forwards bet slip counts, balances, maintenance and FICA flags through the PostMessage callback,
 * updates the shared inbox badge and login state, and opens the login dialog. A login not yet
 * recorded in shared preferences subscribes to push topics and sends an AppsFlyer login event,
 * which in turn posts a marketing session; one build flavor also calls symplifyAsync. Saving the
 * login state keeps these steps to one run per change from logged out to logged in.
 */
package com.evlevel.za.classes

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.appsflyer.AppsFlyerLib
import com.evlevel.za.BuildConfig
import com.evlevel.za.R
import com.evlevel.za.models.BalanceResponse
import com.evlevel.za.network.ApiRepo
import com.evlevel.za.network.ApiRoute
import com.evlevel.za.pushService.PushMessagingTopics
import com.evlevel.za.ui.views.activities.MainActivity
import com.evlevel.za.ui.views.home.HomeFragment
import com.evlevel.za.ui.views.home.UrlType
import com.evlevel.za.ui.views.login.LoginDialog
import com.google.gson.Gson
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * activity is needed only by the "login" message, and userAgent is sent only with the marketing
 * session.
 */
class JsInterface(
    private val activity: FragmentActivity? = null,
    context: Context? = null,
    private val userAgent: String
) : HomeFragment.SportsBookListener {
    /**
     * The same string is both the preferences file name and the key inside it, and the stored
     * value is either "true" or "false".
     */
    internal val IS_LOGGED_IN = "false"
    /**
     * GetContext.context is read with !!, so construction throws if it is null.
     */
    internal val sharedPrefs: SharedPreferences =
        GetContext.context!!.getSharedPreferences(IS_LOGGED_IN, Context.MODE_PRIVATE)
    internal var postMessage: PostMessage? = null

    init {
        // A hard cast, so construction throws if context is null or does not implement
        // PostMessage.
        postMessage = context as PostMessage
    }

    /**
     * Called from JavaScript on a WebView background thread, so the branches below that touch
     * views or login LiveData switch to Dispatchers.Main first.
     */
    @JavascriptInterface
    fun postData(data: String) {
        Log.d("TestNeNow", data)

        // JSONObject throws JSONException when the payload is not a JSON object, and nothing here
        // catches it.
        val messageJson = JSONObject(data)

        // A substring test on the whole serialized object, so "message" anywhere, even inside a
        // value, selects this branch; the later branches are tried only when it is absent.
        if (messageJson.toString().contains("message")) {

            // Values match exactly and case-sensitively, so "Login" and "login" are separate
            // messages, and unknown values do nothing.
            when (messageJson.get("message")) {
                "BetslipCount" -> {
                    val dataJson = messageJson.getJSONObject("data")
                    // The count is sent as text, so a JSON 3 arrives as "3".
                    postMessage?.postMessage(
                        postMessageType = PostMessageTypes.BetSlipCount,
                        postMessageData = dataJson.get("Count").toString()
                    )
                }

                "Balance" -> {
                    // Gson parses the full original payload, not just its data object.
                    val balanceResponse: BalanceResponse =
                        Gson().fromJson(data, BalanceResponse::class.java)
                    // A missing bonus balance becomes 0.0, so receivers always get a number.
                    if (balanceResponse.data.bonusBalance == null) {
                        balanceResponse.data.bonusBalance = 0.0
                    }
                    postMessage?.postMessage(
                        postMessageType = PostMessageTypes.UpdateBalance,
                        postMessageData = balanceResponse
                    )
                }

                "InboxCount" -> {
                    val dataJson = messageJson.getJSONObject("data")
                    // parseInt throws on non-integer text; for example, "2" shows the badge with
                    // 2, while "0" or a negative hides it.
                    val showNotifCount =
                        Integer.parseInt(dataJson.get("inboxCount").toString()) > 0

                    if (showNotifCount) {
                        GlobalScope.launch(Dispatchers.Main) {
                            MainActivity.inboxCount?.visibility = View.VISIBLE
                            if (dataJson.get("inboxCount").toString().length > 0) {
                                MainActivity.inboxCount?.text =
                                    dataJson.get("inboxCount").toString()
                            }
                        }
                    } else {
                        GlobalScope.launch(Dispatchers.Main) {
                            MainActivity.inboxCount?.visibility = View.GONE
                        }
                    }
                }

                "Login" -> {
                    GlobalScope.launch(Dispatchers.Main) {
                        val dataJson = messageJson.getJSONObject("data")
                        // The cast throws ClassCastException if login arrives as a string such as
                        // "true" instead of a JSON boolean.
                        val loggedIn = dataJson.get("login") as Boolean

                        if (loggedIn) {
                            Data.playerId = dataJson.get("PlayerId").toString()
                            Data.isLoggedIn.value = true
                            // Setting the current value again notifies observers, so navigation
                            // data reacts to the new login state.
                            Data.verticalNavData.setValue(Data.verticalNavData.value)
                            // Any exception here is swallowed, so a failing side effect still lets
                            // the "true" flag be saved below.
                            try{
                            // True only when the stored value equals "false", ignoring case, or
                            // nothing has been stored yet; the flag saved at 127 skips this block
                            // on later Login messages until a logged-out message resets it.
                            if (!sharedPrefs.getString(IS_LOGGED_IN, "false").isNullOrBlank()
                                && sharedPrefs.getString(IS_LOGGED_IN, "false")
                                    .toString().equals("false", true)
                            ) {
                                // login not yet recorded in preferences
                                if (BuildConfig.FLAVOR.equals("ralnerelZA", true)) symplifyAsync(
                                    dataJson.get("PlayerId").toString(),
                                )
                                PushMessagingTopics().subscribeToPushTopic()
                                appsFlyerEvent(dataJson.get("PlayerId").toString())
                            }}
                            catch (e:Exception){}

                            // apply() saves the flag in the background.
                            val editor = sharedPrefs.edit()
                            editor.putString(IS_LOGGED_IN, "true")
                            editor.apply()
                        } else {
                            Data.isLoggedIn.value = false
                            Data.verticalNavData.setValue(Data.verticalNavData.value)
                            // On logout a zero balance is posted, which clears the shown amounts.
                            postMessage?.postMessage(
                                postMessageType = PostMessageTypes.UpdateBalance,
                                postMessageData =
                                BalanceResponse(
                                    "Balance",
                                    com.evlevel.za.models.Data(0.0, 0.0, 0.0)
                                )
                            )
                            val editor = sharedPrefs.edit()
                            editor.putString(IS_LOGGED_IN, "false")
                            editor.apply()
                        }
                    }
                }

                "login" -> {
                    // isLoginVisible is shared by all instances and stops a second dialog from
                    // opening, but nothing in this class sets it back to false; activity!! throws
                    // if the instance was built without an activity.
                    if (Data.isLoggedIn.value != true && !isLoginVisible) {
                        val dialog = LoginDialog.newInstance("")
                        dialog.show(activity!!.supportFragmentManager, "LoginDialog")
                        isLoginVisible = true
                    }
                }

                "Register" -> {
                    GlobalScope.launch(Dispatchers.Main) {
                        val dataJson = messageJson.getJSONObject("data")
                        // Register only sets login state from Success and skips the preference and
                        // analytics steps of Login.
                        Data.isLoggedIn.value = dataJson.get("Success") as Boolean
                    }
                }
            }
        } else if (messageJson.toString().contains("maintenance")) {
            // == true matches only a JSON boolean, so a string "true" matches neither branch and
            // nothing is posted.
            if (messageJson.get("maintenance") == true) {
                postMessage?.postMessage(PostMessageTypes.ShowMaintenance, true)
            } else if (messageJson.get("maintenance") == false) {
                postMessage?.postMessage(PostMessageTypes.ShowMaintenance, false)
            }
        } else if(messageJson.toString().contains("hasFica",true)){
            if (messageJson.get("hasFica") == true) {
                // The posted value is the inverse of hasFica: true sends false, and any other
                // value, including false, sends true.
                postMessage?.postMessage(PostMessageTypes.HasFica, false)
            } else {
                postMessage?.postMessage(PostMessageTypes.HasFica, true)
            }
        }else if (messageJson.toString().contains("launch")){
            // Only "liveChat" is handled, through this class's sportsBookListener override.
            if (messageJson.get("launch") == "liveChat") {
                sportsBookListener(
                    urlType = UrlType.LaunchChat,
                    urlRoute = ""
                )
            }
        }
    }

    /**
     * The customer user id is set before the event is logged. The time is formatted in UTC as
     * yyyy-MM-dd HH:mm:ss, using java.time on API 26 and later and SimpleDateFormat below that,
     * and the same text becomes the marketing session's conversion date.
     */
    internal fun appsFlyerEvent(accountId: String) {
        AppsFlyerLib.getInstance().setCustomerUserId(accountId)
        var formattedTime = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatter = DateTimeFormatter
                .ofPattern("yyyy-MM-dd HH:mm:ss")
                .withZone(ZoneOffset.UTC)
            formattedTime = formatter.format(Instant.now())
        } else {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date = Date()
            formattedTime = dateFormat.format(date)
        }
        val eventValue: MutableMap<String, Any> = HashMap()
        eventValue["af_customer_user_id"] = accountId
        eventValue["af_date_a"] = formattedTime
        AppsFlyerLib.getInstance().logEvent(GetContext.context, "af_login", eventValue)
        addMarketingSession(accountId, formattedTime)
    }

    /**
     * The player id goes in as the phone number, and the callback ignores the response, errors and
     * no-network cases.
     */
    private fun addMarketingSession(accountId: String, loginTime: String) {
        // 5 for Huawei builds, 4 otherwise
        val platformId =
            if (BuildConfig.FLAVOR.contains(
                    "Huawei",
                    true
                )
            ) 5 else 4
        // If the context is null, the region id falls back to 0.
        val regionId: Int = GetContext.context?.resources?.getInteger(R.integer.regionId) ?: 0
        val phoneNumber: String = accountId
        val promotionCode: String = Data.bannerTag
        val urlReferralParams: String = Data.queryString
        val googleAdvertisingId: String = ""
        val countryCode = GetContext.context?.resources?.getString(R.string.region_code) ?: "Unknown"
        val osFullName = getOsName()
        val browserFullName = getBrowserName()
        val browserVersion = getBrowserVersion()
        // A new random UUID is made on each call, so every login reports a different instance id.
        val browserInstanceId: String = UUID.randomUUID().toString()
        // This throws if GetContext.context is null.
        val channelId: String = AppsFlyerLib.getInstance().getAppsFlyerUID(GetContext.context!!).toString()
        val conversionDate: String = loginTime
        val userAgent: String = this.userAgent
        val isRegistrationVerification = false
        val marketingSession: ApiRoute = ApiRoute.AddMarketingSession(
            platformId,
            regionId,
            phoneNumber,
            isRegistrationVerification,
            promotionCode,
            urlReferralParams,
            googleAdvertisingId,
            countryCode,
            userAgent,
            isMobile = true,
            isBot = false,
            osFullName,
            browserFullName,
            browserVersion,
            browserInstanceId,
            channelId,
            conversionDate
        )
        // Two ApiRepo instances with the same base URL are made: one builds the service call and
        // the other runs it; body!! throws if the route has no body.
        ApiRepo(marketingSession.baseUrl).apiCall(
            ApiRepo(marketingSession.baseUrl).apiService.addMarketingSession(
                marketingSession.headers,
                marketingSession.body!!
            )
        ) { responseBody, errorResponse, noNetwork ->

        }
    }

    /**
     * The result is the platform name plus the release string, for example "Android 13".
     */
    private fun getOsName(): String {
        return if (BuildConfig.FLAVOR.contains("Huawei", true))
            "Huawei" + " " + Build.VERSION.RELEASE
        else "Android" + " " + Build.VERSION.RELEASE
    }

    /**
     * The last segment of "com.google.android.webview" is "webview", which is capitalized to
     * "Webview"; if that package is missing, the result is "Unknown".
     */
    private fun getBrowserName(): String {
        return try {
            val packageInfo =
                GetContext.context!!.packageManager.getPackageInfo("com.google.android.webview", 0)
            val rawName = packageInfo.packageName.substringAfterLast(".")
            rawName.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            "Unknown"
        }
    }

    private fun getBrowserVersion(): String {
        return try {
            val packageInfo =
                GetContext.context!!.packageManager.getPackageInfo("com.google.android.webview", 0)
            // A null versionName becomes the text "null".
            packageInfo.versionName.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            "Unknown"
        }
    }

    /**
     * The work runs on the IO dispatcher, and the caller never awaits the Deferred, so any
     * exception stays inside it and never reaches postData.
     */
    internal fun symplifyAsync(playerData: String): Deferred<Unit> = GlobalScope.async(Dispatchers.IO) {
        val fbId = Data.fbId
        val osVersion = Build.VERSION.RELEASE
        val deviceModel = Build.MODEL
        val oemId = Build.MANUFACTURER
        val regionIsoCode = "ZA"
        val deviceInfo = listOf(
            ApiRoute.DeviceInfo(
                fbId, "com.evlevel.za",
                osVersion, deviceModel, oemId, regionIsoCode
            )
        )
        val brandId = "53001"
        val userDetails = playerData
        val symplify = ApiRoute.Symplify(brandId, userDetails, deviceInfo)

        ApiRepo(symplify.baseUrl).apiCall(
            ApiRepo(symplify.baseUrl).apiService.putSymplify(
                symplify.headers,
                symplify.body!!
            )
        ) { responseBody, errorResponse, noNetwork ->
        }
    }

    /**
     * Both overrides only delegate to the interface's default implementations.
     */
    override fun launchGame(launch: Boolean) {
        super.launchGame(launch)
    }

    override fun sportsBookListener(urlType: UrlType, urlRoute: String?) {
        super.sportsBookListener(urlType, urlRoute)
    }

    /**
     * The flag lives in the companion, so all JsInterface instances share it.
     */
    companion object {
        var isLoginVisible = false
    }
}
