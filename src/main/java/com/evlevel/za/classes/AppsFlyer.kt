/*
 * Initializes the AppsFlyer SDK and logs an "af_first_launch" event when the conversion data
 * reports a first launch. init captures a timestamp once, builds a conversion listener that closes
 * over it, then initializes and starts the SDK with GetContext.context, which must be non-null by
 * then or the !! throws. sendEvent copies the conversion entries into the instance-level
 * eventValues map, adds the app version and that timestamp, and logs the event. Because
 * eventValues is a field, keys from earlier events of the same instance stay in later ones.
 */
package com.evlevel.za.classes

import android.os.Build
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.evlevel.za.BuildConfig
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

class AppsFlyer {
    private val eventValues: HashMap<String, Any> = HashMap()

    fun init() {
        val appsFlyer: AppsFlyerLib = AppsFlyerLib.getInstance()
        // A zero minimum means no waiting interval is required between sessions the SDK counts.
        appsFlyer.setMinTimeBetweenSessions(0)

        // current timestamp in yyyy-MM-dd HH:mm:ss format, UTC on API 26+, device timezone below
        val currentTime: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            formatter.withZone(ZoneOffset.UTC).format(Instant.now())
        } else {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            sdf.format(Date())
        }

        val listener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                // Keys match case-insensitively by substring, and the value must print exactly as
                // "true", so a Boolean true or the string "true" both pass; a null map yields
                // null, which fails the == true check below.
                val isFirstLaunch = conversionData?.entries?.any {
                    it.key.contains("is_first_launch", true) && it.value.toString() == "true"
                }

                if (conversionData != null && isFirstLaunch == true) {
                    sendEvent(conversionData,currentTime,"af_first_launch")
                }
            }
            override fun onConversionDataFail(errorMessage: String?) {

            }
            override fun onAppOpenAttribution(conversionData: MutableMap<String, String>?) {

            }
            override fun onAttributionFailure(errorMessage: String?) {

            }
        }

        appsFlyer
            .init("YOUR_APPSFLYER_DEV_KEY", listener, GetContext.context!!)
            .start(GetContext.context!!)
    }

    private fun sendEvent(data: MutableMap<String, Any>, currentTime:String, eventName:String){
        for ((key, value) in data) {
            // Values are stored as strings, and a repeated key overwrites the earlier value.
            eventValues[key] = value.toString()
        }
        eventValues["af_app_version"] = BuildConfig.VERSION_NAME
        // This is the time captured in init, not the time the event is sent.
        eventValues["af_date_a"] = currentTime

        AppsFlyerLib.getInstance().logEvent(GetContext.context, eventName, eventValues)
    }
}
