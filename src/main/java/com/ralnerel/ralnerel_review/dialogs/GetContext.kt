/*
 * Each construction replaces the shared static activity that DialogInitiation reads.
 */
package com.ralnerel.ralnerel_review.dialogs

import androidx.fragment.app.FragmentActivity

class GetContext(activity: FragmentActivity){

    init {
        context = activity
    }

    companion object {
        var context: FragmentActivity? = null
    }
}
