/*
 * Describes requests to a review service as a sealed hierarchy whose one case, SubmitReview,
 * supplies a base URL, fixed JSON headers and a body made by serializing its own fields with Gson.
 */
package com.ralnerel.ralnerel_review.network

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

sealed class ApiRoute {
    data class SubmitReview(
        val accountId: String?,
        val applicationVersion: String,
        val emailAddress: String?,
        val phoneNumber: String?,
        val comment: String?,
        val regionCode: String?,
        val rating: Int,
        val applicationType: String = "android"
    ) : ApiRoute()


    /**
     * Reread from the "review.base.url" system property on every access; the default is used when
     * the property is unset.
     */
    val baseUrl: String
        get() = System.getProperty("review.base.url", "https://api.review-service.example/api/")

    val body: RequestBody
        get() = when (this) {
            is SubmitReview -> {
                // Null fields are left out of the JSON, since default Gson skips nulls;
                // applicationType is "android" unless given.
                toRequestBody(
                    SubmitReview(
                        accountId,
                        applicationVersion,
                        emailAddress,
                        phoneNumber,
                        comment,
                        regionCode,
                        rating,
                        applicationType
                    )
                )
            }
        }

    val headers: HashMap<String, String>
        get() {
            // A new map is built on each access, so changing it does not affect later requests.
            return hashMapOf<String, String>().apply {
                put("Accept", "application/json")
                put("Content-Type", "application/json")
            }
        }

    private fun toRequestBody(value: Any): RequestBody {
        return Gson().toJson(value)
            .toRequestBody("application/json; charset=utf-8".toMediaType())
    }
}
