// Stands in for the device around the app under Robolectric: its key store, its validated Wi-Fi
// (or none), the Dalvik VM that Retrofit checks to post answers on the main thread, and the
// backend stand-in on this machine (system property backend.url).
package com.evlevel.za.host

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.evlevel.za.server.BackendServer
import java.net.URI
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
            backend = BackendServer.start(URI(System.getProperty("backend.url", "http://127.0.0.1:8085/")).port)
        }
        online(true)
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
