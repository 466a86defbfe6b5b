/*
 * Holds the optional fields of a push message payload, each defaulting to null so that any of them
 * may be absent.
 */
package com.evlevel.za.models

data class SegmentedPushResponse (
  val actions           : List<Action>? = null,
  val imageUrl          : String?       = null,
  val messageLanguage   : String?       = null,
  val body              : String?       = null,
  val title             : String?       = null,
  val notificationIcon  : String?       = null,
  val notificationType  : String?       = null
)
