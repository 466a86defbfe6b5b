package com.evlevel.za.models

/**
 * The message shown to the player when the login fails.
 */
data class LoginErrorPayload(
    val responseMessage: String
)
