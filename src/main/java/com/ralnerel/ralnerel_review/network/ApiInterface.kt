/*
 * Declares the review submission call that Retrofit implements.
 */
package com.ralnerel.ralnerel_review.network

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface ApiInterface {
    /**
     * Relative path joined to the client's baseUrl; headers and raw body come from the caller.
     */
    @POST("v1/Review")
    fun submitReview(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Call<ResponseBody>
}
