/*
 * Persists the review prompt's launch count, and whether the review should show again, in a
 * private preferences file.
 */
package com.ralnerel.ralnerel_review.classes

import android.content.Context
import android.content.SharedPreferences

class SharedPrefs (context: Context) {
    private val PREFERENCE_NAME = "com.ralnerel.ralnerel_review"

    private val LAUNCH_COUNTER = "launch_counter"

    private val SHOW_AGAIN = "show_again"

    private val prefs : SharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    /**
     * Each setter writes with apply, which saves asynchronously. An unset counter reads as 0 and
     * an unset flag reads as true.
     */
    var launchCounter : Int
        get() = prefs.getInt(LAUNCH_COUNTER, 0)
        set(value) = prefs.edit().putInt(LAUNCH_COUNTER, value).apply()

    var shouldShowReview: Boolean
        get() = prefs.getBoolean(SHOW_AGAIN, true)
        set(value) = prefs.edit().putBoolean(SHOW_AGAIN, value).apply()
}
