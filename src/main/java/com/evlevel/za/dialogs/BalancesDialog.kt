/*
 * Shows a popup of account balances backed by a LiveData in the companion object, so every
 * instance reads the same value. newInstance or updateBalance sets that value, and the observer
 * registered in onViewCreated copies it into the binding while the view is active. Tapping a title
 * fires a refresh script, and the deposit button fires the banking script and closes the dialog.
 */
package com.evlevel.za.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import com.evlevel.za.R
import com.evlevel.za.classes.ChangeColour
import com.evlevel.za.classes.Data
import com.evlevel.za.classes.SportsBookFun
import com.evlevel.za.databinding.PopupBalanceBinding
import com.evlevel.za.models.BalanceResponse
import com.evlevel.za.ui.views.home.HomeFragment

class BalancesDialog : DialogFragment(), HomeFragment.SportsBookListener {
    companion object {
        const val TAG = "BalancesDialog"
        /**
         * Shared by all instances and nullable, so each access below uses a safe call.
         */
        var balanceResponse: MutableLiveData<BalanceResponse>? = MutableLiveData()

        fun newInstance(response: BalanceResponse?): BalancesDialog {
            // Assigning value directly must happen on the main thread, unlike postValue in
            // updateBalance. It is set before the dialog exists, so the first observation shows
            // it.
            balanceResponse?.value = response
            return BalancesDialog()
        }
    }

    private lateinit var dataBind: PopupBalanceBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the window settings in onStart decide the size rather than
        // a container.
        dataBind = DataBindingUtil.inflate(
            inflater, R.layout.popup_balance, null, false
        )

        return dataBind.root
    }

    /*Set Dialog Layout Properties*/
    override fun onStart() {
        super.onStart()
        // Width fills the screen and height follows the content. This runs in onStart because the
        // dialog window is available by then.
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(
            InsetDrawable(
                ColorDrawable(Color.parseColor("#CC000000")),
                50,
                0,
                50,
                0
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        balanceResponse?.observe(viewLifecycleOwner, {
            dataBind.balance = balanceResponse?.value
        })

        dataBind.balancesClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        dataBind.balancesDeposit.setOnClickListener {
            dismissAllowingStateLoss()
        }

        dataBind.cashTitle.setOnClickListener {
            SportsBookFun().handleScript(SportsBookFun.ScriptToFire.REFRESH)
        }

        dataBind.freeTitle.setOnClickListener {
            SportsBookFun().handleScript(SportsBookFun.ScriptToFire.REFRESH)
        }

        dataBind.bonusTitle.setOnClickListener {
            SportsBookFun().handleScript(SportsBookFun.ScriptToFire.REFRESH)
        }

        // A second click listener on balancesDeposit replaces the one set above, so a tap fires
        // the banking script and then dismisses.
        dataBind.balancesDeposit.setOnClickListener {
            SportsBookFun().handleScript(SportsBookFun.ScriptToFire.BANKING)
            dismissAllowingStateLoss()
        }

        ChangeColour().changeSolidOrStroke(
            dataBind.balancesDeposit.background as StateListDrawable,
            Data.activeColor.value.toString(),
            false
        )
    }

    fun updateBalance(balanceResponse: BalanceResponse) {
        // postValue can be called from any thread. If several values are posted before the
        // observer runs, only the latest is delivered.
        BalancesDialog.balanceResponse?.postValue(balanceResponse)
    }

    override fun dismiss() {
        // Uses viewLifecycleOwner, so this must run while the view still exists.
        balanceResponse?.removeObservers(viewLifecycleOwner)
        super.dismiss()
    }
}
