/*
 * Asks whether to turn on biometric login and stores the answer as a string in SharedPreferences.
 * onViewCreated opens the preference file and wires two buttons. Allow starts the biometric check
 * and saves Enabled, and skip saves Skipped; both close the dialog before writing. The buttons are
 * tinted from the app's active colour, and onStart sizes the window for tablet or phone.
 */
package com.evlevel.za.dialogs

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.evlevel.za.R
import com.evlevel.za.classes.Data
import com.evlevel.za.classes.GetContext
import com.evlevel.za.databinding.BiometricLoginBinding
import com.evlevel.za.enums.BiometricsEnabled
import com.evlevel.za.utils.BiometricLogin
import com.evlevel.za.utils.Utils

class BiometricsEnable : DialogFragment() {
    private lateinit var dataBind: BiometricLoginBinding
    companion object {
        fun newInstance(): BiometricsEnable {
            // The arguments bundle stays empty because the dialog takes no parameters.
            val args = Bundle()
            val fragment = BiometricsEnable()
            fragment.arguments = args
            return fragment

        }
        const val TAG = "BiometricEnable"
    }

    private var sharedPrefs: SharedPreferences? = null
    private val BIOMETRICS_ENABLED = "BIOMETRICS_ENABLED"

    override fun onSaveInstanceState(outState: Bundle) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflater passed in is shadowed by one built from the fragment's context.
        val inflater = LayoutInflater.from(requireContext())
        dataBind = DataBindingUtil.inflate(inflater, R.layout.biometric_login, null, false)
        return dataBind.root
    }

    override fun onStart() {
        super.onStart()
        //Set Dialog Layout Properties
        Utils.dialogSizeChanger(dialog!!, resources.getBoolean(R.bool.isTablet))
        // A single inset value of 60 applies to all four sides of the transparent background.
        dialog?.window?.setBackgroundDrawable(
            InsetDrawable(
                ColorDrawable(Color.TRANSPARENT),
                60
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The file name and the key are the same BIOMETRICS_ENABLED string. GetContext.context!!
        // throws if that context is unset.
        sharedPrefs = GetContext.context!!.getSharedPreferences(BIOMETRICS_ENABLED, Context.MODE_PRIVATE)

        dataBind.biometricAllow.setOnClickListener {
            BiometricLogin().checkBiometricAuthentication()
            dismissAllowingStateLoss()
            sharedPrefs?.edit()?.apply {
                putString(BIOMETRICS_ENABLED, BiometricsEnabled.Enabled.toString())
                // Inside this block, apply() is the editor's asynchronous write, not Kotlin's
                // scope function, so the value is stored in the background after dismissal.
                apply()
            }
        }

        dataBind.biometricSkip.setOnClickListener {
            dismissAllowingStateLoss()
            sharedPrefs?.edit()?.apply {
                putString(BIOMETRICS_ENABLED, BiometricsEnabled.Skipped.toString())
                apply()
            }
        }

        // Each cast of Data.activeColor.value to String fails if the value is null or not a
        // String, and parseColor throws on a malformed colour.
        Utils.changeSolidOrStroke(
            dataBind.biometricAllow.background as StateListDrawable,
            Color.parseColor(Data.activeColor.value as String),
            false
        )
        // The skip button gets the opposite flag to allow, and below it also gets matching text
        // colour.
        Utils.changeSolidOrStroke(
            dataBind.biometricSkip.background as StateListDrawable,
            Color.parseColor(Data.activeColor.value as String),
            true
        )
        dataBind.biometricSkip.setTextColor(Color.parseColor(Data.activeColor.value as String))
    }
}
