/*
 * Holds a person's name plus an optional character and image URL.
 */
package com.alsario.phone.domain.model

data class CastMember(
    val name: String,
    val character: String?,
    val imageUrl: String?,
)
