package com.evlevel.za.classes

import androidx.fragment.app.FragmentActivity

class GetContext(activity: FragmentActivity){
    // Holds the current activity for classes that need a context.
    init {
        context = activity
    }
    companion object{
        /**
         * Set when a GetContext is constructed. It holds the last activity passed and stays null
         * before that.
         */
        var context: FragmentActivity? = null
    }
}
