/*
 * Declares the app's HTTP endpoints as Retrofit methods, and Api.service turns this interface into
 * an implementation bound to a base URL. Each method only builds a Call, which sends nothing until
 * the caller executes or enqueues it, for example with an ApiCallback. Headers are passed per call
 * through a map. Endpoints typed as ResponseBody leave parsing of the raw body to the caller,
 * while the typed ones are decoded by the Gson converter.
 */
package com.evlevel.za.network

import com.evlevel.za.models.BiometricResponse
import com.evlevel.za.models.ContentResponse
import com.evlevel.za.models.LanguageResponseElement
import com.evlevel.za.models.RequestInfoResponse
import com.evlevel.za.models.TranslateResponse
import com.evlevel.za.models.WhitelistDomainsResponse
import java.util.ArrayList
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ApiInterface {

    // Player Request Code
    @GET("Authentication/ResetPassword/{mobileNumber}?nogeoredirect=1")
    fun playerRequestCode(@Path("mobileNumber") mobileNumber : String,@HeaderMap headers: Map<String, String>) : Call<ResponseBody>

    /**
     * The whole path is fixed, so nothing in it varies per call.
     */
    @PUT("rest/2674/apps/com.evlevel.za/devices")
    fun putSymplify(@HeaderMap headers: Map<String, String>, @Body body: RequestBody) : Call<ResponseBody>

    // Player Password Reset
    @POST("Authentication/ResetPassword?nogeoredirect=1")
    fun playerPasswordReset(@HeaderMap headers: Map<String, String>, @Body body: RequestBody) : Call<ResponseBody>

    // Player Login
    @POST("Authentication/Login?nogeoredirect=1")
    fun playerLogin(@HeaderMap header: Map<String, String>, @Body body: RequestBody) : Call<ResponseBody>

    @GET("api/v2/Configuration/Languages/{regionCode}")
    fun availableLanguages(@HeaderMap headers: Map<String, String>, @Path("regionCode") regionCode : String) : Call<ArrayList<LanguageResponseElement>>

    //Application Get Content
    @GET("api/v1/Navigation/region/{regionCode}/iOS")
    fun content(@HeaderMap headers: Map<String, String>,@Path("regionCode") regionCode : String) : Call<ContentResponse>

    //add marketing Session
    @POST("api/v2/Marketing/AddMarketingSession")
    fun addMarketingSession(@HeaderMap headers: Map<String, String>, @Body body: RequestBody) : Call<ResponseBody>

    /**
     * The trailing slash is part of the requested path.
     */
    @POST("api/v1/BetwayMaintenance/Add/")
    fun maintenanceAdd(@HeaderMap headers: Map<String, String>, @Body body: RequestBody) : Call<ResponseBody>

    @GET("api/v1/Auth/Key")
    fun maintenanceKey(@HeaderMap headers: Map<String, String>) : Call<ResponseBody>

    /**
     * The leading slash makes this path resolve from the host root, dropping any path segments of
     * the base URL; the same applies to isBiometricLogin.
     */
    @GET("/api/v1/RequestInfo")
    fun requestInfo(@HeaderMap headers: Map<String, String>) : Call<RequestInfoResponse>

    @GET("api/v1/Application/whitelisting/ZA/Android")
    fun getWhitelistDomains(@HeaderMap headers: Map<String, String>) : Call<WhitelistDomainsResponse>

    /**
     * All query parameters come from the caller's map.
     */
    @GET("gmapi/Resource/GetByCulture")
    fun getTranslations(@HeaderMap headers: Map<String, String>,@QueryMap queryMap: Map<String, String>) : Call<TranslateResponse>

    @POST("/api/v4/Authenticate/Vuvuzela/Bio")
    fun isBiometricLogin(@HeaderMap headers: Map<String, String>) : Call<BiometricResponse>

    @POST("api/v4/Authenticate/Vuvuzela/Bio/Login")
    fun biometricLogin(@HeaderMap headers: Map<String, String>) : Call<BiometricResponse>
}
