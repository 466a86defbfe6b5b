/*
 * Submits a rating and an optional comment built from Data.userData, and signals success through
 * submitted. submitSurveyData builds the route, and submitSurvey sends it and posts true from the
 * callback; postValue lets that callback run off the main thread. setupDefaultColor stores the
 * accent colour when none is set.
 */
package com.ralnerel.ralnerel_review.ui

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralnerel.ralnerel_review.R
import com.ralnerel.ralnerel_review.apiclasses.Review
import com.ralnerel.ralnerel_review.classes.Data
import com.ralnerel.ralnerel_review.network.ApiRoute

class RatingViewModel :ViewModel() {

    private val _submitted = MutableLiveData<Boolean>()
    /** True indicates review submitted */
    val submitted: LiveData<Boolean>
        get() {
            return _submitted
        }

    private fun submitSurvey(route: ApiRoute){
        val reviewApi = Review()
        // The !! throws NullPointerException if the route has no body.
        reviewApi.submitReview(route.baseUrl, route.headers, route.body!!){
            _submitted.postValue(true)
        }
    }

    fun submitSurveyData(rating: Int, reviewDescription: String){
        val route = ApiRoute.SubmitReview(
            accountId = Data.userData?.accountId,
            applicationVersion = Data.userData?.applicationVersion!!,
            emailAddress = Data.userData?.emailAddress,
            phoneNumber = Data.userData?.phoneNumber,
            comment = if(reviewDescription.isNotEmpty()) reviewDescription else "",
            regionCode = Data.userData?.regionCode,
            rating = rating
        )

        submitSurvey(route)
    }

    fun setupDefaultColor(activity: Activity){
        if(Data.userData?.colorChange?.value.isNullOrEmpty()){
            // toHexString prints the ARGB int without leading zeros, so an opaque colour gives
            // eight hex digits, as in "#ff112233"; if colorChange is null, no value is assigned.
            Data.userData?.colorChange?.value = "#" +Integer.toHexString(ContextCompat.getColor(
                activity, R.color.colorAccent))
        }
    }
}
