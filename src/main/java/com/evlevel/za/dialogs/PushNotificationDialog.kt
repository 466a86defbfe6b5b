/*
 * Shows an in-app popup for a push notification, with a title, optional image, body text and
 * either one open-link button or one button per segmented-push action. newInstance puts the plain
 * push fields into the arguments bundle, but stores the segmented response in a companion field
 * shared by every instance. When the view is created, setupView fills each field from the
 * arguments first and falls back to the segmented response. Tapping any button runs navigation and
 * then dismisses the dialog. For one build flavor, the open-link tap also sends a background
 * request to the read URL.
 */
package com.evlevel.za.dialogs

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.evlevel.za.BuildConfig
import com.evlevel.za.R
import com.evlevel.za.classes.Data
import com.evlevel.za.classes.GetContext
import com.evlevel.za.classes.HandleActiveLinks
import com.evlevel.za.databinding.NotificationPopupBinding
import com.evlevel.za.models.Action
import com.evlevel.za.models.SegmentedPushResponse
import com.evlevel.za.utils.Utils
import com.squareup.okhttp.OkHttpClient
import com.squareup.okhttp.Request
import com.squareup.picasso.Picasso
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PushNotificationDialog : DialogFragment() {

    private lateinit var dataBind: NotificationPopupBinding

     companion object {

         private const val PUSH_TITLE = "PUSH_TITLE"
         private const val PUSH_IMAGE = "PUSH_IMAGE"
         private const val PUSH_DESCRIPTION = "PUSH_DESCRIPTION"
         private const val PUSH_URL = "PUSH_URL"
         private const val PUSH_READ_URL = "PUSH_READ_URL"
        const val TAG = "PushNotificationDialog"
        /**
         * Shared by all instances of the dialog and not kept in the bundle. Each newInstance call
         * overwrites it, and it is reset to null when no response is passed.
         */
        private var segmentedPush: SegmentedPushResponse? = null

        @JvmStatic
        fun newInstance(title: String,
                        image: String,
                        description: String,
                        url: String,
                        pushReadUrl: String,
                        segmentedPushResponse: SegmentedPushResponse? = null): PushNotificationDialog {
            return PushNotificationDialog().apply {
                arguments = Bundle().apply {
                    putString(PUSH_TITLE, title)
                    putString(PUSH_IMAGE, image)
                    putString(PUSH_DESCRIPTION, description)
                    putString(PUSH_URL, url)
                    putString(PUSH_READ_URL, pushReadUrl)
                }
                segmentedPush = segmentedPushResponse
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated with no parent and is not attached, so the dialog window supplies
        // its own layout parameters in onStart.
        dataBind = DataBindingUtil.inflate(inflater, R.layout.notification_popup, null, false)
        return dataBind.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // The dialog cannot be dismissed with back or an outside tap, so only the button
            // handlers below close it.
            setCancelable(false)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window?.setGravity(Gravity.CENTER)
            // The translucent background is inset 20 pixels on the left and right, so the
            // full-width window keeps a margin at the sides.
            window?.setBackgroundDrawable(
                InsetDrawable(
                    ColorDrawable(Color.parseColor("#CC000000")), 20, 0, 20, 0
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }


    private fun setupView() {

        // With a segmented response, the single open-link button is hidden and replaced by one
        // generated button per action, in list order.
        segmentedPush?.let {
            dataBind.notificationOpenLink.visibility = View.GONE
            segmentedPush?.actions?.let {
                for (button in it) {
                    createSegmentedPushButtons(button)
                }
            }
        }

        // The argument wins when it is non-empty. For example, an empty argument with a segmented
        // title "Sale" shows "Sale", and if both are empty the app name is shown.
        dataBind.notificationTitle.text = if (arguments?.getString(PUSH_TITLE).isNullOrEmpty()) {
            if (!segmentedPush?.title.isNullOrEmpty()) {
                segmentedPush?.title
            } else {
                GetContext.context?.getString(R.string.app_name)
            }
        } else {
            arguments?.getString(PUSH_TITLE)
        }

        Picasso.get()
            .load(
                if (arguments?.getString(PUSH_IMAGE).isNullOrEmpty()) {
                    if (!segmentedPush?.imageUrl.isNullOrEmpty()) {
                        segmentedPush?.imageUrl
                    } else {
                        // With no image from either source, the view is hidden and null is passed
                        // to Picasso.
                        dataBind.notificationImage.visibility = View.GONE
                        null
                    }
                } else { arguments?.getString(PUSH_IMAGE) })
            .into(dataBind.notificationImage)
        dataBind.notificationBody.text = if (arguments?.getString(PUSH_DESCRIPTION).isNullOrEmpty()) {
            if (!segmentedPush?.body.isNullOrEmpty()) {
                segmentedPush?.body
            } else {
                // With no body from either source, the text view is hidden and set to an empty
                // string.
                dataBind.notificationBody.visibility = View.GONE
                ""
            }
        } else {
            arguments?.getString(PUSH_DESCRIPTION)
        }

        dataBind.notificationOpenLink.setOnClickListener {
            val url: String? = arguments?.getString(PUSH_URL)

            // The match ignores case and looks anywhere in the URL. Matching URLs open through an
            // external VIEW intent, and all others go through in-app navigation.
            if (url != null && url.contains("betwayscores.com", ignoreCase = true)) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(arguments?.getString(PUSH_URL))
                startActivity(intent)
            } else {
                HandleActiveLinks().handleNavigation(
                    HandleActiveLinks.NavigationEvent.TOP,
                    arguments?.getString(PUSH_URL).toString()
                )
                /*When the click is done from Webview front end push
                * we use to pass data on the same url so, for that we sent
                * a pushReadUrl that only cares about when this push was clicked
                * This functions does that (this doesnt open)
                */
                if (BuildConfig.FLAVOR == "ralnerelZAPep") {
                    // The read URL is only sent when it is non-empty.
                    if (!arguments?.getString(PUSH_READ_URL).isNullOrEmpty())
                        symplifyOpen(arguments?.getString(PUSH_READ_URL).toString())
                }
            }
            // Dismissing while allowing state loss lets the close go ahead even if the fragment
            // state has already been saved.
            dismissAllowingStateLoss()
        }

        val rotateBell =
            ObjectAnimator.ofFloat(dataBind.notificationBell, "rotation", 0f, 8f, 0f, 8f, 0f)
        // Fifteen repeats give sixteen runs of 600 ms each, so the bell rocks between 0 and 8
        // degrees for about 9.6 seconds.
        rotateBell.repeatCount = 15
        rotateBell.duration = 600
        rotateBell.start()

        // The open-link button is tinted with the current active color, or with a fixed green when
        // none has been set.
        Utils.changeSolidOrStroke(
            dataBind.notificationOpenLink.background as StateListDrawable,
            Data.activeColor.value ?: "#439539",
            false
        )
    }

    /**
     * Builds one action button. When tapped, it hands the whole action to the call-to-action
     * handler and then closes the dialog.
     */
    private fun createSegmentedPushButtons(action: Action) {
        val actionButton = AppCompatButton(requireActivity())
        actionButton.id = View.generateViewId()
        actionButton.text = action.ActionText
        actionButton.background = ContextCompat.getDrawable(actionButton.context,
            com.evlevel.za.R.drawable.button_primary
        )
        actionButton.setTextColor(Color.parseColor("#FFFFFF"))
        actionButton.isAllCaps = false
        actionButton.setOnClickListener {
            HandleActiveLinks().handleCtaComponent(action)
            dismissAllowingStateLoss()
        }

        try {
            dataBind.dynamicButtons.addView(actionButton)
            // The layout params only exist once the button has been added to its parent. A weight
            // of 1 splits the row equally between the buttons. If the cast fails, the exception is
            // swallowed and the button stays with its default params.
            val layoutParams = actionButton.layoutParams as LinearLayoutCompat.LayoutParams
            layoutParams.weight = 1f
            layoutParams.marginStart = 24
            actionButton.layoutParams = layoutParams
        } catch (e: Exception) {}
    }

    private fun symplifyOpen(pushReadUrl: String) {
        try {
            // A null read URL reaches this method as the text "null" through toString, so that
            // text is rejected along with an empty string.
            if (pushReadUrl.isNullOrEmpty() || pushReadUrl == "null") return
            // The call runs on the IO dispatcher because OkHttp's execute blocks; the response is
            // never read, only closed, and a failed request is ignored inside the coroutine, where
            // the surrounding try cannot catch it.
            GlobalScope.launch(Dispatchers.IO) {
                val client = OkHttpClient()
                val request = Request.Builder()
                    .url(pushReadUrl)
                    .build()

                try {
                    client.newCall(request).execute().body().close()
                } catch (exception: Exception) { }
            }
        } catch (exception: Exception) { }
    }
}
