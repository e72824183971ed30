/*
 * Media category access flags; every category is allowed unless set to false.
 */
package com.alsario.phone.domain.model

data class MediaAccess(
    val movies: Boolean = true,
    val series: Boolean = true,
    val kids: Boolean = true,
    val anime: Boolean = true
)
