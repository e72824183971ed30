/*
 * Gson-mapped OIDC sign-in settings: whether single sign-on is offered and the label for its
 * button.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * A missing enabled flag reads as null, which callers treat as disabled; a missing label leaves
 * the caller's default.
 */
data class OidcConfigDto(
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("button_label") val buttonLabel: String? = null,
)
