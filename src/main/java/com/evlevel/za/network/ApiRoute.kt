/*
 * Describes each network call as a route value. Its properties give what a request needs: the base
 * URL, an optional JSON body, the headers and the query parameters. Each property is a getter that
 * is computed again on every read from the route's fields. Routes with a body are serialised by
 * Gson from the data class itself, so the JSON keys are the Kotlin property names.
 */
package com.evlevel.za.network

import com.evlevel.za.classes.Data
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each subclass is one endpoint call of ApiInterface; because the hierarchy is sealed, the whens
 * below must list every subclass or they will not compile.
 */
sealed class ApiRoute {
    /**
     * These routes carry no arguments, so a single shared object serves every call.
     */
    object RequestInfo : ApiRoute()

    object WhitelistDomains : ApiRoute()

    data class AvailableLanguages(val regionCode: String) : ApiRoute()

    data class Content(val platform: String) : ApiRoute()

    data class Translate(val culture: String) : ApiRoute()

    data class MaintenanceKey(val referer: String) : ApiRoute()

    /**
     * Sent whole as the body, e.g.
     * {"referenceCode":…,"siteDomain":…,"mobileNumber":…,"customerName":…}.
     */
    data class MaintenanceAdd(
        val referenceCode: String,
        val siteDomain: String,
        val mobileNumber: String,
        val customerName: String
    ) : ApiRoute()

    data class Login(val playerLogin: String, val playerPassword: String) : ApiRoute()

    data class BiometricLogin(val userLogin: String, val advertId: String) : ApiRoute()

    data class IsBiometricLogin(val bioKey: String, val advertId: String) : ApiRoute()

    data class AddMarketingSession(
        val platformId: Int,
        val regionId: Int,
        val phoneNumber: String,
        val isRegistrationVerification: Boolean,
        val promotionCode: String,
        val urlReferralParams: String,
        val googleAdvertisingId: String,
        val countryCode: String,
        val userAgent: String,
        val isMobile: Boolean,
        val isBot: Boolean,
        val osFullName: String,
        val browserFullName: String,
        val browserVersion: String,
        val browserInstanceId: String,
        val channelId: String,
        val conversionDate: String
    ) : ApiRoute()

    /**
     * One device entry of a Symplify request; not a route of its own.
     */
    data class DeviceInfo(
        val fbId: String,
        val appId: String,
        val osVersion: String,
        val deviceModel: String,
        val oemId: String,
        val regionIsoCode: String
    )

    /**
     * In the body, deviceInfo becomes a JSON array with one object per DeviceInfo.
     */
    data class Symplify(
        val brandId: String,
        val userDetails: String,
        val deviceInfo: List<DeviceInfo>
    ) : ApiRoute()

    /**
     * Several routes share one base URL function; for example, WhitelistDomains,
     * AvailableLanguages and Content all use Data.content().
     */
    val baseUrl: String
        get() = when (this) {
            is RequestInfo -> Data.forRequestInfo()
            is WhitelistDomains, is AvailableLanguages, is Content -> Data.content()
            is Translate -> Data.forTranslate()
            is MaintenanceKey, is MaintenanceAdd -> Data.forMaintenance()
            is Login -> Data.wwwUrl()
            is BiometricLogin, is IsBiometricLogin -> Data.forBio()
            is AddMarketingSession -> Data.forLog()
            is Symplify -> Data.forSymplify()
        }

    /**
     * Built anew on every read. Routes whose endpoint takes no body give null.
     */
    val body: RequestBody?
        get() = when (this) {
            is MaintenanceAdd, is Login, is AddMarketingSession, is Symplify -> toRequestBody(this)
            is RequestInfo, is WhitelistDomains, is AvailableLanguages, is Content, is Translate,
            is MaintenanceKey, is BiometricLogin, is IsBiometricLogin -> null
        }

    /**
     * The biometric endpoints take no body, so their data travels in these headers.
     */
    val headers: Map<String, String>
        get() {
            // hashMapOf builds a fresh mutable map on each read, so headers added for one route
            // never carry over to another.
            val headers = hashMapOf(
                "Accept" to "application/json",
                "Content-Type" to "application/json"
            )
            // Because of the else branch, the compiler does not flag a new route here; it gets
            // only the two default headers unless a case is added.
            when (this) {
                is Content -> headers["Platform"] = platform
                is MaintenanceKey -> headers["Referer"] = referer
                is BiometricLogin -> {
                    // For example, userLogin "abc" gives "Basic abc". The value is placed as is,
                    // with no encoding applied here.
                    headers["Authorization"] = "Basic $userLogin"
                    headers["AdvertId"] = advertId
                }
                is IsBiometricLogin -> {
                    headers["BioKey"] = bioKey
                    headers["AdvertId"] = advertId
                }
                else -> Unit
            }
            return headers
        }

    /**
     * Query parameters for getTranslations.
     */
    val queryString: Map<String, String>
        get() = when (this) {
            is Translate -> mapOf("culture" to culture)
            else -> emptyMap()
        }

    /**
     * Gson serialises the runtime class, e.g. Login("a","b") becomes
     * {"playerLogin":"a","playerPassword":"b"}. The call on an explicit String receiver resolves
     * to OkHttp's extension, not to this method.
     */
    private fun toRequestBody(value: Any): RequestBody {
        return Gson().toJson(value)
            .toRequestBody("application/json; charset=utf-8".toMediaType())
    }
}
