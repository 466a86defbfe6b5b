/*
 * Maps each ScriptToFire value to one sportsBookListener call, a member inherited from
 * HomeFragment.SportsBookListener. Every value except LOGOUT sends a JavaScript snippet tagged
 * AddScript. LOGOUT sends a URL tagged LoadUrl, built by AddQueryParams from the logout path.
 */
package com.evlevel.za.classes

import com.evlevel.za.ui.views.home.HomeFragment
import com.evlevel.za.ui.views.home.UrlType

public class SportsBookFun():
    HomeFragment.SportsBookListener {

    public enum class ScriptToFire {
        REG, SEARCH, BETSLIP, REFRESH, BANKING, LOGOUT, CHAT
    }

    public fun handleScript(
        script: ScriptToFire) {
        // Each enum value has its own branch; a new ScriptToFire value needs a branch here too, or
        // it sends nothing.
        when (script) {
            ScriptToFire.REG -> {
                sportsBookListener(UrlType.AddScript, "homePage.toggleLoginSignup('login');");
            }
            ScriptToFire.SEARCH -> {
                sportsBookListener(UrlType.AddScript, "widgetContainer.toggleMobileModal();");
            }
            ScriptToFire.BETSLIP -> {
                sportsBookListener(UrlType.AddScript, "homePage.mobileBetSlipButtonClick();");
            }
            ScriptToFire.REFRESH -> {
                sportsBookListener(UrlType.AddScript, "homePage.RefreshCashBalance();");
            }
            ScriptToFire.BANKING -> {
                sportsBookListener(UrlType.AddScript, "depositModal();");
            }
            ScriptToFire.LOGOUT -> {
                // Logout loads a page instead of running a script, and its path is first passed
                // through addQueryParams.
                sportsBookListener(UrlType.LoadUrl, AddQueryParams().addQueryParams("/Account/LogOut"));
            }
            ScriptToFire.CHAT -> {
                sportsBookListener(UrlType.AddScript, "window.launchChat();");
            }
        }
    }
}
