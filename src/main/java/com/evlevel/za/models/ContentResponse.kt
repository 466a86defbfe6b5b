/*
 * Holds a list of Pillar items and a PillarDescription that may be null.
 */
package com.evlevel.za.models

data class ContentResponse(
    val pillarDescription: PillarDescription?,
    val pillars: List<Pillar>
)
