/*
 * Currency details, with id, format, name and symbol all mutable and defaulting to null.
 */
package com.evlevel.za.models

data class Currency(
    var CurrencyId: Int? = null,
    var CurrencyFormat: String? = null,
    var CurrencyName: String? = null,
    var CurrencySymbol: String? = null
)
