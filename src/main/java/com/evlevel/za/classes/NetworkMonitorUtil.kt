/*
 * Reports connectivity changes to the caller through result, which is lateinit and must be set
 * before register, or the first event throws. On Android P and above, register installs a
 * default-network callback; below P, it installs a CONNECTIVITY_ACTION broadcast receiver.
 * unregister undoes whichever path register took. The isRegistered flag lives in the companion and
 * is shared by all instances. hasNetwork is a separate one-shot check, unrelated to registration.
 */
package com.evlevel.za.classes

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build

class NetworkMonitorUtil(private var context: Context) {
    private var mContext = context;
    /**
     * Receives (connected, type); type is null when disconnected, and any connection that is not
     * Wi-Fi is reported as Cellular.
     */
    lateinit var result: (Boolean, type: ConnectionType?) -> Unit;
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private  val networkChangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val connectivityManager =
                context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo

            if (networkInfo != null) {
                // Only TYPE_WIFI is tested, so Ethernet or any other type reaches the Cellular
                // branch.
                if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                    result(true, ConnectionType.Wifi);
                }
                else {
                    result(true, ConnectionType.Cellular);
                }
            } else {
                result(false, null);
            }
        }
    }

    fun register() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val connectivityManager = (mContext.getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
            val activeNetwork = connectivityManager.getActiveNetwork()
            val isConnected = activeNetwork != null

            // Only the disconnected state is reported up front; a connected state is reported once
            // the system delivers the default network's capabilities to the callback.
            if (!isConnected) {
                result(false, null);
            }

            val callback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
                // Fires when the default network goes away, before any replacement is reported.
                override fun onLost(network: Network) {
                    super.onLost(network)
                    result(false, null);
                }

                override fun onCapabilitiesChanged(
                    network: Network,
                    capabilities: NetworkCapabilities
                ) {
                    super.onCapabilitiesChanged(network, capabilities)
                    // Same rule as the receiver: a network without a Wi-Fi transport is reported
                    // as Cellular.
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        result(true, ConnectionType.Wifi);
                    }
                    else {
                        result(true, ConnectionType.Cellular);
                    }
                }
            }

            // Kept so unregister can pass the identical callback object back to the system.
            networkCallback = callback;
            connectivityManager.registerDefaultNetworkCallback(callback)
        } else {
            val intentFilter = IntentFilter()
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            // The receiver is a property, so unregister removes the same instance that was
            // registered here.
            mContext.registerReceiver(networkChangeReceiver, intentFilter)
        }

        // Being in the companion, this flag is cleared for all instances by any one instance's
        // unregister.
        isRegistered = true;
    }

    fun unregister() {
        // networkCallback is set only on P and above; below P the broadcast receiver is
        // unregistered instead.
        if (networkCallback == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val connectivityManager = (mContext.getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
            // The early return above means networkCallback is non-null here.
            connectivityManager.unregisterNetworkCallback(networkCallback!!);
        } else {
            // Below P, unregisterReceiver throws IllegalArgumentException if register was not
            // called first.
            mContext.unregisterReceiver(networkChangeReceiver);
        }

        isRegistered = false;
    }

    /**
     * From M on, requires a validated internet network over cellular or Wi-Fi, so a validated
     * Ethernet connection returns false; below M, a network that is still connecting already
     * counts as true.
     */
    fun hasNetwork(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager;

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val cap = cm.getNetworkCapabilities(cm.activeNetwork)
            cap != null && cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    && cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    (cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI));
        } else {
            val networkInfo = cm.activeNetworkInfo;
            networkInfo != null && networkInfo.isConnectedOrConnecting;
        }
    }

    companion object {
        var isRegistered = false;
    }
}
