/*
 * Pairs a message string with a Data payload that can never be null.
 */
package com.evlevel.za.models

data class BalanceResponse(
  val message: String,
  val data: Data
)
