/*
 * One drop-down entry made of key, value and culture strings, each nullable and null by default.
 */
package com.evlevel.za.models

data class DropDownElement(
    val dropDownKey: String? = null,
    val dropDownValue: String? = null,
    val dropDownCulture: String? = null
)
