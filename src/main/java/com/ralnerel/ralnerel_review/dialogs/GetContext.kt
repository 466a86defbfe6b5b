package com.ralnerel.ralnerel_review.dialogs

import androidx.fragment.app.FragmentActivity

class GetContext(appContext: FragmentActivity){

    init {
        // Creating any instance replaces the shared activity that the dialog helpers use.
        context = appContext
    }

    companion object {
        var context: FragmentActivity? = null
    }
}
