/*
 * Wraps one named preferences file, opened once in init as EncryptedSharedPreferences with an
 * AES256-GCM master key above KitKat, or as plain private preferences otherwise. If building the
 * encrypted store throws, it falls back to plain private preferences under the same name. Both
 * properties then read and write through encSharedPrefs using prefTag as the key, so
 * oddsSelectedType and languageSelectedType share one stored value within a given instance.
 */
package com.evlevel.za.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * prefTag names both the preferences file and the single key stored in it.
 */
class SharedPrefs(
    private var context: Context,
    private val prefTag: String?
) {

    companion object {
        val ODDS_SELECTOR = "OddsSelector"
        val LANGUAGE_SELECTOR = "LanguageSelector"
    }

    private var encSharedPrefs: SharedPreferences? = null

    init {
        openSharedPrefs()
    }

    @Synchronized
    private fun openSharedPrefs() {
        var prefs: SharedPreferences? = null
        try {
            when {
                Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT -> {
                    val masterKey = MasterKey.Builder(
                            context!!,
                            MasterKey.DEFAULT_MASTER_KEY_ALIAS
                    )
                            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                            .build()

                    // Keys are encrypted with AES256-SIV, which is deterministic so lookups by
                    // name still work, and values with AES256-GCM.
                    prefs = EncryptedSharedPreferences.create(
                            context!!,
                            prefTag.toString(),
                            masterKey,
                            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    )
                }

                else -> {
                    prefs = context?.getSharedPreferences(prefTag, Context.MODE_PRIVATE)
                }
            }
        } catch (e: Exception) {
            // If the encrypted storage can't be created, plain private preferences are used
            prefs = context.getSharedPreferences(prefTag, Context.MODE_PRIVATE)
        }

        encSharedPrefs = prefs
    }

    var oddsSelectedType: String?
        get() {
            // Returns "" when the key is absent, or null if no preferences were opened.
            return encSharedPrefs?.getString(prefTag, "")
        }
        set(value) {
            // apply writes to memory at once and to disk asynchronously; the !! throws if
            // encSharedPrefs is null.
            encSharedPrefs?.edit()?.putString(prefTag, value)!!.apply()
        }


    var languageSelectedType: String?
        get() {
            return encSharedPrefs?.getString(prefTag, "")
        }
        set(value) {
            // Writes the same prefTag key as oddsSelectedType, replacing its value.
            encSharedPrefs?.edit()?.putString(prefTag, value)!!.apply()
        }
}
