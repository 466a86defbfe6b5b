/*
 * Chooses between Firebase and Huawei push, stores registration tokens and turns incoming pushes
 * into an in-app dialog. init must run first, because it records the chosen service in
 * Data.pushServiceTypeEnabled. Both messaging services and the turn-on and turn-off methods branch
 * on that value. handlePushMessage pulls the link, read link, image and optional localized content
 * from the data payload. It then passes them to handleDataMessage, which shows the dialog.
 */
package com.evlevel.za.pushService

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.Log

import com.evlevel.za.R
import com.evlevel.za.classes.Data
import com.evlevel.za.classes.GetContext
import com.evlevel.za.enums.PushType
import com.evlevel.za.models.MyRemoteMessage
import com.evlevel.za.models.PushNotification
import com.evlevel.za.models.SegmentedPushResponse
import com.evlevel.za.objects.Config
import com.evlevel.za.objects.Preferences
import com.evlevel.za.utils.NotificationUtils
import com.evlevel.za.utils.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.huawei.hms.push.HmsMessaging

class PushHandle {

    private var firstOpenPrefs: SharedPreferences? = null

    fun init(context: Context) {
        firstOpenPrefs =
            Preferences.customPreference(context, "first_open")
        // The analytics event is sent only while the first-open flag is still set.
        // logAppOpenInitiatedEvent clears that flag once the event is logged.
        if (firstOpenPrefs?.let { Preferences.isFirstOpen(it) }!!) {
            logAppOpenInitiatedEvent(context)
        }
        // Firebase is chosen whenever Google Play services are available, whether or not Huawei
        // services are, so the first two branches do the same thing. Each branch turns off
        // auto-init for the SDK it does not use.
        if (Utils().isGooglePlayServicesAvailable(context)
            && Utils().isHuaweiMobileServicesAvailable(context)
        ) {
            HmsMessaging.getInstance(context).isAutoInitEnabled = false
            FirebaseMessaging.getInstance().isAutoInitEnabled = true
            Data.pushServiceTypeEnabled = PushType.FIREBASE_MESSAGING_SERVICE
        } else if (Utils().isGooglePlayServicesAvailable(context)
            && !Utils().isHuaweiMobileServicesAvailable(context)
        ) {
            HmsMessaging.getInstance(context).isAutoInitEnabled = false
            FirebaseMessaging.getInstance().isAutoInitEnabled = true
            Data.pushServiceTypeEnabled = PushType.FIREBASE_MESSAGING_SERVICE
        } else if (!Utils().isGooglePlayServicesAvailable(context)
            && Utils().isHuaweiMobileServicesAvailable(context)
        ) {
            // Huawei is chosen only when Play services are missing and Huawei services are
            // present. With neither available, no branch runs and Data.pushServiceTypeEnabled
            // keeps its earlier value.
            FirebaseMessaging.getInstance().isAutoInitEnabled = false
            HmsMessaging.getInstance(context).isAutoInitEnabled = true
            Data.pushServiceTypeEnabled = PushType.HMS_MESSAGING_SERVICE
            //automatically subscribe to Ralnerel_Promos push
            HmsMessaging.getInstance(context).subscribe("Ralnerel_Promos")
        }
    }

    /**
     * Writes the token under the key regId in the Config.SHARED_PREF file. Nothing is written when
     * there is no context or the token is empty. apply() saves to disk asynchronously.
     */
    fun storeRegIdInPref(token: String) {
        if (GetContext.context != null && token.isNotEmpty() && GetContext.context!!.getSharedPreferences(
                Config.SHARED_PREF,
                Context.MODE_PRIVATE
            ) != null
        ) {
            val pref = GetContext.context!!.getSharedPreferences(
                Config.SHARED_PREF,
                Context.MODE_PRIVATE
            )
            val editor = pref.edit()
            editor.putString("regId", token)
            editor.apply()
        }
    }

    /**
     * Messages without a notification part are ignored. With an empty data payload, the link, read
     * link and image stay empty strings and segmentedPush stays null. Any exception is printed and
     * the message is dropped.
     */
    fun handlePushMessage(remoteMessage: MyRemoteMessage) {
        try {

            remoteMessage.notification?.let {
                var url = ""
                var pushReadUrl = ""
                var imageUrl = ""
                var segmentedPush: SegmentedPushResponse? = null

                if (remoteMessage.data.isNotEmpty()) {
                    Log.d("RemoteDataMessage", "${remoteMessage.data}")
                    val mapData = remoteMessage.data
                    val prettyMap = hashMapOf<String, String>()

                    // Localized content is parsed only when a messageLanguage key is present. If
                    // parsing fails, segmentedPush stays null.
                    if (remoteMessage.data.containsKey("messageLanguage")) {
                        try {
                            for (item in remoteMessage.data) {
                                val key = item.key
                                val value = item.value
                                // Keys and values are wrapped in double quotes, except values
                                // starting with [, which stay raw so they read as arrays. For
                                // example, lang=en and items=[1] become "lang"="en" and
                                // "items"=[1].
                                prettyMap["\"$key\""] =
                                    if (value.startsWith("[")) value else value.replace(
                                        value,
                                        "\"$value\""
                                    )
                            }
                            // HashMap.toString gives {k=v, ...}. Gson's lenient reading accepts =
                            // between name and value, so the string parses as a JSON object.
                            segmentedPush = Gson().fromJson(
                                prettyMap.toString(),
                                SegmentedPushResponse::class.java
                            )
                        } catch (_: Exception) {
                        }
                    }

                    url = mapData["url"] ?: ""
                    pushReadUrl = mapData["pushreadurl"] ?: ""
                    imageUrl = mapData["image"] ?: ""
                    // When the link contains the ralnerel_hard_url text, only the part after
                    // ralnerel_website_clean is kept. If that marker is absent, substringAfter
                    // returns the whole link. If there is no context, the link is left unchanged.
                    try {
                        if (url.contains(
                                GetContext.context!!.getString(R.string.ralnerel_hard_url)
                            )
                        ) url = url.substringAfter(
                            GetContext.context!!.getString(R.string.ralnerel_website_clean)
                        )
                    } catch (_: Exception) {
                    }
                }

                handleDataMessage(it, url, pushReadUrl, imageUrl, segmentedPush)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Shows the in-app push dialog while the app is in the foreground.
     * @param notificationMessage push notification holding title, body and image
     * @param url target url of the push
     * @param pushReadUrl url used to mark the push as read
     * @param carmaImageUrl image from the data payload, used when the notification has none
     * @param segmentedPush localized push content, if any
     */
    private fun handleDataMessage(
        notificationMessage: PushNotification,
        url: String?,
        pushReadUrl: String?,
        carmaImageUrl: String?,
        segmentedPush: SegmentedPushResponse?
    ) {
        try {
            val contentTitle: String? = notificationMessage.title
            val messageBody: String? = notificationMessage.body
            // The notification's own image is used first. The data payload image is used only when
            // the notification has none, and an empty one becomes null.
            val imageUrl: String? = notificationMessage.imageUrl?.toString()
                ?: if (carmaImageUrl.isNullOrEmpty()) null else carmaImageUrl

            // With no context this throws and is caught below, so the push is dropped.
            if (!NotificationUtils.isAppIsInBackground(GetContext.context!!)) {
                //show the dialog only while the app is in the foreground
                NotificationUtils().inAppPushNotificationDialog(
                    contentTitle,
                    messageBody,
                    imageUrl,
                    url,
                    pushReadUrl,
                    segmentedPush
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs one event with the device model, the manufacturer and which push services exist. The
     * first-open flag is cleared only after logEvent returns, and it is set back to true on any
     * exception so the next init tries again.
     */
    private fun logAppOpenInitiatedEvent(context: Context) {
        try {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val deviceName = Build.MODEL
            val deviceManufacturer = Build.MANUFACTURER
            val bundle = Bundle().apply {
                putString("DeviceName", deviceName)
                putString("DeviceMan", deviceManufacturer)
                putString(
                    "HasGooglePlayService",
                    Utils().getNormalTextForm(Utils().isGooglePlayServicesAvailable(context))
                )
                putString(
                    "HasHuaweiService",
                    Utils().getNormalTextForm(Utils().isHuaweiMobileServicesAvailable(context))
                )
            }
            mFirebaseAnalytics.logEvent("appOpenInitiatedEvent", bundle)
            firstOpenPrefs?.let { Preferences.setFirstOpen(it, false) }
        } catch (e: Exception) {
            firstOpenPrefs?.let { Preferences.setFirstOpen(it, true) }
            e.printStackTrace()
        }
    }

    /**
     * Acts on whichever service init selected: it turns Huawei push off or deletes the Firebase
     * token. With no service selected, it does nothing.
     */
    fun turnOffHmsPush(context: Context) {
        when (Data.pushServiceTypeEnabled) {
            PushType.HMS_MESSAGING_SERVICE -> {
                HmsMessaging.getInstance(context).turnOffPush()
            }
            PushType.FIREBASE_MESSAGING_SERVICE -> {
                FirebaseMessaging.getInstance().deleteToken()
            }
            else -> {}
        }
    }

    fun turnOnHmsPush(context: Context) {
        when (Data.pushServiceTypeEnabled) {
            PushType.HMS_MESSAGING_SERVICE -> {
                HmsMessaging.getInstance(context).turnOnPush()
            }
            PushType.FIREBASE_MESSAGING_SERVICE -> {
                // Reading token starts a token request, which yields a new token after
                // turnOffHmsPush has deleted the old one. The returned Task is discarded.
                FirebaseMessaging.getInstance().token
            }
            else -> {}
        }
    }

    companion object {
        private val TAG = PushHandle::class.java.simpleName
    }

}
