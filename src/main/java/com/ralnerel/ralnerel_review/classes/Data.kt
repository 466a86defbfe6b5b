/*
 * Holds process-wide player data and the current platform, which defaults to Synapse.
 */
package com.ralnerel.ralnerel_review.classes

import com.ralnerel.ralnerel_review.model.PlayerData

class Data {
    companion object{
        var userData: PlayerData? = null
        var platform: Platform = Platform.Synapse
    }
}
