/*
 * Builds ApiInterface clients for a base URL chosen by the caller. Each client gets a fresh
 * Retrofit instance and a new OkHttpClient built from one shared builder with 45-second timeouts.
 */
package com.evlevel.za.network

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Api {
    private val okHttpBuilder = OkHttpClient.Builder().apply {
        connectTimeout(45, TimeUnit.SECONDS)
        writeTimeout(45, TimeUnit.SECONDS)
        readTimeout(45, TimeUnit.SECONDS)
    }

    fun service(baseUrl:String): ApiInterface {
        return Retrofit.Builder().apply {
            baseUrl(baseUrl)
            // Null fields are written into request JSON as explicit nulls rather than dropped.
            addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
            client(okHttpBuilder.build())
        }.build().create(ApiInterface::class.java)
    }
}
