/*
 * Shows a login dialog that takes a mobile number and password, puts the dialing code's digits in
 * front of the number and hands both to LoginViewModel while a loader popup is shown. The view is
 * inflated in onCreateView and wired up in onViewCreated, which must run first because dataBind is
 * lateinit and onConfigurationChanged also uses it. Button colours follow Data.activeColor. The
 * biometric button depends on a value stored in shared preferences. onStart sizes the window, and
 * any dismissal clears JsInterface.isLoginVisible.
 */
package com.evlevel.za.ui.views.login

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.evlevel.za.R
import com.evlevel.za.classes.AddQueryParams
import com.evlevel.za.classes.ChangeColour
import com.evlevel.za.classes.Data
import com.evlevel.za.classes.GetContext
import com.evlevel.za.classes.JsInterface
import com.evlevel.za.classes.Popups
import com.evlevel.za.classes.SportsBookFun
import com.evlevel.za.databinding.FragmentLoginBinding
import com.evlevel.za.dialogs.BiometricsEnable
import com.evlevel.za.enums.BiometricsEnabled
import com.evlevel.za.ui.views.home.HomeFragment
import com.evlevel.za.ui.views.home.UrlType
import com.evlevel.za.utils.BiometricLogin
import com.evlevel.za.utils.Utils
import kotlin.text.substringAfter

class LoginDialog : DialogFragment(), HomeFragment.SportsBookListener {

    companion object {
        const val TAG = "LoginDialog"
        private const val LOAD_URL = "LOAD_URL"

        @JvmStatic
        fun newInstance(url: String?) = LoginDialog().apply {
            arguments = Bundle().apply {
                putString(LOAD_URL, url)
            }
        }
    }

    private lateinit var dataBind: FragmentLoginBinding
    private var sharedPrefs: SharedPreferences? = null
    /**
     * This string serves as both the preferences file name and the key read inside that file.
     */
    private val BIOMETRICS_ENABLED = "BIOMETRICS_ENABLED"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent and attachToRoot false, because the DialogFragment attaches the
        // returned root to its own dialog window.
        dataBind = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_login,
            null,
            false
        )

        return dataBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sharedPrefs = requireContext().getSharedPreferences(
            BIOMETRICS_ENABLED, Context.MODE_PRIVATE
        )

        dataBind.loginClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // With a dialing code resource of "+12" and typed digits 3456, the login id becomes
        // "123456". If the resource has no "+", substringAfter returns the whole string unchanged.
        dataBind.loginSignIn.setOnClickListener {
            Popups(requireActivity()).displayLoader()
            // A new LoginViewModel is built on every tap and given this fragment's dialog, which
            // may be null.
            LoginViewModel(dialog).playerLogin(
                "${getString(R.string.dialing_code).substringAfter("+")}${dataBind.loginMobileNumber.text}",
                dataBind.loginPassword.text.toString()
            )
        }

        // Fires the registration script first and then closes this dialog.
        dataBind.loginSignUp.setOnClickListener {
            SportsBookFun().handleScript(SportsBookFun.ScriptToFire.REG)
            dismissAllowingStateLoss()
        }

        try {
            // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
            // Each emitted colour must be a string that Color.parseColor accepts, such as
            // "#RRGGBB".
            Data.activeColor.observe(viewLifecycleOwner) {
                // The cast requires both buttons to have a state-list background in the layout.
                ChangeColour().changeSolidOrStroke(
                    dataBind.loginSignIn.background as StateListDrawable,
                    it,
                    false
                )

                ChangeColour().changeSolidOrStroke(
                    dataBind.loginSignUp.background as StateListDrawable,
                    it,
                    false
                )

                dataBind.loginForgotPassword.setTextColor(Color.parseColor(it))
                dataBind.loginBiometric.setTextColor(Color.parseColor(it))

                // A fresh drawable is wrapped and tinted on each emission and then set as the
                // start compound drawable of the biometric button.
                val drawable = DrawableCompat.wrap(
                    AppCompatResources.getDrawable(
                        requireContext(), R.drawable.ic_biometric
                    )!!
                )

                DrawableCompat.setTint(drawable, Color.parseColor(it))

                dataBind.loginBiometric.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    drawable,
                    null,
                    null,
                    null
                )
            }
        } catch (e: Exception) {
        }

        dataBind.loginPasswordShow.setOnClickListener {
            // The button label also acts as the state. If it reads the "show" string, the password
            // is revealed and the label switches to "hide", and the other way round.
            if (dataBind.loginPasswordShow.text.toString() == getString(R.string.sport_password_show)) {
                dataBind.loginPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                dataBind.loginPasswordShow.text = getString(R.string.sport_password_hide)
            } else {
                dataBind.loginPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                dataBind.loginPasswordShow.text = getString(R.string.sport_password_show)
            }
        }

        // Closes the dialog, then asks the listener to load Data.managePassword after
        // AddQueryParams has added its parameters.
        dataBind.loginForgotPassword.setOnClickListener {
            dismissAllowingStateLoss()
            sportsBookListener(
                UrlType.LoadUrl,
                AddQueryParams().addQueryParams(
                    Data.managePassword
                )
            )
        }

        // Null when no value was ever stored, which falls through to the last branch and hides the
        // button.
        val biometricState = sharedPrefs?.getString(BIOMETRICS_ENABLED, null)

        // The stored string must exactly equal the enum constant's toString() for this branch to
        // run.
        if (biometricState == BiometricsEnabled.Enabled.toString()) {
            dataBind.loginBiometric.visibility = View.VISIBLE
            dataBind.loginBiometric.text = getString(R.string.biometric_login)
            dataBind.loginBiometric.setOnClickListener {
                dismissAllowingStateLoss()
                // The dialog is dismissed before the biometric check starts.
                BiometricLogin().checkBiometricAuthentication()
            }
        } else if (biometricState == BiometricsEnabled.Skipped.toString()) {
            dataBind.loginBiometric.visibility = View.VISIBLE
            dataBind.loginBiometric.text = getString(R.string.biometric_login_enable)
            dataBind.loginBiometric.setOnClickListener {
                dismissAllowingStateLoss()
                // The enable dialog is shown through GetContext.context's supportFragmentManager,
                // not through this fragment's own manager.
                BiometricsEnable.newInstance().show(
                    GetContext.context!!.supportFragmentManager,
                    "BiometricEnable"
                )
            }
        } else {
            dataBind.loginBiometric.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // The isTablet boolean resource tells Utils.dialogSizeChanger which size to apply to the
        // window.
        Utils.dialogSizeChanger(dialog!!, resources.getBoolean(R.bool.isTablet))

        // A transparent background inset by 60 pixels on each side leaves a see-through margin
        // around the layout's own background.
        dialog?.window?.setBackgroundDrawable(
            InsetDrawable(
                ColorDrawable(Color.TRANSPARENT),
                60
            )
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Texts are reloaded from resources because, when this callback runs, the views are kept
        // rather than recreated, so a locale change would otherwise leave the old strings in
        // place.
        dataBind.loginMobileNumber.hint =
            getString(R.string.sport_mobile_number)
        dataBind.loginPassword.hint =
            getString(R.string.sport_password)
        dataBind.loginPasswordShow.text =
            getString(R.string.sport_password_show)
        dataBind.loginForgotPassword.text =
            getString(R.string.sport_forgot_your_password)
        dataBind.loginSignIn.text =
            getString(R.string.login)
        dataBind.loginNoAccountTitle.text =
            getString(R.string.don_t_have_an_account_yet)
        dataBind.loginSignUp.text =
            getString(R.string.sign_up)
        super.onConfigurationChanged(newConfig)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path, whether close, sign-up, forgot password or biometric, so
        // the flag is always reset.
        JsInterface.isLoginVisible = false
    }
}
