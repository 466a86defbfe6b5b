package com.evlevel.za.models

import android.net.Uri

/**
 * Notification part of a push, common to the Firebase and HMS messages.
 */
data class PushNotification(
    val title: String?,
    val body: String?,
    val imageUrl: Uri?
)
