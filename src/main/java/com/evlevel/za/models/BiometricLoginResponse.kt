/*
 * Mutable result of a biometric login, carrying tokens, numeric ids, expiresIn, a bio key and an
 * AuthenticatedUser; all fields are non-null.
 */
package com.evlevel.za.models

data class BiometricLoginResponse(
    var accessToken: String,
    var refreshToken: String,
    var tokenType: String,
    var playerId: Int,
    var sessionToken: String,
    var expiresIn: Int,
    var sessionId: Int,
    var bioKey: String,
    var authenticatedUser: AuthenticatedUser,
)
