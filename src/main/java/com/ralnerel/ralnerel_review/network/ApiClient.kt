/*
 * Builds a Retrofit implementation of ApiInterface at baseUrl with 45-second connect, write and
 * read timeouts.
 */
package com.ralnerel.ralnerel_review.network

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient(var baseUrl: String) {

    private val okHttpClientBuilder = OkHttpClient.Builder().apply {
        connectTimeout(45, TimeUnit.SECONDS)
        writeTimeout(45, TimeUnit.SECONDS)
        readTimeout(45, TimeUnit.SECONDS)
    }

    /**
     * Every read builds a new OkHttpClient and Retrofit, so a changed baseUrl takes effect on the
     * next access.
     */
    var apiInterface: ApiInterface? = null
        get() {
            val retrofit =
                Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClientBuilder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            field = retrofit.create(ApiInterface::class.java)
            return field

        }
        private set
}
