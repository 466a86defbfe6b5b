/*
 * Shows a dialog fragment that asks the player to turn on notifications. onCreateView inflates the
 * binding, onViewCreated wires its two buttons, and onStart sizes the window and gives it a
 * transparent inset background. Both buttons first store STARTS_BETWEEN_PROMPTS in the
 * NOTIFICATIONS preference and then close the dialog. The go button also opens the system settings
 * before closing.
 */
package com.evlevel.za.dialogs

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.evlevel.za.R
import com.evlevel.za.databinding.PopupNotificationsBinding
import com.evlevel.za.objects.Preferences
import com.evlevel.za.objects.Preferences.setShowNotificationsDialog
import com.evlevel.za.utils.Utils

/**
 * Asks the player to turn notifications on. MainActivity shows it while the NOTIFICATIONS counter
 * is 0 and counts the counter down by one on every other start.
 */
class Notifications : DialogFragment() {
    /**
     * Assigned in onCreateView and read in onViewCreated, which runs after it, so the click
     * listeners always find it set.
     */
    private lateinit var dataBind: PopupNotificationsBinding

    companion object {
        /**
         * Starts to skip before the prompt is shown again after an answer.
         */
        private const val STARTS_BETWEEN_PROMPTS = 5

        fun newInstance(): Notifications {
            return Notifications()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dataBind = PopupNotificationsBinding.inflate(inflater, container, false)
        return dataBind.root
    }

    override fun onStart() {
        super.onStart()
        Utils.dialogSizeChanger(dialog!!, resources.getBoolean(R.bool.isTablet))
        // The transparent drawable leaves only the layout's own background visible, with a
        // 60-pixel inset on every side of the window.
        dialog?.window?.setBackgroundDrawable(
            InsetDrawable(
                ColorDrawable(Color.TRANSPARENT),
                60
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBind.notificationGo.setOnClickListener {
            // Stored before startActivity, so the counter is saved even if starting the settings
            // screen throws.
            postponePrompt()
            // Opens this app's notification settings (the app details page before Android 8).
            val settings = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            } else {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", requireContext().packageName, null))
            }
            startActivity(settings)
            // Unlike dismiss, this does not throw if the fragment's state has already been saved.
            dismissAllowingStateLoss()
        }

        dataBind.notificationCancel.setOnClickListener {
            // Declining postpones the prompt by the same number of starts as accepting.
            postponePrompt()
            dismissAllowingStateLoss()
        }
    }

    private fun postponePrompt() {
        // Both buttons share this method, so any answer resets the same preference to 5.
        Preferences.customPreference(requireContext(), Preferences.NOTIFICATIONS)
            .setShowNotificationsDialog(STARTS_BETWEEN_PROMPTS)
    }
}
