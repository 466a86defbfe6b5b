/*
 * Holds app-wide state in a companion object, so any class can read or write it without an
 * instance. URL and query strings come from native functions once the native library has loaded.
 * Navigation, language, login and colour values sit in mutable fields. The LiveData fields let
 * observers react when their value changes; the plain fields notify no one.
 */
package com.evlevel.za.classes

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.evlevel.za.enums.PushType
import com.evlevel.za.models.ContentResponse
import com.evlevel.za.models.DropDownElement
import com.evlevel.za.models.Pillar
import java.util.Locale

@SuppressLint("StaticFieldLeak")
class Data {
    companion object {
        /**
         * This block runs when the companion is first initialized, so the library is loaded before
         * any external function below is called through Data.
         */
        init {
            // Loads the native library that provides the external functions below.
            try {
                System.loadLibrary("native-lib")
            } catch (ex: Exception) {

            }
        }

        @JvmStatic
        external fun content(): String
        @JvmStatic
        external fun forLog(): String
        @JvmStatic
        external fun forSymplify(): String
        @JvmStatic
        external fun wwwUrl(): String
        @JvmStatic
        external fun baseUrl(): String
        @JvmStatic
        external fun baseUrlClean(): String
        @JvmStatic
        external fun forBio(): String
        @JvmStatic
        external fun forTranslate(): String
        @JvmStatic
        external fun forRequestInfo(): String
        @JvmStatic
        external fun forMaintenance(): String
        @JvmStatic
        external fun freeUrl(): String
        @JvmStatic
        external fun freeQuery(): String
        @JvmStatic
        external fun freeQueryHuawei(): String
        var allNavData: ContentResponse? = null
        var currentLang = "en"
        var requestInfoCountry: MutableLiveData<String> = MutableLiveData()
        var countryFlag: String? = null
        val userAgentPlatform = "Android"
        var loginVal: String? = null
        var promosUrl = ""
        var depositUrl = ""
        var myBetsUrl = ""
        var inboxUrl = ""
        var privacy = "/privacy-policy"
        var documentUpload = ""
        var managePassword = "/Account/ManagePasswordOption"
        var isLoggedIn = MutableLiveData<Boolean>()
        /**
         * Holds a colour string that KitKatSupport passes to Color.parseColor when tinting views,
         * so it must be set before those calls.
         */
        var activeColor = MutableLiveData<String>()
        var phoneNumber: String? = ""
        var languageData = ArrayList<DropDownElement>()
        var pushServiceTypeEnabled: PushType? = null
        var verticalNavData: MutableLiveData<ArrayList<Pillar>> = MutableLiveData()
        var topNavData: MutableLiveData<ArrayList<Pillar>> = MutableLiveData()
        /**
         * Taken once from the device locale when the companion initializes, for example "en";
         * later locale changes do not update it.
         */
        var languageId = Locale.getDefault().language.lowercase(Locale.getDefault())
        var cultureCode = "en-ZA"
        var fbId = ""
        var whitelistedDomains = ArrayList<String>()
        var bannerTag = ""
        var queryString = ""
        var playerId = ""
    }
}
