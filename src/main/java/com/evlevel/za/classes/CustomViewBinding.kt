/*
 * Binding adapter for "setBalance" that pads a balance to two decimal digits.
 */
package com.evlevel.za.classes

import android.util.Log
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter

// Binding to update the balance
@BindingAdapter("setBalance")
fun setBalanceText(view: AppCompatTextView, text: String?) {
    if (!text.isNullOrEmpty()) {
        // "12.5" becomes "12.50"; "12" has no dot, so the default "00" is measured and the text
        // stays "12".
        val formatText =
            if (text.substringAfter(".", "00").length < 2) {
                "$text${"0"}"
            } else text
        try {
            view.text = formatText
        } catch (e: Exception) {
            Log.d("ExceptionMe", e.message.toString())
        }
    }
}
