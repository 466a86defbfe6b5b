/*
 * Shows error dialogs and a single progress loader over a FragmentActivity, and skips both when
 * Utils reports the app is in the background. The loader state lives in the companion and is
 * shared across Popups instances, so a loader shown by one instance can be hidden by another.
 * displayLoader refuses to stack a second loader while isShowing is true, so hideLoader must run
 * before another loader can appear.
 */
package com.evlevel.za.classes

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.evlevel.za.ui.views.error.ErrorDialog
import com.evlevel.za.ui.views.login.ProgressDialog
import com.evlevel.za.utils.Utils

public class Popups(private val activity: FragmentActivity) {
    public companion object {
        var isShowing = false;
        var fragmentManager: FragmentManager? = null;
        var dialog: DialogFragment? = null;
    }

    fun displayError(title: String, message: String, closeApp: Boolean? = false) {
        // The check fails only when the activity is both finishing and destroyed.
        if (activity?.isFinishing == false || activity?.isDestroyed == false) {
            if (!Utils.isAppIsInBackground(activity!!)) {
                try {
                    val error = ErrorDialog(activity!!);
                    // A failure here is swallowed, including a null closeApp hitting the !!, so no
                    // dialog appears and nothing is reported.
                    error.newInstance(
                        title,
                        message,
                        closeApp!!,
                        activity!!
                    ).show(activity!!.supportFragmentManager, "ErrorDialog");
                } catch (e: Exception) {
                }
            }
        }
    }

    fun displayLoader() {
        // A new loader is shown only by a live activity and while none is marked showing.
        if ((activity?.isFinishing == false || activity?.isDestroyed == false) && !isShowing) {
            if (!Utils.isAppIsInBackground(activity!!)) {
                fragmentManager = activity!!.supportFragmentManager;
                dialog = ProgressDialog();
                // The "login_dialog" tag is used for every loader, whatever screen shows it.
                dialog!!.show(fragmentManager!!, "login_dialog");
                isShowing = true;
            }
        }
    }

    fun hideLoader() {
        if (activity?.isFinishing == false || activity?.isDestroyed == false || isShowing) {
            // Dismissed in the background too: allowing state loss means dismissal does not throw
            // after onSaveInstanceState.
            if (dialog != null) {
                dialog!!.dismissAllowingStateLoss();
            }
            // Reset even when no dialog exists, so the next displayLoader is not blocked.
            isShowing = false;
        }
    }
}
