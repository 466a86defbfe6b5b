/*
 * Signs a player in through the API and handles biometric login around it. playerLogin sends the
 * credentials. A body containing "Payload" shows an error popup; any other body is stored in Data,
 * marks the session as logged in and closes the optional dialog. After a successful login,
 * playerBioLogin sends the same credentials and saves the returned bioKey. playerBioEnabledLogin
 * later sends that key, decodes the returned basic token and passes the credentials back to
 * playerLogin.
 */
package com.evlevel.za.ui.views.login

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.evlevel.za.R
import com.evlevel.za.classes.Data
import com.evlevel.za.classes.GetContext
import com.evlevel.za.classes.Popups
import com.evlevel.za.dialogs.BiometricsEnable
import com.evlevel.za.models.LoginErrorResponse
import com.evlevel.za.network.ApiRepo
import com.evlevel.za.network.ApiRoute
import com.evlevel.za.ui.views.home.HomeFragment
import com.evlevel.za.utils.BiometricLogin
import com.evlevel.za.utils.Utils
import com.google.gson.Gson

class LoginViewModel(private val dialog: Dialog? = null) {
    /**
     * GetContext.context must be set before construction, or the !! throws. Each file uses its
     * constant both as the file name and as the key inside it.
     */
    private val sharedPrefs: SharedPreferences = GetContext.context!!.getSharedPreferences(BIOMETRICS_ENABLED, Context.MODE_PRIVATE)
    private val bioKeyPrefs: SharedPreferences = GetContext.context!!.getSharedPreferences(BIOMETRICS_KEY, Context.MODE_PRIVATE)

    companion object {
        private const val BIOMETRICS_ENABLED = "BIOMETRICS_ENABLED"
        private const val BIOMETRICS_KEY = "BIOMETRICS_KEY"
    }

    private fun playerBioLogin(bioUserName: String, bioPassword: String){
        val basicSecret = "$bioUserName:$bioPassword"
            .toByteArray()
            .let {
                Base64.encodeToString(it, Base64.DEFAULT)
            }
        // Base64.DEFAULT adds line breaks to the encoded text, so they are removed to keep the
        // header value on one line.
        val userLogin = basicSecret.replace("\n", "")
        val route = ApiRoute.BiometricLogin(userLogin, BiometricLogin.advertId)
        // One ApiRepo builds the call and a second one runs it. Only a non-null success is
        // handled; errors are ignored here.
        ApiRepo(route.baseUrl).apiCall(ApiRepo(route.baseUrl).apiService.biometricLogin(route.headers)) { success, _, _ ->
            if(success != null){
                val editor: SharedPreferences.Editor = bioKeyPrefs.edit()
                // This stored key is what playerBioEnabledLogin later reads from the same file.
                editor.putString(BIOMETRICS_KEY, success.bioKey)
                editor.apply()
            }
        }
    }

    fun playerBioEnabledLogin(){
        val route = ApiRoute.IsBiometricLogin(bioKeyPrefs.getString(BIOMETRICS_KEY, null).toString(), BiometricLogin.advertId)
        ApiRepo(route.baseUrl).apiCall(ApiRepo(route.baseUrl).apiService.isBiometricLogin(route.headers)) { success, error, _ ->
            when {
                success != null -> {
                    // The basic token carries "user:password" in Base64
                    val credentials = Base64.decode(success.basicToken.substringAfter("Basic").replace(" ", ""), Base64.DEFAULT).toString(charset = Charsets.UTF_8)
                    // The text is split at the first colon, so a password containing colons stays
                    // whole. If there is no colon, both arguments get the whole text.
                    playerLogin(credentials.substringBefore(":"), credentials.substringAfter(":"))
                }
                error != null -> {
                    // toString keeps a null error message from failing; it shows as text in the
                    // popup.
                    Popups(GetContext.context!!).displayError(GetContext.context!!.getString(R.string.login_error), error.message.toString())
                }
            }
        }
    }

    fun playerLogin(playerLogin: String, playerPassword: String){
        val route = ApiRoute.Login(playerLogin, playerPassword)
        ApiRepo(route.baseUrl).apiCall(ApiRepo(route.baseUrl).apiService.playerLogin(route.headers, route.body!!)) { success, _, _ ->
            if(success != null){
                // The body is read once as UTF-8 text, because it may hold either error JSON or a
                // quoted plain value.
                val response = success.bytes().toString(charset = Charsets.UTF_8)
                // A response containing "Payload" is a login error
                when (response.contains("Payload")) {
                    true -> {
                        val failedResponse = Gson().fromJson(response, LoginErrorResponse::class.java)
                        Popups(GetContext.context!!).hideLoader()
                        Popups(GetContext.context!!).displayError(GetContext.context!!.getString(R.string.login_error), failedResponse.payload.responseMessage)
                    }
                    false -> {
                        // playerBioLogin only starts its own request, so the UI updates below run
                        // without waiting for it.
                        playerBioLogin(playerLogin, playerPassword)
                        Popups(GetContext.context!!).hideLoader()
                        Data.loginVal = response.replace("\"", "")
                        if(Data.loginVal != null){
                            // Quotes are removed first. The phone number is the text after the
                            // first "|": "tok|555" gives "555". With no "|", indexOf returns -1
                            // and substring(0) keeps the whole value.
                            Data.phoneNumber = Data.loginVal?.substring(Data.loginVal!!.indexOf("|") + 1)
                        }
                        Data.isLoggedIn.value = true
                        HomeFragment.loggedIn.value = true
                        dialog?.dismiss()

                        val bioEnabledState = sharedPrefs.getString(BIOMETRICS_ENABLED, null)
                        // A null or empty value means the biometrics prompt is shown.
                        val isBioStateUnset = bioEnabledState.isNullOrEmpty()

                        if (isBioStateUnset){
                            if (GetContext.context != null) {
                                // The prompt is only shown while the activity is still alive and
                                // the app is in the foreground.
                                if(!(GetContext.context!!.isFinishing || GetContext.context!!.isDestroyed)) {
                                    if (!Utils.isAppIsInBackground(GetContext.context!!)){
                                        BiometricsEnable.newInstance().also {
                                            it.show(GetContext.context!!.supportFragmentManager, "BiometricEnable")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
