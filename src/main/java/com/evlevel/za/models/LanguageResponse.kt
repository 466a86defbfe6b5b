/*
 * A language response, as a mutable ArrayList of LanguageResponseElement entries.
 */
package com.evlevel.za.models

typealias LanguageResponse = ArrayList<LanguageResponseElement>
