/*
 * Logs Firebase Analytics events that carry the device's advertising ID, running the lookup on the
 * IO dispatcher because that call blocks. The caller picks one of three event types. Login and
 * app-open events log the player ID, the advertising ID and a timestamp on every call. The
 * first-open event is logged only when a shared-preferences flag shows no earlier call. Both
 * methods read GetContext.context, so a GetContext must have been created with an activity first.
 */
package com.evlevel.za.classes

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.IOException
import java.sql.Timestamp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class FetchGaid {

    enum class EventType {EVENT_LOGIN, EVENT_APP_OPEN, EVENT_FIRST_OPEN}

    /**
     * Returns a Deferred that callers may await or ignore; the coroutine runs in GlobalScope, so
     * it is not cancelled with any activity. Any failed ID lookup leaves id null, and that null is
     * stored as the bundle value.
     */
    fun googleAdIdAsync(eventType: EventType, playerId: String? = null, bannerTagUrl: String? = null): Deferred<Unit> = GlobalScope.async(Dispatchers.IO){

        val params = Bundle()
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(GetContext.context as FragmentActivity)
        var adInfo: AdvertisingIdClient.Info? = null

        // Missing Play Services, repairable Play Services errors and I/O errors are printed and
        // leave adInfo null, so the event is still logged.
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(GetContext.context as Context)
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val id: String? = try {
            adInfo?.id
        } catch (e: NullPointerException) {
            e.printStackTrace()
            null
        }

        var bannerTag: String? = null

        when(eventType){
            EventType.EVENT_LOGIN -> {
                params.putString("PlayerID", playerId)
                params.putString("GoogleAdId", id)
                // Timestamp.toString formats the current time in JDBC escape format, using the
                // device's default time zone.
                val date = Timestamp(System.currentTimeMillis())
                params.putString("eventTimeStamp", date.toString())
                mFirebaseAnalytics.logEvent("loginSuccessEvent", params)
            }
            EventType.EVENT_APP_OPEN -> {
                params.putString("PlayerID", playerId)
                params.putString("GoogleAdId", id)
                val date = Timestamp(System.currentTimeMillis())
                params.putString("eventTimeStamp", date.toString())
                mFirebaseAnalytics.logEvent("appOpenEvent", params)
            }
            EventType.EVENT_FIRST_OPEN ->{
                // isAlreadyInstalled() returns false only on its first call after install, so this
                // event is logged on that first call only.
                if(!isAlreadyInstalled()) {
                    // For example, "x?btag=abc&y=1" gives "abc". If "btag=" is absent,
                    // substringAfter returns the whole string. If bannerTagUrl is null, the result is
                    // null.
                    bannerTag = bannerTagUrl?.substringAfter("btag=")?.substringBefore("&")
                    params.putString("firebaseId", id)
                    params.putString("originalBannerTag", bannerTag)
                    params.putString("PlayerID", playerId)
                    mFirebaseAnalytics.logEvent("firstOpenEvent", params)
                }
            }
        }
    }

    /**
     * Reads "app_already_installed" from the "test" preferences, where a missing key defaults to
     * "false". On that first read the flag is written as "true" through apply() and false is
     * returned. Every later call returns true.
     */
    internal fun isAlreadyInstalled(): Boolean{
        val context = GetContext.context!!
        val PREFS_NAME = "test"
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val installedFlag = prefs.getString("app_already_installed", "false")
        var response: Boolean

        if(installedFlag == "true")
        {
            Log.d("AppInstalled", "True")
            response = true
        }

        else
        {
            val editor = prefs.edit()
            editor.putString("app_already_installed", "true")
            editor.apply()
            response = false
        }

        return response

    }
}
