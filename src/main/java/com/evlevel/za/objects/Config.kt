package com.evlevel.za.objects

/**
 * Keys shared between push notification handling and the activities that read them.
 */
object Config {
    /**
     * key signalling that registration is complete.
     */
    const val REGISTRATION_COMPLETE = "registrationComplete"

    /**
     * the preference where firebase variables will be stored
     */
    const val SHARED_PREF = "ah_firebase"

    /**
     * an extra carrying the url taken from a push notification
     */
    const val EXTRA_PUSH_NOTIFICATION_URL = "pushUrl"

    /**
     * an extra flagging that the activity was launched from a push notification
     */
    const val EXTRA_PUSH_NOTIFICATION = "fromPushNotification"
}
