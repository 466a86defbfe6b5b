/*
 * Sends a Retrofit call only when the device has a network, and reports through one completion
 * callback: a result, an ApiCallback error, or two nulls and true when there is no network.
 */
package com.evlevel.za.network

import com.evlevel.za.classes.GetContext
import com.evlevel.za.classes.NetworkMonitorUtil
import com.evlevel.za.models.ErrorResponse
import retrofit2.Call

open class ApiRepo(baseUrl: String) {
    val apiService: ApiInterface = Api.service(baseUrl)

    fun <T> apiCall(
        call: Call<T>,
        completion: (T?, ErrorResponse?, Boolean) -> Unit
    ) {
        // Throws before any network check if GetContext.context was never set.
        val ctx = GetContext.context ?: throw NullPointerException()
        val networkMonitor = NetworkMonitorUtil(ctx)
        if (networkMonitor.hasNetwork()) {
            call.enqueue(object : ApiCallback<T>() {
                override fun onSuccess(response: T?) {
                    completion(response, null, false)
                }

                override fun onError(error: ErrorResponse) {
                    completion(null, error, false)
                }
            })
        } else completion(null, null, true)
    }
}
