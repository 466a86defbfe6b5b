/*
 * Runs a biometric or device-credential login on the activity held in the shared GetContext
 * context, and on success hands off to LoginViewModel.playerBioEnabledLogin. The init block casts
 * that context to FragmentActivity and Activity once to build a main-thread executor and a
 * BiometricManager, so an instance must be created while such an activity is current.
 * checkBiometricAuthentication then either shows the prompt or, when nothing is enrolled, opens
 * the system enrollment screen. Separately, getGoogleAdIdAsync reads the advertising ID on the IO
 * dispatcher and stores it in the companion's advertId.
 */
package com.evlevel.za.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.evlevel.za.R
import com.evlevel.za.classes.GetContext.Companion.context
import com.evlevel.za.ui.views.login.LoginViewModel
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import java.util.concurrent.Executor
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class BiometricLogin {
    private val executor: Executor
    private val biometricManager: BiometricManager

    companion object {
        /**
         * Shared by every instance; it stays empty until a getGoogleAdIdAsync run finishes.
         */
        var advertId = ""
    }

    fun checkBiometricAuthentication() {
        // Results other than these two, such as no hardware or hardware unavailable, match no
        // branch, so the call does nothing.
        when (biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                authUser(executor)
            }

            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                // No biometrics enrolled: send the user to the system settings to enroll
                val enrollIntent: Intent =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Intent(
                        Settings.ACTION_BIOMETRIC_ENROLL
                    ) else Intent(Settings.ACTION_SECURITY_SETTINGS)
                // Same version test as the intent choice: the allowed-authenticators extra is
                // added only to the enroll intent built for API 30 and up.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    enrollIntent.putExtra(
                        Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                        DEVICE_CREDENTIAL or BIOMETRIC_STRONG
                    )
                }
                (context as Activity?)!!.startActivityForResult(enrollIntent, 2121)
            }
        }
    }

    /**
     * Prompt texts come from string resources, and setDeviceCredentialAllowed(true) lets the user
     * fall back to PIN, pattern or password, so no negative button text is set.
     */
    private fun authUser(executor: Executor) {
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context?.getString(R.string.biometric_title).toString())
            .setSubtitle(context?.getString(R.string.biometric_subtitle))
            .setDescription(context?.getString(R.string.biometric_confirm))
            .setDeviceCredentialAllowed(true)
            .build()

        // Callbacks run on the executor built in init, that is, on the main thread.
        val biometricPrompt = BiometricPrompt(
            context!!, executor,
            object : BiometricPrompt.AuthenticationCallback() {

                // Errors and failed attempts only call the base class, so the user stays where
                // they are with no further action here.
                override fun onAuthenticationError(
                    errorCode: Int,
                    errString: CharSequence
                ) {
                    super.onAuthenticationError(errorCode, errString)
                }

                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult
                ) {
                    // A new LoginViewModel is constructed directly on each success, not obtained
                    // from a ViewModelProvider.
                    LoginViewModel().playerBioEnabledLogin()
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                }
            })

        biometricPrompt.authenticate(promptInfo)
    }

    init {
        // Each cast throws ClassCastException if context is not that type.
        executor = ContextCompat.getMainExecutor(context as FragmentActivity)
        biometricManager = BiometricManager.from(context as Activity)
    }

    /**
     * Launched in GlobalScope, so the work is not tied to any screen's lifecycle; callers can
     * await the returned Deferred to know advertId has been written.
     */
    fun getGoogleAdIdAsync(): Deferred<Unit> {
        return GlobalScope.async(Dispatchers.IO) {
            val adInfo: AdvertisingIdClient.Info? = try {
                // Any of the three caught exception types leaves adInfo null.
                AdvertisingIdClient.getAdvertisingIdInfo(context as Context)
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace()
                null
            } catch (e: GooglePlayServicesRepairableException) {
                e.printStackTrace()
                null
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }

            try {
                // When adInfo is null, toString on the null id gives the string "null", so
                // advertId becomes "null" rather than staying empty.
                advertId = adInfo?.id.toString()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }
}
