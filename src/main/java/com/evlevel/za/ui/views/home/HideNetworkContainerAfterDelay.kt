/*
 * Hides the failure container after two seconds, then clears hasError even when no container
 * exists.
 */
package com.evlevel.za.ui.views.home

import android.view.View
import kotlinx.coroutines.delay

internal suspend fun HomeFragment.hideNetworkContainerAfterDelay() {
    networkContainerFail?.run {
        delay(2000L)
        visibility = View.GONE
    }
    hasError = false
}
