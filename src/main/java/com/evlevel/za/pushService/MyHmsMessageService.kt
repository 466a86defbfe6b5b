/*
 * Passes Huawei push callbacks to PushHandle, mirroring the Firebase service. A message is handled
 * only if it converts to a MyRemoteMessage and Huawei is the service recorded in
 * Data.pushServiceTypeEnabled. A new token is stored and then broadcast under
 * Config.REGISTRATION_COMPLETE with the extra "token". Both steps happen only when a context
 * exists and the app is judged to be in the background.
 */
package com.evlevel.za.pushService

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.evlevel.za.classes.Data
import com.evlevel.za.classes.GetContext
import com.evlevel.za.enums.PushType
import com.evlevel.za.models.toPushRemoteMessage
import com.evlevel.za.objects.Config
import com.evlevel.za.utils.Utils
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

class MyHmsMessageService : HmsMessageService() {

    override fun onNewToken(token: String) {
        if (token.isNotEmpty()) {
            GetContext.context?.let {
                if (Utils.isAppIsInBackground(it)) {
                    PushHandle().storeRegIdInPref(token)
                    // After storing the token locally, notify listeners of the new token.
                    val registrationComplete = Intent(Config.REGISTRATION_COMPLETE)
                    registrationComplete.putExtra("token", token)
                    // The broadcast goes through LocalBroadcastManager, so only receivers
                    // registered in this app's process get it.
                    LocalBroadcastManager.getInstance(GetContext.context!!)
                        .sendBroadcast(registrationComplete)
                }
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.toPushRemoteMessage() != null) {
            // Messages that arrive while Firebase or no service is selected are dropped without
            // any handling.
            if (Data.pushServiceTypeEnabled == PushType.HMS_MESSAGING_SERVICE) {
                PushHandle().handlePushMessage(remoteMessage.toPushRemoteMessage()!!)
            }
        }
    }

}
