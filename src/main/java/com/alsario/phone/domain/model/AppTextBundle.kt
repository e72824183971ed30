/*
 * Pairs a language with its text strings, looked up by key.
 */
package com.alsario.phone.domain.model

data class AppTextBundle(
    val language: String,
    val texts: Map<String, String>,
)
