// Stands in for the device around the app under Robolectric: its key store, its validated Wi-Fi
// (or none), the Dalvik VM that Retrofit checks to post answers on the main thread, and the
// backend stand-in on a free port of this machine (the settings backend.url and review.base.url
// are pointed at it).
package com.evlevel.za.host

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.evlevel.za.server.BackendServer
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

object Device {
    private var backend: BackendServer? = null

    /** Prepares the device once per JVM and puts it online; later calls only put it online. */
    fun boot() {
        AndroidKeyStoreProvider.install()
        if (backend == null) {
            // OkHttp keeps its JVM platform; Retrofit alone sees the device's VM name.
            okhttp3.internal.platform.Platform.get()
            val vm = System.getProperty("java.vm.name")
            System.setProperty("java.vm.name", "Dalvik")
            try {
                Class.forName("retrofit2.Platform")
            } finally {
                System.setProperty("java.vm.name", vm)
            }
            // A free port on this machine; the settings the app reads point at it.
            backend = BackendServer.start(0).also {
                System.setProperty("backend.url", it.url())
                System.setProperty("review.base.url", it.url() + "api/")
            }
        }
        // A device creates the manifest's providers at process start (Robolectric does not):
        // PicassoProvider gives Picasso.get() its context before any screen sets a singleton.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Normal permissions are granted at install (Firebase Analytics drops events without these).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        online(true)
    }

    /** Stops the backend stand-in. */
    fun shutdown() {
        backend?.stop()
        backend = null
    }

    /** Validated Wi-Fi when on; no usable network when off. */
    fun online(on: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        if (on) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }
}
