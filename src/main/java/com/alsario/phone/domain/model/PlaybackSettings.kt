/*
 * Holds separate player strategies for live TV and VOD plus a security policy, each with a
 * default.
 */
package com.alsario.phone.domain.model

data class PlaybackSettings(
    val liveTvPlayerStrategy: PlayerStrategy = PlayerStrategy.MEDIA3_WITH_MPV_FALLBACK,
    val vodPlayerStrategy: PlayerStrategy = PlayerStrategy.MEDIA3_WITH_MPV_FALLBACK,
    val securityPolicy: AppSecurityPolicy = AppSecurityPolicy(),
)
