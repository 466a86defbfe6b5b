/*
 * Passes Firebase Cloud Messaging callbacks to PushHandle. A message is handled only if it
 * converts to a MyRemoteMessage and Firebase is the service recorded in
 * Data.pushServiceTypeEnabled.
 */
package com.evlevel.za.pushService

import com.evlevel.za.classes.Data
import com.evlevel.za.classes.GetContext
import com.evlevel.za.enums.PushType
import com.evlevel.za.models.toPushRemoteMessage
import com.evlevel.za.utils.Utils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.toPushRemoteMessage() != null) {
            if (Data.pushServiceTypeEnabled == PushType.FIREBASE_MESSAGING_SERVICE) {
                PushHandle().handlePushMessage(remoteMessage.toPushRemoteMessage()!!)
            }
        }
    }

    override fun onNewToken(token: String) {
        if (token.isNotEmpty()) {
            GetContext.context?.let {
                // A new token is saved only while the app is judged to be in the background.
                // Otherwise it is not stored here.
                if (Utils.isAppIsInBackground(it)) PushHandle().storeRegIdInPref(token)
            }
        }
    }
}
