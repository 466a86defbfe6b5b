package com.evlevel.za.pushService

import com.evlevel.za.BuildConfig
import com.evlevel.za.R
import com.evlevel.za.classes.Data
import com.evlevel.za.classes.GetContext
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.hms.push.HmsMessaging

class PushMessagingTopics {

    fun subscribeToPushTopic() {
        // For example, region "ZA", player 123 and culture "en-ZA" give
        // "ralnerel_za_player_123_en-za_all". A null context puts "null" in place of the region.
        val topic =
            "ralnerel_${GetContext.context?.getString(R.string.region_code)?.lowercase()}_player_${Data.playerId}_${
                Data.cultureCode.lowercase()
            }_all"
        val androidTopic =
            "ralnerel_${GetContext.context?.getString(R.string.region_code)?.lowercase()}_android_${
                Data.cultureCode.lowercase()
            }_all"
        // Failures are swallowed and the completion listeners are empty, so subscription results
        // are never observed.
        try {
            // The SDK is picked by whether the flavor contains "huawei", ignoring case, not by
            // Data.pushServiceTypeEnabled.
            if (BuildConfig.FLAVOR.contains("huawei", true)) {
                //for HMS services using Huawei's SDK
                HmsMessaging.getInstance(GetContext.context).apply {
                    // The player topic is used only while logged in. The android topic is always
                    // subscribed.
                    if (Data.isLoggedIn.value == true) {
                        subscribe(topic).addOnCompleteListener { }
                    }
                    subscribe(androidTopic).addOnCompleteListener { }
                }
            } else {
                //for GMS devices using Firebase's SDK
                FirebaseMessaging.getInstance().apply {
                    //subscribe to player topic
                    if (Data.isLoggedIn.value == true) {
                        subscribeToTopic(topic).addOnCompleteListener { }
                    }
                    //subscribe to android topic
                    subscribeToTopic(androidTopic).addOnCompleteListener { }
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Topic names are rebuilt from the current player id, culture and login state. This must
     * therefore run before any of them change, or the old topics stay subscribed.
     */
    fun unsubscribeFromPushTopic() {
        val topic =
            "ralnerel_${GetContext.context?.getString(R.string.region_code)?.lowercase()}_player_${Data.playerId}_${
                Data.cultureCode.lowercase()
            }_all"
        val androidTopic =
            "ralnerel_${GetContext.context?.getString(R.string.region_code)?.lowercase()}_android_${
                Data.cultureCode.lowercase()
            }_all"
        try {
            if (BuildConfig.FLAVOR.contains("huawei", true)) {
                //for HMS services using Huawei's SDK
                HmsMessaging.getInstance(GetContext.context).apply {
                    //unsubscribe from player topic
                    if (Data.isLoggedIn.value == true) {
                        unsubscribe(topic).addOnCompleteListener { }
                    }
                    //unsubscribe from android topic
                    unsubscribe(androidTopic).addOnCompleteListener { }
                }
            } else {
                FirebaseMessaging.getInstance().apply {
                    //unsubscribe from player topic
                    if (Data.isLoggedIn.value == true) {
                        unsubscribeFromTopic(topic).addOnCompleteListener { }
                    }
                    //unsubscribe from android topic
                    unsubscribeFromTopic(androidTopic).addOnCompleteListener { }
                }
            }
        } catch (_: Exception) {
        }
    }
}
