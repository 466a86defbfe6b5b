/*
 * Wraps the list of resource strings returned by the translation lookup.
 */
package com.evlevel.za.models

data class TranslateResponse (
  val resourceStringInfo     : List<ResourceStringInfo>
)
