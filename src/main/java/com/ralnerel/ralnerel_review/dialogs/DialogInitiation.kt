/*
 * Shows and hides dialog fragments on whichever FragmentActivity is held in GetContext.context, so
 * GetContext must be constructed with an activity before any call, since every method dereferences
 * it with !!. displayError adds an ApiErrorPopup under the tag "MainLoaderError". displayLoader
 * adds a ProgressDialog under "MainLoader" and sets the shared isLoading flag, so repeated calls
 * add only one loader. hideLoader looks that tag up, dismisses it and clears the flag.
 */
package com.ralnerel.ralnerel_review.dialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.ralnerel.ralnerel_review.classes.Utils
import com.ralnerel.ralnerel_review.model.ErrorResponse
import com.ralnerel.ralnerel_review.network.ApiErrorPopup

class DialogInitiation {

    companion object {
        /**
         * Shared by every DialogInitiation instance; set only once a loader is committed and
         * cleared only by hideLoader.
         */
        var isLoading = false
    }


    fun displayError(errorResponse: ErrorResponse? = null, errorMessage: String? = null){
        val fragmentManager = GetContext.context!!.supportFragmentManager
        val errorPopup = ApiErrorPopup(errorResponse, errorMessage)
        if (GetContext.context!!.isDestroyed && GetContext.context!!.isFinishing) return
        GetContext.context!!.apply {
            val ft: FragmentTransaction = fragmentManager.beginTransaction()
            ft.add(errorPopup,"MainLoaderError")
            // Allowing state loss lets the add go through even after the activity saved its state,
            // at the cost of the popup being dropped if the activity is recreated.
            ft.commitAllowingStateLoss()
        }
    }

    fun displayLoader(){
        if (!isLoading){
            val fragmentManager = GetContext.context!!.supportFragmentManager
            val progressDialog = ProgressDialog()
            if (!(GetContext.context!!.isDestroyed && GetContext.context!!.isFinishing)) {
                GetContext.context!!.apply {
                    val ft: FragmentTransaction = fragmentManager.beginTransaction()
                    ft.add(progressDialog,"MainLoader")
                    // Added at once, so that a hideLoader right after this finds it.
                    ft.commitNowAllowingStateLoss()
                }
                isLoading = true
            }
        }
    }

    fun hideLoader(){
        if (GetContext.context!!.isFinishing && GetContext.context!!.isDestroyed) return
        // While the app is in the background nothing is dismissed and isLoading stays true, so a
        // later displayLoader adds no second loader.
        if (!Utils().isAppIsInBackground(GetContext.context!!)) {
            if (isLoading){
                // The loader may belong to an activity that the shared context no longer holds.
                val progressDialog = GetContext.context!!.supportFragmentManager
                    .findFragmentByTag("MainLoader") as DialogFragment?
                progressDialog?.dismissAllowingStateLoss()
                isLoading = false
            }
        }


    }

}
