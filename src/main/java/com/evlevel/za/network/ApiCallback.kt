/*
 * Base Retrofit callback that sends each call result down one of three paths for subclasses. A 2xx
 * response goes to onSuccess. An error response whose body parses as ErrorResponse goes to
 * onError. Transport errors and error bodies that fail to parse go to onFailure. onFailure turns
 * the throwable into a short message. Only while the activity held in GetContext is alive and the
 * app is in the foreground, it hides any showing loader and then shows an ApiPopup carrying the
 * message, the call and this callback.
 */
package com.evlevel.za.network

import android.util.Log
import com.evlevel.za.classes.GetContext
import com.evlevel.za.classes.Popups
import com.evlevel.za.models.ErrorResponse
import com.evlevel.za.utils.Utils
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

abstract class ApiCallback<T> : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        Log.d("NetworkCallResponse", call.request().toString())
        when {
            // The body can be null, for example on an empty response, which is why onSuccess takes
            // T?.
            response.isSuccessful -> onSuccess(response.body())
            else -> {
                try {
                    val error = Gson().fromJson(response.errorBody()?.charStream(), ErrorResponse::class.java)
                    onError(error)
                } catch (e: Exception) {
                    // A failure to parse the error body goes through the same handling as a
                    // network error.
                    onFailure(call,e)
                }
            }
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // Branch order matters: the timeout, unknown-host and connect exceptions are all
        // IOExceptions, so they must be tested before the IOException case, which otherwise uses
        // the exception's own message.
        val error = when (t) {
            is SocketTimeoutException -> "Connection Timed Out"
            is UnknownHostException -> "No Internet"
            is ConnectException -> "Server not Responding"
            is JSONException, is JsonSyntaxException -> "Parse Error"
            is IOException -> t.message
            is IllegalStateException -> "Illegal State Exception"
            is InternalError -> "Internal Server Error"
            else -> "Something Wrong"
        }
        if (GetContext.context != null && !(GetContext.context!!.isFinishing || GetContext.context!!.isDestroyed) && !Utils.isAppIsInBackground(GetContext.context!!)) {
            GetContext.context?.let {
                if ((it.isFinishing || it.isDestroyed) || Utils.isAppIsInBackground(it))
                    return
                try {
                   if (Popups.isShowing) {
                        Popups(it).hideLoader()
                    }
                    ApiPopup<T>().newInstance(error.toString(),call,this).apply {
                        show(it.supportFragmentManager, "TAG")
                    }
                } catch (e: Exception) {
                    // Any error while hiding the loader or showing the popup is only logged, so
                    // onFailure does not throw from here.
                    Log.d("ApiPopupError", "ApiPopupError")
                }
            }
        }
    }

    abstract fun onSuccess(response: T?)
    abstract fun onError(response: ErrorResponse)
}
