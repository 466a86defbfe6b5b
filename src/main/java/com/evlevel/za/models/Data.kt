/*
 * Holds three balances; only bonusBalance can be null or reassigned after construction.
 */
package com.evlevel.za.models

data class Data(
    val cashBalance: Double,
    val freeBetBalance: Double,
    var bonusBalance: Double?
)
