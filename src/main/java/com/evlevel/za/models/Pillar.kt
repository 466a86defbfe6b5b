/*
 * Holds one pillar's fields in a data class; codeName is the only property that can be reassigned
 * after construction.
 */
package com.evlevel.za.models

/**
 * Callers may omit imageUrl and isBetSlip (default null) and isCustomerHub (default false);
 * position and lastUpdatedDateTime are the only Strings that cannot be null.
 */
data class Pillar(
    val pillarId: String?,
    val url: String?,
    val colour: String?,
    var codeName: String?,
    val description: String?,
    val menuTitleResourceString: String?,
    val isAccount: Boolean,
    val hasBackground: Boolean?,
    val isDeleted: Boolean?,
    val visibility: String?,
    val imageUrl: String? = null,
    val lastUpdatedBy: LastUpdatedBy?,
    val position: String,
    val layoutName: LayoutName?,
    val lastUpdatedDateTime: String,
    val isBetSlip: Boolean? = null,
    val isCustomerHub: Boolean = false
)
