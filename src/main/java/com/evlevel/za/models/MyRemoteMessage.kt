package com.evlevel.za.models

/**
 * A push message from either push service; data holds the key-value payload.
 */
data class MyRemoteMessage(
    val notification: PushNotification?,
    val data: Map<String, String>
)
