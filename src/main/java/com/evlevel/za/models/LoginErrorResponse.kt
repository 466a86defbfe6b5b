package com.evlevel.za.models

import com.google.gson.annotations.SerializedName

/**
 * A failed login answers with a "Payload" object, which is how LoginViewModel tells it apart.
 */
data class LoginErrorResponse(
    @SerializedName("Payload")
    val payload: LoginErrorPayload
)
