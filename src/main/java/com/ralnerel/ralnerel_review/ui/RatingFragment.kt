/*
 * Shows a rating dialog where the user picks a whole-star rating, can add a comment, and submits
 * both through RatingViewModel. newInstance puts the player data and platform into the shared Data
 * object, and the view setup later reads it for the locale and the accent color. show() only
 * attaches the fragment when a launch counter kept in SharedPrefs reaches one of the configured
 * counts. When the view model's submitted flag turns true, a thank-you popup appears,
 * shouldShowReview is cleared so later show() calls do nothing, and the dialog closes.
 */
package com.ralnerel.ralnerel_review.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.ralnerel.ralnerel_review.R
import com.ralnerel.ralnerel_review.classes.ChangeColour
import com.ralnerel.ralnerel_review.classes.Data
import com.ralnerel.ralnerel_review.classes.LocaleManager
import com.ralnerel.ralnerel_review.classes.Platform
import com.ralnerel.ralnerel_review.classes.PopupDialogs
import com.ralnerel.ralnerel_review.classes.SharedPrefs
import com.ralnerel.ralnerel_review.classes.Utils
import com.ralnerel.ralnerel_review.databinding.ReviewFragmentBinding
import com.ralnerel.ralnerel_review.dialogs.DialogInitiation
import com.ralnerel.ralnerel_review.dialogs.GetContext
import com.ralnerel.ralnerel_review.model.PlayerData
import kotlin.math.ceil

class RatingFragment : DialogFragment() {

    companion object {
        private var prefs: SharedPrefs? = null
        private const val TAG = "RatingDialog"

        @JvmStatic
        fun newInstance(activity: Context, playerData: PlayerData, platform: String): RatingFragment {
            val fragment = RatingFragment()
            // The context is kept in a field rather than in the arguments bundle, and show() casts
            // it to FragmentActivity to reach its fragment manager.
            fragment.mContext = activity
            Data.userData = playerData
            // Any platform string other than exactly "Synapse", including other letter case, maps
            // to Vuvuzela.
            Data.platform = if (platform == "Synapse") Platform.Synapse else Platform.Vuvuzela
            fragment.arguments = Bundle()
            return fragment
        }
    }

    private lateinit var ratingBinder: ReviewFragmentBinding
    /**
     * Launch counts at which the dialog appears; the last entry also anchors the wrap-around in
     * shouldDisplay.
     */
    private val displayCount = arrayListOf(3, 4, 9, 16)
    private var mContext: Context? = null
    /**
     * Number of launches between repeat prompts once the counter has passed the last entry of
     * displayCount.
     */
    private val openInterval = 15

    override fun onStart() {
        super.onStart()
        val localeManager = LocaleManager()
        // Falls back to English when the player's language code is null or empty.
        val locale =
            if (Data.userData?.languageCode.isNullOrEmpty()) {
                "en"
            } else {
                Data.userData?.languageCode
            }
        localeManager.setLocale(requireContext(), locale)
        // Sizing runs in onStart because the dialog's window exists by then; the tablet flag comes
        // from a boolean resource.
        Utils.dialogSizeChanger(dialog!!, resources.getBoolean(R.bool.isTablet))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GetContext.context = requireActivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ratingBinder = ReviewFragmentBinding.inflate(inflater, container, true)
        ratingBinder.ratingModel =
            ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(RatingViewModel::class.java)
        ratingBinder.lifecycleOwner = viewLifecycleOwner
        ratingBinder.platForm = Data.platform
        ratingBinder.ratingModel?.setupDefaultColor(requireActivity())

        return ratingBinder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The submit button starts out grey and only gets the player's color in the rating
        // listener below.
        ChangeColour().changeSolidOrStroke(
            ratingBinder.submitReview.background as StateListDrawable,
            ContextCompat.getColor(requireContext(), R.color.colorMedGrey),
            false
        )

        ratingBinder.submitReview.setOnClickListener {

            // The loader stays up until the submitted observer closes the dialog.
            DialogInitiation().displayLoader()
            ratingBinder.ratingModel?.submitSurveyData(
                ratingBinder.ratingBar.rating.toInt(),
                ratingBinder.descriptionEditView.text.toString()
            )
        }

        Utils.handleColorsOnRatingBar(ratingBinder.ratingBar)

        ratingBinder.writeDescription.setOnClickListener {
            ratingBinder.descriptionTextInputLayout.visibility = View.VISIBLE
            it.visibility = View.GONE
        }
        ratingBinder.reviewClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The event is passed on to the bar's own onTouchEvent, so dragging still works while the
        // bar is tinted grey during touch.
        ratingBinder.ratingBar.setOnTouchListener { _, event ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Utils.handleColorStateList(ratingBinder.ratingBar, R.color.colorMedGrey)
            }
            return@setOnTouchListener ratingBinder.ratingBar.onTouchEvent(event)
        }

        // A user drag to 2.3 is rounded up to 3.0. Setting the rating fires this listener again
        // with fromUser false, so no further rounding happens. A rating below 1 is raised to 1, so
        // the value sent on submit is at least 1.
        ratingBinder.ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) {
                ratingBinder.ratingBar.rating = ceil(rating)
            }
            if (rating < 1) {
                ratingBinder.ratingBar.rating = 1.0f
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Utils.handleColorStateList(ratingBinder.ratingBar, Data.userData?.colorChange?.value!!)
            }

            // Submit is enabled and recolored only once a rating change has happened.
            ratingBinder.submitReview.isEnabled = true
            ChangeColour().changeSolidOrStroke(
                (ratingBinder.submitReview.background) as StateListDrawable,
                Data.userData?.colorChange?.value!!,
                false
            )
        }
        ratingBinder.writeDescription.setTextColor(Color.parseColor(Data.userData?.colorChange?.value))

        ratingBinder.ratingModel?.submitted?.observe(viewLifecycleOwner) {

            if (it) {
                PopupDialogs(requireActivity()).displayPopupDialog(
                    getString(R.string.sport_review_thank_you),
                    getString(R.string.sport_review_success_message)
                )
                val sharedPrefs = SharedPrefs(requireContext())
                // With this flag cleared, shouldDisplay returns false on every later call.
                sharedPrefs.shouldShowReview = false
                dismissAllowingStateLoss()
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The given manager and tag are ignored; the fragment is added through the host activity's
        // manager under TAG. Committing with state loss allowed avoids an exception after the
        // state is saved, and any other exception is swallowed, so nothing is shown.
        if (shouldDisplay() && Data.userData != null) {
            try {
                val fragmentTransaction = (mContext as FragmentActivity).supportFragmentManager.beginTransaction()
                fragmentTransaction.add(this, TAG)
                fragmentTransaction.commitAllowingStateLoss()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Each call counts as one launch while reviews are still enabled. The prompt shows at counts
     * 3, 4, 9 and 16. At count 31 (16 + 15) the counter is wound back to 16, which matches again,
     * so the prompt repeats at calls 31, 46 and so on.
     */
    private fun shouldDisplay(): Boolean {
        prefs = SharedPrefs(mContext as Context)

        if (!prefs!!.shouldShowReview) return false

        // The increment comes before the check, so the very first call is counted as launch 1.
        prefs!!.launchCounter = prefs!!.launchCounter + 1

        // Wind the counter back so the prompt keeps repeating every openInterval launches
        val launchCounter = prefs!!.launchCounter
        if (launchCounter == displayCount.last() + openInterval) {
            prefs!!.launchCounter = launchCounter - openInterval
        }
        return displayCount.contains(prefs!!.launchCounter)
    }

    /**
     * The visible texts are reloaded so they follow the current configuration, such as the locale
     * set in onStart.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ratingBinder.reviewTitle.text = getString(R.string.sport_review_title)
        ratingBinder.MessageTextView.text = getString(R.string.sport_review_sub_title)
        ratingBinder.descriptionEditView.hint = getString(R.string.sport_review_leave_comment)
        ratingBinder.writeDescription.text = getString(R.string.sport_review_write_description)
        ratingBinder.submitReview.text = getString(R.string.sport_button_submit)
    }
}
