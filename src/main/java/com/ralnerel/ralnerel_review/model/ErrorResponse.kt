/*
 * Holds the error message and code parsed from a failed response body.
 */
package com.ralnerel.ralnerel_review.model

data class ErrorResponse(
    val errorMessage: String? = null,
    val errorCode: String? = null
)
