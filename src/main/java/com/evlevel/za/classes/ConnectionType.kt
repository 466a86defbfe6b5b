/*
 * Distinguishes a Wi-Fi connection from a cellular one.
 */
package com.evlevel.za.classes

enum class ConnectionType {
    Wifi,
    Cellular
}
