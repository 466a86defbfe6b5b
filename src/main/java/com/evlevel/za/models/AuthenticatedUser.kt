/*
 * Mutable session holder; every field defaults to null, so each can be left unset.
 */
package com.evlevel.za.models

data class AuthenticatedUser(
    var SessionId: String? = null,
    var Currency: Currency? = null,
    var CorrelationId: String? = null
)
