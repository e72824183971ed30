/*
 * Reduces watch history to one entry per content id, choosing which entry by sort order.
 */
package app.util

import com.alsario.phone.domain.model.WatchHistoryItem
import java.util.ArrayList
import java.util.HashSet

object HistoryDeduper {
    // Sorts the items newest watchedAt first, then keeps the first one for each content id.
    fun distinctByContentId(items: List<WatchHistoryItem>): ArrayList<WatchHistoryItem> {
        // HashSet.add returns false for an id already seen, so the filter drops every later
        // duplicate.
        val seen = HashSet<String>()
        return items.sortedWith(compareByDescending { DateTimeParser.toEpochMillis(it.watchedAt) }).filterTo(ArrayList()) { seen.add(it.contentId) }
    }
}
