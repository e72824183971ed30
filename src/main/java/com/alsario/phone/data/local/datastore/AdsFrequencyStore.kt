/*
 * Counts ad impressions in memory for the life of the instance and persistently per calendar day
 * in a preferences DataStore. recordShown updates the in-memory counters, then in one DataStore
 * edit resets all daily counters when the stored day differs from today, and increments the total
 * and the placement counter. shownToday and shownTodayTotal read one snapshot and report 0
 * whenever the stored day is not today, so a stale day counts as empty before the next write
 * clears it. incrementSlotCounter keeps a separate counter named by the slot string that no daily
 * reset touches.
 */
package com.alsario.phone.data.local.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.datastore.adsFrequencyDataStore
import kotlinx.coroutines.flow.first
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Local, persistent tracker of shown ad impressions.
 *
 * Two independent counter axes:
 * - [dailyTotalKey]: a single all-day total across every placement.
 * - [dailyPlacementKey]: per-placement counter, keyed `daily_placement_<id>`.
 *
 * Both count for the device-local calendar day stored in [countersDayKey];
 * queries return 0 when that day is not today.
 */
class AdsFrequencyStore(context: Context) {

    private val dataStore = context.adsFrequencyDataStore

    // ── Session in-memory state ─────────────────────────────────────────────
    internal val shownCounts = ConcurrentHashMap<Long, Int>()
    internal val shownCount = AtomicInteger(0)

    @Volatile
    internal var lastShownAt: Long = 0L

    companion object {
        private val countersDayKey = stringPreferencesKey("counters_day")
        private val dailyTotalKey = intPreferencesKey("daily_total")
        private fun dailyPlacementKey(id: Long) = intPreferencesKey("daily_placement_$id")
    }

    /**
     * Persists a counter for [slotId] to DataStore, incrementing by 1 and
     * returning the new value.
     */
    suspend fun incrementSlotCounter(slotId: String): Int {
        // Captured from inside the edit lambda because edit returns the whole Preferences; a
        // stored 4 returns 5.
        var updated = 0
        dataStore.edit { prefs ->
            val key = intPreferencesKey(slotId)
            val current = prefs[key] ?: 0
            updated = current + 1
            prefs[key] = updated
        }
        return updated
    }

    /** Records an impression for [placementId] at epoch-millis [at]. */
    suspend fun recordShown(placementId: Long, at: Long) {
        lastShownAt = at
        shownCount.incrementAndGet()
        shownCounts.merge(placementId, 1, Int::plus)
        dataStore.edit { prefs ->
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
            // A new day starts every counter from zero
            if (prefs[countersDayKey] != today) {
                // Only keys with the daily_placement_ prefix are removed, leaving counters_day and
                // slot counters untouched; if the last stored day ended at total 12, the first
                // call on a new day stores 1.
                prefs.asMap().keys
                    .filter { it.name.startsWith("daily_placement_") }
                    .forEach { prefs.remove(it) }
                prefs[dailyTotalKey] = 0
                prefs[countersDayKey] = today
            }
            prefs[dailyTotalKey] = (prefs[dailyTotalKey] ?: 0) + 1
            val pKey = dailyPlacementKey(placementId)
            prefs[pKey] = (prefs[pKey] ?: 0) + 1
        }
    }

    /** Impressions for [placementId] so far today (device-local calendar day). */
    suspend fun shownToday(placementId: Long): Int {
        val prefs = dataStore.data.first()
        // The date uses the device's default time zone, so the day turns over at local midnight;
        // the fixed pattern and Locale.US keep the string comparable with the stored one.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        if (prefs[countersDayKey] != today) return 0
        return prefs[dailyPlacementKey(placementId)] ?: 0
    }

    /** Sum of impressions across all placements today (device-local calendar day). */
    suspend fun shownTodayTotal(): Int {
        val prefs = dataStore.data.first()
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        if (prefs[countersDayKey] != today) return 0
        return prefs[dailyTotalKey] ?: 0
    }
}
