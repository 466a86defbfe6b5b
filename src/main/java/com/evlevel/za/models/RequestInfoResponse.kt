package com.evlevel.za.models

/**
 * Country of the caller as the geo endpoint sees it; null when the server cannot tell.
 */
data class RequestInfoResponse(
    val countryCode: String?
)
