/*
 * Gson target for one episode of a season. No code reads a field of it yet, so it declares none
 * and Gson skips whatever the server sends; a plain class because a data class needs at least one
 * property.
 */
package com.alsario.phone.data.remote.dto

class EpisodeDetailsDto
