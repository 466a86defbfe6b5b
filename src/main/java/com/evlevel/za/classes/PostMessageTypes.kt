/*
 * Lists the message kinds that PostMessage.postMessage can carry as its type.
 */
package com.evlevel.za.classes

enum class PostMessageTypes {
    HasFica, BetSlipCount, ShowBetSlip, UpdateBalance, ShowMaintenance,
}
