/*
 * Holds one ad placement as read from JSON by Gson, whose SerializedName keys map the snake_case
 * fields onto Kotlin properties. It is plain data and holds no logic of its own.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Only id, slot, format and network are required, and every other property is nullable or has a
 * default, so Kotlin callers may leave them out. Blank lines group the properties in order:
 * creative sources, trigger counts and time limits, skip settings, content exclusions, then
 * priority.
 */
data class AdPlacementDto(
    @SerializedName("id") val id: Long,
    @SerializedName("slot") val slot: String,
    @SerializedName("format") val format: String,
    @SerializedName("network") val network: String,

    @SerializedName("ad_unit_id") val adUnitId: String? = null,
    @SerializedName("vast_tag_url") val vastTagUrl: String? = null,
    @SerializedName("house_image_url") val houseImageUrl: String? = null,
    @SerializedName("house_click_url") val houseClickUrl: String? = null,
    @SerializedName("house_duration_seconds") val houseDurationSeconds: Int = 10,

    @SerializedName("trigger_every_n") val triggerEveryN: Int = 1,
    @SerializedName("first_trigger_after_n") val firstTriggerAfterN: Int = 0,
    @SerializedName("delay_seconds") val delaySeconds: Int = 0,
    @SerializedName("min_interval_seconds") val minIntervalSeconds: Int = 0,
    @SerializedName("max_per_session") val maxPerSession: Int = 0,
    @SerializedName("max_per_day") val maxPerDay: Int = 0,

    @SerializedName("mid_roll_interval_seconds") val midRollIntervalSeconds: Int = 0,
    @SerializedName("skippable") val skippable: Boolean = true,
    @SerializedName("skip_after_seconds") val skipAfterSeconds: Int = 5,

    @SerializedName("exclude_kids") val excludeKids: Boolean = true,
    @SerializedName("exclude_adult") val excludeAdult: Boolean = true,
    @SerializedName("exclude_live") val excludeLive: Boolean = false,
    @SerializedName("content_types") val contentTypes: List<String> = emptyList(),

    @SerializedName("priority") val priority: Int = 0,
)
