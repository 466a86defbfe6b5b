package com.evlevel.za.models

/**
 * Converts a Firebase message into the app's own push model.
 */
fun com.google.firebase.messaging.RemoteMessage.toPushRemoteMessage(): MyRemoteMessage? {
    // Never returns null despite the nullable type; a push without a notification part gives a
    // null notification.
    return MyRemoteMessage(
        notification?.let { PushNotification(it.title, it.body, it.imageUrl) },
        data
    )
}

/**
 * Converts an HMS message into the app's own push model. HMS gives the data as a JSON string
 * through getData, so the map form is read instead.
 */
fun com.huawei.hms.push.RemoteMessage.toPushRemoteMessage(): MyRemoteMessage? {
    return MyRemoteMessage(
        notification?.let { PushNotification(it.title, it.body, it.imageUrl) },
        dataOfMap
    )
}
