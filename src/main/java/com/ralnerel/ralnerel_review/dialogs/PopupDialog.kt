/*
 * Shows a dialog with a title, a message and one close button. The button is tinted with the
 * colour stored in Data.userData. onCreateView fills an empty stored colour and inflates the bound
 * layout. onStart sizes the window for phone or tablet, and onViewCreated fills the texts and
 * applies the tint.
 */
package com.ralnerel.ralnerel_review.dialogs

import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.ralnerel.ralnerel_review.R
import com.ralnerel.ralnerel_review.classes.ChangeColour
import com.ralnerel.ralnerel_review.classes.Data
import com.ralnerel.ralnerel_review.classes.Utils
import com.ralnerel.ralnerel_review.databinding.ReviewGeneralPopupBinding

// The defaults let the system recreate the dialog, which it does with no arguments.
class PopupDialog(var title: String = "", var message : String? = null) : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier, as onViewCreated would if inflation were
     * skipped, throws UninitializedPropertyAccessException.
     */
    private lateinit var dataBind : ReviewGeneralPopupBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        if (Data.userData?.colorChange?.value.isNullOrEmpty()){
            // The mask drops the alpha byte so the value fits six hex digits, e.g. a resolved
            // colour of 0xFF123456 becomes "#123456"; this writes into the shared user data, so
            // later dialogs see it too.
            Data.userData?.colorChange?.value = String
                .format("#%06x",ContextCompat.getColor(requireContext(), R.color.colorAccent) and 0x00ffffff)
        }

        //InflaterView
        dataBind = DataBindingUtil.inflate<ReviewGeneralPopupBinding>(
            LayoutInflater.from(requireContext()),
            R.layout.review_general_popup,
            null,
            false
        )

        dataBind.platForm = Data.platform

        return dataBind.root

    }

    override fun onStart() {
        super.onStart()
        Utils.dialogSizeChanger(dialog!!,resources.getBoolean(R.bool.isTablet))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBind.popupTitle.text = title
        // A null message leaves the text view empty.
        dataBind.popupMessage.text = message
        dataBind.popupPositive.text = getString(R.string.sport_button_close)
        dataBind.popupPositive.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The tint is applied only when both the user data and its colour value are non-null; the
        // button background must be a StateListDrawable or the cast throws.
        Data.userData?.let {
            it.colorChange?.value?.let {
                ChangeColour().changeSolidOrStroke(dataBind.popupPositive.background as StateListDrawable,it,false)
            }
        }
    }

}
