/*
 * Switches the activity between a full-screen game mode and the normal app layout.
 * launchGame(true) hides the toolbar and bottom navigation, stops the main container fitting
 * system windows and hides the system bars. launchGame(false) reverses those steps and then locks
 * portrait orientation. Every view and window is reached through GetContext.context, so it must
 * hold the current activity before either mode is set.
 */
package com.evlevel.za.ui.views.activities

import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.evlevel.za.R
import com.evlevel.za.classes.GetContext
import com.google.android.material.appbar.AppBarLayout

interface LaunchGame {

    fun launchGame(launch: Boolean) {

        val barVisibility = if (launch) View.GONE else View.VISIBLE

        // Turned off in game mode so the content can lay out under the system bar areas, and
        // turned back on when leaving.
        GetContext.context?.findViewById<CoordinatorLayout>(R.id.mainFullScreen)?.fitsSystemWindows = !launch

        val toolBar = GetContext.context?.findViewById<AppBarLayout>(R.id.topMainNavigation)
        val bottomNav = GetContext.context?.findViewById<ConstraintLayout>(R.id.bottomNavigationContainer)

        // Both bars change only if both lookups succeed. When the context is null or either view
        // is missing, neither visibility is touched.
        if (toolBar != null && bottomNav != null) {
            bottomNav.visibility = barVisibility
            toolBar.visibility = barVisibility
        }

        when (launch) {
            true -> hideSystemUI(this)

            false -> {
                showSystemUI(this)
                // Portrait is forced only on leaving game mode, and any exception from the request
                // is swallowed.
                try {
                    GetContext.context?.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Hide the system bars. Detect the SDK version as there are different functions.
     *
     */
    private fun hideSystemUI(game: LaunchGame) {

        // A null GetContext.context makes the !! below throw. The catch ignores it, so the bars
        // simply stay as they were.
        try {
            when {
                // API 30 and above use the insets controller, while older versions fall back to
                // the systemUiVisibility flags.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {

                    WindowCompat.setDecorFitsSystemWindows(GetContext.context!!.window, false)
                    WindowInsetsControllerCompat(GetContext.context!!.window,
                        GetContext.context!!.window.decorView).let { controller ->
                        controller.hide(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.statusBars())
                        // A swipe reveals the bars for a moment, and they then hide again on their
                        // own.
                        controller.systemBarsBehavior =
                            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    }
                }

                else -> {

                    GetContext.context!!.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE

                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

                            // Hide navigation bar
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

                            //Hide status bar
                            or View.SYSTEM_UI_FLAG_FULLSCREEN

                            or View.SYSTEM_UI_FLAG_LOW_PROFILE

                            //keep the bars hidden after a swipe reveals them
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Show the system UI with appropriate action
     *
     */
    private fun showSystemUI(game: LaunchGame) {

        // There is no catch here, unlike in hideSystemUI, so a null context throws out of
        // launchGame(false) before portrait is requested.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {

                WindowCompat.setDecorFitsSystemWindows(GetContext.context!!.window, true)
                WindowInsetsControllerCompat(GetContext.context!!.window,
                    GetContext.context!!.window.decorView).show(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.navigationBars())
            }

            else -> {
                // The assignment replaces the flags set in hideSystemUI and drops the hide,
                // low-profile and sticky flags so the bars return. The two layout flags stay, so
                // content is still laid out behind the bars.
                GetContext.context!!.window.decorView.systemUiVisibility = (

                        //Show navigation bar
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

                                //Show status bar
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            }
        }
    }
}
