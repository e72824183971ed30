/*
 * One stream option listed in the detail screen's stream picker.
 */
package com.alsario.phone.presentation.screens.detail

data class StreamLinkInfo(
    val id: Long,
    val label: String,
    val quality: String?,
    val language: String?,
    val format: String?,
    val isDefault: Boolean
)
