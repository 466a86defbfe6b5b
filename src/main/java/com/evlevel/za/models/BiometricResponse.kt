/*
 * Immutable pair of a basic token and a bio key, both non-null.
 */
package com.evlevel.za.models

data class BiometricResponse(
    val basicToken: String,
    val bioKey: String,
)
