/*
 * Shows an API error message in a dialog with retry and close buttons, keeping the failed Retrofit
 * call and its callback so that retry can send the request again. newInstance puts the message in
 * the arguments bundle and the call and callback in fields. onViewCreated then fills in the text
 * and wires the buttons, and onStart sizes the window. The shared apiBadRequest flag hides retry
 * for every instance until a close resets it.
 */
package com.evlevel.za.network

import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.evlevel.za.R
import com.evlevel.za.classes.ChangeColour
import com.evlevel.za.classes.Data
import com.evlevel.za.databinding.RetroPopupBinding
import com.evlevel.za.utils.Utils
import retrofit2.Call
import retrofit2.Callback

class ApiPopup<T> : DialogFragment() {

    /**
     * Both fields stay null on a fragment built with the no-argument constructor, and in that case
     * retry only dismisses.
     */
    private var apiCallback: Callback<T>? = null
    private var apiCall: Call<T>? = null
    private lateinit var dataBind: RetroPopupBinding

    /**
     * Call this on an existing instance: the call and callback are stored on the returned fragment,
     * and only the message travels in the arguments bundle.
     */
    fun newInstance(
        errorMessage: String,
        call: Call<T>,
        callback: Callback<T>
    ): ApiPopup<T> {
        val frag = ApiPopup<T>()
        val args = Bundle()
        args.putString(ERROR_MESSAGE, errorMessage)
        frag.apiCall = call
        frag.apiCallback = callback
        frag.arguments = args
        return frag
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflater = LayoutInflater.from(requireContext())
        dataBind = DataBindingUtil.inflate(inflater, R.layout.retro_popup, null, false)
        return dataBind.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start and sizes the window using the isTablet resource flag; dialog must be
        // non-null here or the assertion throws.
        Utils.dialogSizeChanger(dialog!!, resources.getBoolean(R.bool.isTablet))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!dialog!!.isShowing) {
            dataBind.apiMessage.text = arguments?.getString(ERROR_MESSAGE)
            if (apiBadRequest) {
                dataBind.apiRetry.visibility = View.GONE
            }
            dataBind.apiRetry.setOnClickListener { onRetryClicked(this) }
            dataBind.apiClose.setOnClickListener { onCloseClicked(this) }
        }

        ChangeColour().changeSolidOrStroke(
            dataBind.apiRetry.background as StateListDrawable, Data.activeColor.value.toString(),
            false
        )

        ChangeColour().changeSolidOrStroke(
            dataBind.apiClose.background as StateListDrawable, Data.activeColor.value.toString(),
            true
        )

        dataBind.apiClose.setTextColor(Color.parseColor(Data.activeColor.value))
    }

    private fun onRetryClicked(fragment: ApiPopup<T>) {
        if (apiCallback != null && apiCall != null) {
            // A Retrofit call can run only once, so the clone carries the same request and is
            // enqueued with the stored callback.
            val call = apiCall!!.clone()
            if (call != null) call.enqueue(apiCallback!!)
        }
        fragment.dismissAllowingStateLoss()
    }

    private fun onCloseClicked(fragment: ApiPopup<T>) {
        fragment.dismissAllowingStateLoss()
        if (apiCall != null) {
            // Only a call that has started and has not already been cancelled gets cancelled.
            // Resetting apiBadRequest afterwards lets the next popup show retry again.
            if (!apiCall!!.isCanceled && apiCall!!.isExecuted) {
                apiCall!!.cancel()
            }
        }
        apiBadRequest = false
    }

    companion object {
        private const val ERROR_MESSAGE = "ERROR_MESSAGE"
        var apiBadRequest = false
    }
}
