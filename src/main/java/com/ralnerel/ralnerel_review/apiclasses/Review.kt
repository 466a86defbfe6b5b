/*
 * Sends a review to a server. submitReview builds an ApiClient for the given base URL, enqueues
 * the submit call with the headers and body, and reports back asynchronously. On error it hides
 * the loader first and then shows the error through DialogInitiation.
 */
package com.ralnerel.ralnerel_review.apiclasses

import com.ralnerel.ralnerel_review.dialogs.DialogInitiation
import com.ralnerel.ralnerel_review.model.ErrorResponse
import com.ralnerel.ralnerel_review.network.ApiCallback
import com.ralnerel.ralnerel_review.network.ApiClient
import okhttp3.RequestBody
import okhttp3.ResponseBody

class Review {

    fun submitReview(baseUrl: String, headerMap: HashMap<String, String>, body: RequestBody, completion: (ResponseBody) -> Unit){

        val apiInterface = ApiClient(baseUrl).apiInterface!!
        val call = apiInterface.submitReview(headerMap, body)
        call.enqueue(object: ApiCallback<ResponseBody>(){

            // The completion runs only for a non-null body, and it runs before the loader is
            // hidden.
            override fun onSuccess(response: ResponseBody?) {
                response?.let(completion)
                DialogInitiation().hideLoader()
            }

            override fun onError(response: ErrorResponse) {
                DialogInitiation().hideLoader()
                DialogInitiation().displayError(response)
            }

        })
    }
}
