/*
 * Shows a modal error popup whose title, message and close behaviour come from the arguments
 * Bundle that newInstance fills. onCreateView inflates the bound layout, onViewCreated sets the
 * texts and picks labels and click actions from the "CloseApp" flag, and onStart sizes the window
 * and makes its background transparent.
 */
package com.evlevel.za.ui.views.error

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import com.evlevel.za.R
import com.evlevel.za.classes.ChangeColour
import com.evlevel.za.classes.Data
import com.evlevel.za.databinding.PopupErrorBinding
import com.evlevel.za.utils.Utils

class ErrorDialog(private var closeActivity: Activity? = null) : AppCompatDialogFragment() {
   private lateinit var dataBind: PopupErrorBinding

    /**
     * Returns a new fragment rather than configuring this one; the activity goes to its
     * constructor, while the texts and flag go into the arguments read in onViewCreated.
     */
    fun newInstance(title: String, message: String, closeApp: Boolean, closeActivity: Activity? = null): ErrorDialog {
        val args = Bundle()
        args.putString("Title", title)
        args.putString("Message", message)
        args.putBoolean("CloseApp", closeApp)
        val fragment = ErrorDialog(closeActivity)
        fragment.arguments = args
        return fragment
    }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       val inflater = LayoutInflater.from(requireContext())
       dataBind = DataBindingUtil.inflate(inflater, R.layout.popup_error, null, false)
      return dataBind.root
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      dataBind.errorTitle.text = arguments?.getString("Title")
      dataBind.errorMessage.text = arguments?.getString("Message")
      val closeApp = arguments?.getBoolean("CloseApp")

      // A true flag also shows the second button as a "no" choice; without arguments both branches
      // are skipped and the layout's labels stay.
      if(closeApp == true){
         dataBind.errorNo.visibility = View.VISIBLE
         dataBind.errorClose.setText(R.string.exitYes)
      }else if(closeApp == false){
         dataBind.errorClose.setText(R.string.sport_button_close)
      }

      // The flag is read again on click; when it is true and closeActivity is null, the click does
      // nothing.
      dataBind.errorClose.setOnClickListener {
         val closeApp = arguments?.getBoolean("CloseApp")
         if(closeApp == true){
            closeActivity?.finishAffinity()
         }else if(closeApp == false){
            dialog?.dismiss()
         }
      }

      dataBind.errorNo.setOnClickListener { dialog?.dismiss() }

      // Falls back to a fixed green when no active colour is set; the cast throws unless the
      // button background is a StateListDrawable.
      if(Data.activeColor.value.isNullOrEmpty()){
         ChangeColour().changeSolidOrStroke(dataBind.errorClose.background as StateListDrawable, "#439539", false)
      }else{
         ChangeColour().changeSolidOrStroke(dataBind.errorClose.background as StateListDrawable, Data.activeColor.value.toString(), false)
      }
   }

   override fun onStart() {
      super.onStart()
      Utils.dialogSizeChanger(dialog!!, resources.getBoolean(R.bool.isTablet))
      // The 60-pixel inset keeps a transparent margin around the dialog content.
      dialog?.window?.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 60))
   }
}
