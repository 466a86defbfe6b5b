/*
 * Holds stateless helpers used across the app: permission checks, turning a URL into an https URL
 * with a base-site prefix from a string resource, reading one cookie value from the WebView
 * CookieManager, setting up dialog windows, checking whether the app's process is in the
 * foreground, and recoloring the first child of a StateListDrawable. The companion-object
 * functions are called on the class itself. The service-availability and boolean-text functions
 * are instance members, so callers need a Utils instance. No function keeps state between calls.
 */
package com.evlevel.za.utils

import android.app.ActivityManager
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.URLUtil
import androidx.core.app.ActivityCompat
import com.evlevel.za.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.huawei.hms.api.HuaweiApiAvailability

class Utils {

    companion object {

        //Permission check function
        fun hasPermissions(context: Context, vararg permissions: String): Boolean = permissions.all {
            // Gives true only when every listed permission is granted; with no permissions passed,
            // all() on the empty array gives true.
            ActivityCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

        // This is a common method to add base url if needed
        // and to make sure the url uses https.
        fun getFullUrl(context: Context, url: String): String {
            // A valid URL only has its scheme upgraded; anything else, such as "/news", is treated
            // as a path and appended to the base site string before the upgrade.
            return if (URLUtil.isValidUrl(url)) {
                addHttpsToUrl(url)
            } else {
                addHttpsToUrl(context.getString(R.string.ralnerel_website) + url)
            }
        }

        // This is a common method to add https in url by replacing http to https
        // if alredy https then it return same url
        private fun addHttpsToUrl(url: String): String {
            return when {
                url.contains("http://") -> url.replace("http://", "https://")
                url.contains("https://") -> url
                else -> "https://$url"
            }
        }

        /**
         * Returns an empty string when the site has no cookies or no pair matches. A pair matches
         * when its name is cookieName.
         */
        fun getCookie(siteName: String, cookieName: String): String {

            var cookieValue = ""
            val cookieManager = CookieManager.getInstance()
            // CookieManager gives null when the site has no cookies, which leaves the empty
            // default.
            val cookies: String? = cookieManager.getCookie(siteName)

            if (cookies != null) {
                // Splitting "a=1; b=2" on ";" gives "a=1" and " b=2", so each later pair keeps a
                // leading space; this is why the name is compared after trim().
                val pairs =
                    cookies.split(";".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                for (pair in pairs) {
                    // If the same name occurs more than once, the last matching pair wins, because
                    // the loop keeps overwriting cookieValue.
                    if (pair.trim().substringBefore("=") == cookieName) {
                        val nameAndValue =
                            pair.split("=".toRegex(), 2)
                                .toTypedArray()
                        // Takes the text after the first '='; for "a=1; b=2" and cookieName "b"
                        // this gives "2".
                        cookieValue = nameAndValue[1]

                    }
                }

            }

            return cookieValue
        }

        fun dialogSizeChanger(dialog: Dialog, isTablet: Boolean) {

            // With cancel turned off, the back key cannot dismiss the dialog, so the caller must
            // dismiss it in code.
            dialog.setCancelable(false)

            // Throws if the dialog has no window.
            val window = dialog.window!!
            window.apply {
                attributes.windowAnimations = R.style.DialogAnimation
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            }

            when {
                // On tablets the dialog fits its content in both directions; on other devices it
                // fills the screen width and fits its content in height.
                isTablet -> {
                    dialog.window?.setLayout(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                else -> {
                    dialog.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            }
        }

        fun isAppIsInBackground(context: Context): Boolean {
            // Starts as background and changes only when this package is found in the foreground.
            var isInBackground = true
            val am: ActivityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Scans running processes; for each one with foreground importance, it checks whether
            // this package is among the packages it hosts.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                if (am.runningAppProcesses != null && !am.runningAppProcesses.isEmpty()) {
                    for (processInfo in am.runningAppProcesses) {
                        if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            for (activeProcess in processInfo.pkgList) {
                                if (activeProcess == context.packageName) {
                                    isInBackground = false
                                }
                            }
                        }
                    }
                }
            } else {
                // Reads the top activity of the first task and compares that activity's package
                // with this app's package.
                val componentInfo: ComponentName? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        am.appTasks[0].taskInfo.topActivity
                    } else {
                        am.getRunningTasks(1)[0].topActivity
                    }
                if (componentInfo!!.packageName == context.packageName) {
                    isInBackground = false
                }

            }

            return isInBackground
        }

        fun changeSolidOrStroke(drawable: StateListDrawable, color : Any , forStroke : Boolean){

            // Only the first child drawable of the state list is changed, and it must be a
            // GradientDrawable or the cast throws.
            val drawableContainerState = drawable.constantState as DrawableContainer.DrawableContainerState
            val selectedItem = drawableContainerState.children[0]
            val updatedItem = selectedItem as GradientDrawable

            // The color may be a color int or a string that Color.parseColor accepts, such as
            // "#FF0000"; any other type gives null, and the !! below then throws.
            val selectedColor = when (color) {
                is Int -> {
                    color
                }
                is String -> {
                    Color.parseColor(color)
                }
                else -> {
                    null
                }
            }

            if (forStroke){
                // The stroke width is 2 pixels; only one of stroke or fill is changed per call.
                updatedItem.setStroke(2, selectedColor!!)
            }else{
                updatedItem.setColor(selectedColor!!)
            }
        }
    }

     fun isGooglePlayServicesAvailable(context: Context): Boolean {
        val status =
            GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context)
        // Only ConnectionResult.SUCCESS counts as available; every other status gives false.
        return status == ConnectionResult.SUCCESS
    }

    fun isHuaweiMobileServicesAvailable(context: Context): Boolean {
        val status =
            HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context)
        return status == ConnectionResult.SUCCESS
    }

     /**
      * Maps true to "True" and false to "False", capitalized unlike Kotlin's toString().
      */
     fun getNormalTextForm (value : Boolean) : String {
        return when(value){
            true -> {
                "True"
            }
            else -> {
                "False"
            }
        }
    }
}
