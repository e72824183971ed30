/*
 * Holds a link code and its PIN; the PIN is empty after a bare-code scan.
 */
package com.alsario.phone.presentation.screens.devicelink

data class ParsedLinkCode(val linkCode: String, val pin: String)
