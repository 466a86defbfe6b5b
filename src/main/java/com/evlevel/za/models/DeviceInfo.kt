/*
 * Describes a client device through form-factor and platform flags, OS and browser name and
 * version, and optional id, results and IP.
 */
package com.evlevel.za.models

/**
 * DeviceId, Results and Ip default to null, so callers may leave them out; every other property
 * must be supplied.
 */
data class DeviceInfo(
    val IsMobile: Boolean,
    val IsTablet: Boolean,
    val IsiOS: Boolean,
    val IsAndroid: Boolean,
    val IsWindowsPhone: Boolean,
    val DeviceOsName: String,
    val DeviceOsVersion: String,
    val DeviceBrowserName: String,
    val DeviceBrowserVersion: String,
    val DeviceId: String? = null,
    val IsCrawler: Boolean,
    val Results: String? = null,
    val Ip: String? = null

)
