package com.evlevel.za.ui.views.activities

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Uses changes in visible window height to guess when the soft keyboard appears, and hides the
 * bottom nav while it is up.
 */
class MainActivityKeyboardListener(
    private val decorView: View,
    private val activity: MainActivity,
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Zero means no layout has been measured yet, so the first pass only records a height.
     */
    private var lastVisibleDecorViewHeight = 0
    private val windowVisibleDisplayFrame = Rect()

    override fun onGlobalLayout() {

        decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame)
        val visibleDecorViewHeight = windowVisibleDisplayFrame.height()

        when (lastVisibleDecorViewHeight) {
            0 -> {
                // Make sure to initialize the value of lastVisibleDecorViewHeight the
                // first time that onGlobalLayout() is called
            }

            else -> {

                when {
                    // A drop of more than 250 px counts as the keyboard opening, for example 2000
                    // to 1200.
                    lastVisibleDecorViewHeight > visibleDecorViewHeight + 250 -> {

                        // the keyboard was shown, anything specific you want to
                        // happen when the keyboard is visible

                        activity.dataBind.activityMainBar.contentLayout.mainBottomNav.bottomNavContainer.visibility =
                            View.GONE
                    }

                    // A rise of more than 150 px counts as it closing. Smaller changes either way
                    // leave visibility alone.
                    lastVisibleDecorViewHeight + 150 < visibleDecorViewHeight -> {

                        // the keyboard was hidden, anything specific you want to
                        // happen when the keyboard is hidden

                        activity.dataBind.activityMainBar.contentLayout.mainBottomNav.bottomNavContainer.visibility =
                            View.VISIBLE
                    }
                }
            }
        }

        // Updated on every pass, so each comparison is made against the previous layout only.
        lastVisibleDecorViewHeight = visibleDecorViewHeight
    }


}
