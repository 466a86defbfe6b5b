package com.evlevel.za.classes

import com.evlevel.za.R
import com.evlevel.za.enums.PushType
import com.evlevel.za.utils.BiometricLogin
import java.util.Locale

class AddQueryParams {

    /**
     * Each parameter is appended only when its name is absent, so calling this again on its own
     * result adds no duplicates.
     */
    fun addQueryParams(url: String, isForDataFree: Boolean = false): String {
        var returnUrl = url

//        Add the appType only once if not present in the URL
        if (!returnUrl.contains("appType")) {
            // The first appended parameter picks "?" or "&"; later ones always use "&" and rely on
            // this step having added a query.
            val separator: String = if(returnUrl.contains("?")) "&" else "?"
            returnUrl += if (Data.pushServiceTypeEnabled == PushType.HMS_MESSAGING_SERVICE) separator + Data.freeQueryHuawei() else separator + Data.freeQuery()
        }

        //        Add IosRemoveElements only once if not present in the URL
        if (!returnUrl.contains("IosRemoveElements") && (!isForDataFree)) {
            // Skipped for data-free URLs, as is isIosApp below.
            returnUrl += "&IosRemoveElements=true"
        }

        //        Add isIosApp only once if not present in the URL
        if (!returnUrl.contains("isIosApp") && (!isForDataFree)) {
            returnUrl += "&isIosApp=false"
        }

//        Add the googleAdId only once if not present in the URL
        if (!returnUrl.contains("googleAdId")) {
            returnUrl += "&googleAdId=" + BiometricLogin.advertId
        }

        //        Add the fingerPrint only once if not present in the URL
        if (!returnUrl.contains("fingerPrint")) {
            // The fingerprint deliberately reuses the advertising id, same value as googleAdId.
            returnUrl += "&fingerPrint=" + BiometricLogin.advertId
        }

//        Add the fbId only once if not present in the URL
        if (!returnUrl.contains("fbId")) {
            returnUrl += "&fbId=" + Data.fbId
        }

        //        Add website domain if it is not there
        if (!returnUrl.contains("http")) {
            // Prefixed after the query is built, so a relative path keeps its parameters;
            // contains("http") also matches "https".
            returnUrl = "https://" + GetContext.context?.getString(R.string.ralnerel_website_clean) + returnUrl
        }

//        Check if it contains the lang parameter and update it with correct value
        if (returnUrl.contains("lang")) {
            // Only the value of "lang=" is replaced, so parameters following it stay; e.g.
            // "?lang=en&x=1" becomes "?lang=za&x=1" for languageId "ZA".
            returnUrl =  returnUrl.replace(Regex("lang=[^&]*"), "lang=" + Data.languageId.lowercase(
                Locale.getDefault()))
        }
         else {
//            Add the correct language Id
            returnUrl += "&lang=" + Data.languageId.lowercase(Locale.getDefault())
        }

        // Add no Geo redirect if it is not there
        if (!returnUrl.contains("nogeoredirect")) {
            returnUrl += "&nogeoredirect=1"
        }

//        remove organic if it is there
        if (returnUrl.contains("organic")) {
            // Removes "organic" only where it is a whole parameter value, e.g. "utm=organic".
            returnUrl = returnUrl.replace(Regex("=organic(?=&|$)"), "=")
        }

//        Clean extra ampersands
        returnUrl = returnUrl.replace("&&", "&")

//        Get the bannerTag if it is not initialized ("btag")
        if (returnUrl.contains("btag") && Data.bannerTag.isEmpty()) {
            // Captures the banner tag once; later calls never overwrite a non-empty value.
            Data.bannerTag = returnUrl.substringAfter("btag=").substringBefore("&")
        }

//        Store the query string if it is not set yet
        if (returnUrl.contains("?") && Data.queryString.isEmpty()) {
            Data.queryString = "?" + returnUrl.substringAfter("?")
        }

        return returnUrl
    }
}
