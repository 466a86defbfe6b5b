/*
 * Tracks the device position by subscribing to every enabled location provider and keeping the
 * latest fix as strings in shared companion fields. When a WebView is passed, each fix is also
 * written into that page's sessionStorage as a JSON object. getLocation calls removeLocation
 * first, so the companion listener list only ever holds the subscriptions of the latest call.
 * removeLocation stops only listeners registered through getLocation.
 */
package com.evlevel.za.classes

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.webkit.WebView

class LocationServices() {
    companion object {
        /**
         * Shared by all instances; empty until the first fix arrives, then holds the Double's text
         * form, such as "28.05".
         */
        var longitude = "";
        var latitude = "";
        // The listeners of the last getLocation call, so that only one call's listeners run.
        private val listeners = ArrayList<LocationListener>()
    }

    /**
     * Registers one listener per enabled provider, after removing those of the previous call.
     */
    fun getLocation(context: Context, webView: WebView? = null) {
        removeLocation(context)
        val locManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager;
        // Only enabled providers are returned; if none are enabled, nothing is registered and the
        // coordinates keep their previous values.
        var providers = locManager.getProviders(true);

        for (provider in providers) {
            // Asks for updates about every 1000 ms with no minimum distance, so a stationary
            // device still gets updates.
            locManager.requestLocationUpdates(provider, 1000, 0F,
                object : LocationListener {
                    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
                    }

                    override fun onProviderEnabled(provider: String) {
                    }

                    override fun onProviderDisabled(provider: String) {
                    }

                    // Every provider's listener writes the same fields, so the latest fix from any
                    // provider wins.
                    override fun onLocationChanged(location: Location) {
                        longitude = location.longitude.toString();
                        latitude = location.latitude.toString();

                        // evaluateJavascript exists only from KitKat, so older devices update the
                        // fields but not the page.
                        if (webView != null && longitude.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // The coordinates are inserted as quoted strings, stored under the
                            // 'location' key, and read back only for logging; the result callback
                            // is null.
                            webView.evaluateJavascript(
                                "var langObject = { 'longitude': '$longitude', 'latitude': '$latitude' };\n" +
                                        "sessionStorage.setItem('location', JSON.stringify(langObject));\n" +
                                        "var retrievedObject = sessionStorage.getItem('location');\n" +
                                        "console.log('retrievedObject: ', JSON.stringify(retrievedObject));", null
                            )
                        }
                    }
                }.also { listeners.add(it) })
        }
    }

    /** Stops the updates that getLocation asked for. */
    fun removeLocation(context: Context) {
        val locManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        listeners.forEach { locManager.removeUpdates(it) }
        // Clearing keeps a later call from removing the same listeners again.
        listeners.clear()
    }
}
