/*
 * Shows a PopupDialog with a title and message through the activity's support fragment manager;
 * the activity must be a FragmentActivity.
 */
package com.ralnerel.ralnerel_review.classes

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.ralnerel.ralnerel_review.dialogs.PopupDialog

class PopupDialogs(private val activity: Activity) {

    fun displayPopupDialog(title: String, message: String) = (activity as FragmentActivity).supportFragmentManager.let {
        PopupDialog(title, message).show(it, "display_popup")
    }
}
