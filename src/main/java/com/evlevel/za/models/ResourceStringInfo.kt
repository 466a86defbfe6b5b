package com.evlevel.za.models

/**
 * One translated string: key is a menu title resource string, text its translation.
 */
data class ResourceStringInfo(
    val key: String?,
    val text: String?
)
