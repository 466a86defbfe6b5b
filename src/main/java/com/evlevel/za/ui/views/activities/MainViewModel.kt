/*
 * Holds login and FICA state for the screen and runs the maintenance sign-up flow against the API.
 * fetchMaintenanceKey stores a key from the server in the shared companion field. maintenanceAdd
 * later sends that key with the customer's details, then hides the loader and shows a result popup
 * when the call returns. The key fetch must finish first: until it does, maintenanceKey is null
 * and maintenanceAdd sends the text "null" as its reference code.
 */
package com.evlevel.za.ui.views.activities

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evlevel.za.R
import com.evlevel.za.classes.Data
import com.evlevel.za.classes.GetContext
import com.evlevel.za.classes.Popups
import com.evlevel.za.network.ApiRepo
import com.evlevel.za.network.ApiRoute

class MainViewModel : ViewModel() {

    companion object {

        /**
         * Shared across instances. It stays null until fetchMaintenanceKey() succeeds.
         */
        var maintenanceKey: String? = null
    }

    /**
     * This is the same object as Data.isLoggedIn, so a value set through either is seen by both.
     */
    val isLoggedIn: MutableLiveData<Boolean> = Data.isLoggedIn
    val _hasFica = MutableLiveData<Boolean>().apply {
        value = false
    }
    val hasFica: LiveData<Boolean> get() = _hasFica

    fun fetchMaintenanceKey(referer: String) {

        ApiRoute.MaintenanceKey(referer = referer).run {

            ApiRepo(baseUrl).apiCall(
                call = ApiRepo(baseUrl)
                    .apiService.maintenanceKey(
                        headers = headers
                    )
            ) { response, error, noNetwork ->

                if (response != null)
                // The raw body is read as text and every double quote is removed, so a body of
                // "abc" with quotes is stored as abc. A null response leaves the previous key in
                // place.
                maintenanceKey = String(response.bytes()).replace("\"", "")
            }
        }
    }

    fun maintenanceAdd(siteDomain:String, mobileNumber:String, customerName:String, loader:View) {

        ApiRoute.MaintenanceAdd(
            referenceCode = maintenanceKey.toString(),
            siteDomain = siteDomain,
            mobileNumber = mobileNumber,
            customerName = customerName
        ).run {

            ApiRepo(baseUrl).apiCall(
                call = ApiRepo(baseUrl)
                    .apiService.maintenanceAdd(
                        headers = headers,
                        body = body!!
                    )
            ) { response, error, noNetwork ->

                loader.visibility = View.GONE

                // If both response and error are null, no popup appears and only the loader is
                // hidden.
                if (response != null)
                    Popups(GetContext.context!!).displayError(
                        title = GetContext.context!!.getString(R.string.success),
                        message = GetContext.context!!.getString(R.string.maintenanceSuccessTitle),
                        closeApp = false
                    )

                else if(error != null )
                    Popups(GetContext.context!!).displayError(
                        title = GetContext.context!!.getString(R.string.error),
                        message = GetContext.context!!.getString(R.string.maintenanceError),
                        closeApp = false
                    )
            }
        }
    }
}
