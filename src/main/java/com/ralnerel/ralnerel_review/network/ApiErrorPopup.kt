/*
 * Shows an API error in a full-width dialog that closes only through its close button. The text is
 * the server message if present, otherwise a plain error string, otherwise a string resource named
 * by the message. Server and resource text pass through an HTML template and are appended to the
 * view.
 */
package com.ralnerel.ralnerel_review.network

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.ralnerel.ralnerel_review.R
import com.ralnerel.ralnerel_review.databinding.ReviewDialogErrorBinding
import com.ralnerel.ralnerel_review.dialogs.DialogInitiation
import com.ralnerel.ralnerel_review.model.ErrorResponse

import java.util.Locale

class ApiErrorPopup(
    private var errorResponse: ErrorResponse? = null,
    private var errorString: String? = null
) :
    DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to a parent; the window size is set later in onStart.
        val localInflater = LayoutInflater.from(requireContext())
        dataBind =
            DataBindingUtil.inflate(localInflater, R.layout.review_dialog_error, null, false)

        return dataBind.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Done in onStart because the dialog and its window exist by then; false stops back
            // presses and outside taps from dismissing it.
            isCancelable = false
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    private lateinit var dataBind: ReviewDialogErrorBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogInitiation().hideLoader()
        if (errorResponse?.errorMessage.isNullOrEmpty()) {
            if (errorString.isNullOrBlank()) {
                // Reached only when errorMessage is null or empty, so the lookup inside uses that
                // same value; a null errorResponse (also after the dialog is recreated) gives the
                // generic message.
                showMessage(getErrorMessage(errorResponse))
            } else {
                // A plain string is shown as is, replacing the text, while the other paths append
                // through the HTML template.
                dataBind.errorMessage.text = errorString
            }

        } else {
            showMessage(errorResponse?.errorMessage)
        }

        dataBind.run {
            errorClose.setOnClickListener {
                // Allows dismissal even after state is saved, where dismiss() would throw.
                dismissAllowingStateLoss()
            }
        }
    }

    private fun showMessage(message: String?) {
        // The fromHtml overload taking flags exists only from API 24, so older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dataBind.run {
                errorMessage.append(
                    Html.fromHtml(
                        getString(
                            R.string.invalid,
                            message?.replaceFirstChar {
                                // Upper-cases only the first character, e.g. "invalid token"
                                // becomes "Invalid token"; a null message passes null into the
                                // format.
                                if (it.isLowerCase()) it.titlecase(
                                    Locale.getDefault()
                                ) else it.toString()
                            }
                        ), Html.FROM_HTML_MODE_LEGACY
                    )
                )
            }

        } else {
            dataBind.run {
                errorMessage.append(
                    Html.fromHtml(
                        getString(
                            R.string.invalid,
                            message?.capitalize(Locale.getDefault())
                        )
                    )
                )
            }
        }
    }

    private fun getErrorMessage(error: ErrorResponse?): String {
        // The server message is used as a string resource name; a missing one finds none.
        var errorMessage: String = getStringResourceByName(error?.errorMessage.orEmpty())
        // Only these error codes have a dedicated message resource
        when (error?.errorCode?.toInt()) {
            // E.g. code "244" keeps the looked-up text while "500" gets the generic one; a null
            // code also falls to else, and a non-numeric code makes toInt throw.
            236, 244 -> Unit
            else -> {
                errorMessage = getString(R.string.NoErrorDefined)
            }
        }
        return errorMessage
    }

    private fun getStringResourceByName(name: String): String {
        val packageName = requireContext().packageName
        // getIdentifier returns 0 when no string resource of that name exists in this package.
        val resId = resources.getIdentifier(name, "string", packageName)
        return if (resId == 0) {
            getString(R.string.NoErrorDefined)
        } else {
            getString(resId)
        }
    }
}
