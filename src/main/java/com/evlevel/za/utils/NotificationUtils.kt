/*
 * Shows an in-app push notification dialog on the current activity from GetContext, but only when
 * that activity is alive and Utils.isAppIsInBackground reports the app in the foreground. The
 * companion's isAppIsInBackground makes the same kind of decision by scanning running processes,
 * or the top task on older API levels, for this package.
 */
package com.evlevel.za.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.evlevel.za.classes.GetContext.Companion.context
import com.evlevel.za.dialogs.PushNotificationDialog
import com.evlevel.za.models.SegmentedPushResponse

class NotificationUtils {
    fun inAppPushNotificationDialog(
        title: String?,
        body: String?,
        imageUrl: String? = null,
        linkUrl: String? = null,
        pushReadUrl: String? = null,
        segmentedPushResponse: SegmentedPushResponse? = null
    ) {
        // No dialog on an activity that is finishing or destroyed.
        if (context!!.isFinishing || context!!.isDestroyed) return

        // While the app is in the background, the notification is dropped here and no dialog is
        // queued.
        if (!Utils.isAppIsInBackground(context!!)) {
            // Null arguments reach the dialog as the literal string "null" because of toString.
            val dialog = PushNotificationDialog.newInstance(
                title.toString(), imageUrl.toString(), body.toString(),
                linkUrl.toString(), pushReadUrl.toString(), segmentedPushResponse
            )
            val fragmentManager = context?.supportFragmentManager
            dialog.show(fragmentManager!!, "PushNotificationDialog")
        }
    }

    companion object {
        /**
         * Starts from true and turns false once a foreground-importance process lists this
         * package.
         */
        fun isAppIsInBackground(context: Context): Boolean {
            var isInBackground = true
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // KITKAT_WATCH is API 20, so this branch covers API 21 and up.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                val runningProcesses =
                    am.runningAppProcesses
                for (processInfo in runningProcesses) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (activeProcess in processInfo.pkgList) {
                            if (activeProcess == context.packageName) {
                                isInBackground = false
                            }
                        }
                    }
                }
            } else {
                // On API 20 and below, only the top activity of the first task decides.
                val taskInfo =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) am.appTasks else am.getRunningTasks(
                        1
                    )
                val componentInfo =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) (taskInfo[0] as ActivityManager.AppTask).taskInfo.topActivity else (taskInfo[0] as ActivityManager.RunningTaskInfo).topActivity
                // componentInfo must be non-null, or the !! throws.
                if (componentInfo!!.packageName == context.packageName) {
                    isInBackground = false
                }
            }
            return isInBackground
        }
    }

    interface OnButtonClickListenerInterface {
        fun onButtonClick(url: String?)
    }
}
