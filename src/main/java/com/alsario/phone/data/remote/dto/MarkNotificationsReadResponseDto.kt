/*
 * Gson target for the reply to marking notifications read. The app reads nothing from it (only the
 * status counts), so it declares no fields and Gson skips whatever the server sends; a plain class
 * because a data class needs at least one property.
 */
package com.alsario.phone.data.remote.dto

class MarkNotificationsReadResponseDto
