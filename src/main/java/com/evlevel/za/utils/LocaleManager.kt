/*
 * Switches the app's resource locale at runtime by building a Locale from the language code,
 * writing it into the context's resource configuration, then notifying the activity.
 */
package com.evlevel.za.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics
import java.util.Locale

class LocaleManager {

    fun setLocale(context: Context, lang: String?) {
        // A null lang becomes the code "null".
        val myLocale = Locale(lang.toString())
        val res: Resources = context.resources
        val dm: DisplayMetrics = res.displayMetrics
        val conf: Configuration = res.configuration
        conf.locale = myLocale
        res.updateConfiguration(conf, dm)
        (context as Activity).onConfigurationChanged(conf)
    }
}
