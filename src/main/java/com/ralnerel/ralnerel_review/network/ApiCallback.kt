/*
 * Turns Retrofit results into three outcomes: a successful body goes to onSuccess, an HTTP error
 * body parsed as ErrorResponse goes to onError, and network or parse failures become a short
 * message shown through DialogInitiation.
 */
package com.ralnerel.ralnerel_review.network

import com.ralnerel.ralnerel_review.dialogs.DialogInitiation
import com.ralnerel.ralnerel_review.model.ErrorResponse
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class ApiCallback<T : Any?> : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            onSuccess(response.body())
        } else {
            // The try also covers onError, so a failed parse or an exception thrown by the
            // subclass ends in onFailure instead.
            try {
                val error = Gson().fromJson(
                    response.errorBody()?.charStream(),
                    ErrorResponse::class.java
                )
                onError(error)
            } catch (e: Exception) {
                onFailure(call, e)
            }

        }
    }

    override fun onFailure(call: Call<T>, error: Throwable) {
        // Fallback text when no branch below matches the throwable.
        var errorMessage: String? = "Something Wrong"
        when (error) {
            is SocketTimeoutException -> {
                errorMessage = "Connection Timed Out"
            }
            is UnknownHostException -> {
                errorMessage = "Unknown host"
            }
            is ConnectException -> {
                errorMessage = "Server not Responding"
            }
            is JSONException, is JsonSyntaxException -> {
                errorMessage = "Parse Error"
            }
            is IOException -> {
                errorMessage = error.message
            }
            is IllegalStateException -> {
                errorMessage = "Illegal State Exception"
            }
            is InternalError -> {
                errorMessage = "Internal Server Error"
            }
        }
        DialogInitiation().hideLoader()
        DialogInitiation().displayError(null, errorMessage)
    }

    abstract fun onSuccess(response: T?)
    abstract fun onError(response: ErrorResponse)
}
