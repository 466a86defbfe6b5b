/*
 * Seven named URL action kinds, carrying no data of their own.
 */
package com.evlevel.za.ui.views.home

enum class UrlType {
    ChangeOdds,
    ChangeLang,
    AddScript,
    LoadUrl,
    Reload,
    GoBack,
    LaunchChat
}
