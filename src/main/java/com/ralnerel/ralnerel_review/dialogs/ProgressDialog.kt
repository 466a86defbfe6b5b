/*
 * Shows a full-screen, non-cancellable loader over a transparent background. Before inflating
 * review_loader, onCreateView fills an empty shared colour value with a fixed string. onStart then
 * stretches the window and clears its background.
 */
package com.ralnerel.ralnerel_review.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ralnerel.ralnerel_review.R
import com.ralnerel.ralnerel_review.classes.Data

class ProgressDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        if (Data.userData?.colorChange?.value.isNullOrEmpty()){
            Data.userData?.colorChange?.value = "#00a826"
        }

        return inflater.inflate(R.layout.review_loader, container, false)
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog
        if (dialog != null) {
            // Back presses and outside taps cannot dismiss it, so only hideLoader removes the
            // loader, which keeps isLoading in step.
            setCancelable(false)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

    }

}
