/*
 * Holds a flag, key id and document type, none nullable.
 */
package com.evlevel.za.models

data class PillarDescription(
    val HasFlag: Boolean,
    val KeyId: String,
    val documentType: String
)
