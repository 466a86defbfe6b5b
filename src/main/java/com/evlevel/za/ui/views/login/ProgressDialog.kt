package com.evlevel.za.ui.views.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.evlevel.za.databinding.ProgressLoaderBinding

/**
 * Full-screen loader shown by Popups.displayLoader and removed by Popups.hideLoader.
 */
class ProgressDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dataBind = ProgressLoaderBinding.inflate(inflater, container, false)
        // The loader layout is shared with screens that keep it hidden until needed.
        dataBind.mainLoader.visibility = View.VISIBLE
        return dataBind.root
    }

    override fun onStart() {
        super.onStart()
        // Back press and outside touches cannot close the loader, so only hideLoader dismisses it.
        isCancelable = false
        // The window is sized here, after the dialog and its window exist, so MATCH_PARENT
        // replaces the dialog theme's size. With no dialog, both calls do nothing.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // A full-screen transparent window lets only the loader layout show over the screen.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
