/*
 * Shows the failure container when offline; when back online, hides it unless hasError is set.
 */
package com.evlevel.za.ui.views.home

import android.view.View

internal suspend fun HomeFragment.updateNetworkContainer(isAvailable: Boolean) {
    if (isAvailable) {
        if (networkContainerFail == null || hasError) return

        networkContainerFail?.visibility = View.GONE

    } else {
        networkContainerFail?.visibility = View.VISIBLE
    }
}
