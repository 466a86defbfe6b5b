/*
 * Pairs an optional field name with its error text; both may be null.
 */
package com.evlevel.za.models

data class Error(
    val field: String?,
    val error: String?
)
