package com.alsario.phone.domain.model

/**
 * An ad placement with its creative source, trigger, pacing and content rules.
 */
data class AdPlacement(
    val id: Long,
    val slot: AdSlot,
    val format: AdFormat,
    val network: AdNetwork,
    val adUnitId: String?,
    val vastTagUrl: String?,
    val houseImageUrl: String?,
    val houseClickUrl: String?,
    val houseDurationSeconds: Int,
    val triggerEveryN: Int,
    val firstTriggerAfterN: Int,
    val delaySeconds: Int,
    val minIntervalSeconds: Int,
    val maxPerSession: Int,
    val maxPerDay: Int,
    val midRollIntervalSeconds: Int,
    val skippable: Boolean,
    val skipAfterSeconds: Int,
    val excludeKids: Boolean,
    val excludeAdult: Boolean,
    val excludeLive: Boolean,
    val contentTypes: List<String>,
    val priority: Int
)
