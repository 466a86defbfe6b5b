/*
 * Error payload with an optional code, messages and a per-field Error list; only code must be
 * non-null.
 */
package com.evlevel.za.models

data class ErrorResponse(
    val errorCode: String?,
    val errorMessage: String?,
    val errors: List<Error>?,
    val message: String?,
    val code: String
)
