/*
 * Holds key names and typed read and write helpers for SharedPreferences, written as extension
 * functions so that callers can use them on any preferences instance. Every setter goes through
 * editPreferences, which opens one editor, runs the put and applies it. The plain functions at the
 * end forward to the extensions for callers that cannot use extension syntax.
 */
package com.evlevel.za.objects

import android.content.Context
import android.content.SharedPreferences

object Preferences {
    const val IS_LOGGED_IN = "IS_LOGGED_IN"
    const val IS_FIRST_OPEN = "first_open"
    const val PREFERENCE_NAME = "User_data"
    const val NOTIFICATIONS = "NOTIFICATIONS"
    const val ON_BW_ZERO = "ON_BW_ZERO"

    private const val LOAD_URL = "loadUrl"
    private const val QUERY_STRING = "QUERY_STRING"

    /**
     * Opens the named preferences file in private mode; the name picks the file, so different
     * names give separate stores.
     */
    fun customPreference(context: Context, name: String): SharedPreferences = context.getSharedPreferences(
        name,
        Context.MODE_PRIVATE
    )

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so
     * setters return no success result. inline keeps the lambda from being allocated.
     */
    private inline fun SharedPreferences.editPreferences(operation: SharedPreferences.Editor.() -> Unit) {
        val editor = edit()
        operation(editor)
        editor.apply()
    }

    // get
    fun SharedPreferences.getDynamicLink(): String? = getString(LOAD_URL, "")
    // SharedPreferences setters
    fun SharedPreferences.setDynamicLink(value: String?) = editPreferences {
        putString(LOAD_URL, value)
    }

    // query string
    fun SharedPreferences.getQueryString(): String? = getString(QUERY_STRING, "")
    fun SharedPreferences.setQueryString(value: String?) = editPreferences {
        putString(QUERY_STRING, value)
    }

    fun SharedPreferences.getShowNotificationsDialog(): Int =
        getInt(NOTIFICATIONS, 0)

    fun SharedPreferences.setShowNotificationsDialog(value: Int) =
        editPreferences {
            putInt(NOTIFICATIONS, value)
        }

    fun SharedPreferences.getOnNewDataFree(): Boolean =
        getBoolean(ON_BW_ZERO, false)

    fun SharedPreferences.setOnNewDataFree(value: Boolean) =
        editPreferences {
            putBoolean(ON_BW_ZERO, value)
        }

    // get
    fun SharedPreferences.isLoggedIn(): Boolean = getBoolean(IS_LOGGED_IN, false)
    // SharedPreferences setters
    fun SharedPreferences.setLoggedIn(value: Boolean) = editPreferences {
        putBoolean(IS_LOGGED_IN, value)
    }

    /**
     * Defaults to true, so a device that has never called setFirstOpen reads as a first open.
     */
    fun SharedPreferences.isFirstOpen(): Boolean =
        getBoolean(IS_FIRST_OPEN, true)

    fun SharedPreferences.setFirstOpen(value: Boolean) = editPreferences {
        putBoolean(IS_FIRST_OPEN, value)
    }

    // Plain forms for callers outside this object, which pass the preferences as the first argument
    @JvmName("getShowNotificationsDialogOf") fun getShowNotificationsDialog(p: SharedPreferences) = p.getShowNotificationsDialog()
    @JvmName("setShowNotificationsDialogOf") fun setShowNotificationsDialog(p: SharedPreferences, value: Int) = p.setShowNotificationsDialog(value)
    @JvmName("getOnNewDataFreeOf") fun getOnNewDataFree(p: SharedPreferences) = p.getOnNewDataFree()
    @JvmName("setOnNewDataFreeOf") fun setOnNewDataFree(p: SharedPreferences, value: Boolean) = p.setOnNewDataFree(value)
    @JvmName("isLoggedInOf") fun isLoggedIn(p: SharedPreferences) = p.isLoggedIn()
    @JvmName("setLoggedInOf") fun setLoggedIn(p: SharedPreferences, value: Boolean) = p.setLoggedIn(value)
    @JvmName("isFirstOpenOf") fun isFirstOpen(p: SharedPreferences) = p.isFirstOpen()
    @JvmName("setFirstOpenOf") fun setFirstOpen(p: SharedPreferences, value: Boolean) = p.setFirstOpen(value)
}
