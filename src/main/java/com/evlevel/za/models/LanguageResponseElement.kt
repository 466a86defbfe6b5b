/*
 * One language entry, with site URL, culture and language codes, translation and cms text, all
 * required and non-null.
 */
package com.evlevel.za.models

data class LanguageResponseElement(
    val siteUrl: String ,
    val cultureCode: String,
    val languageCode: String,
    val translation: String,
    val cms: String
)
