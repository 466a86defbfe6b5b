/*
 * Asks sportsBookListener to reload the sportsbook, passing no second argument.
 */
package com.evlevel.za.ui.views.activities

import com.evlevel.za.ui.views.home.UrlType

suspend fun MainActivity.reloadSportsBookAfterMaintenance() {

    sportsBookListener(UrlType.Reload, null)
}
