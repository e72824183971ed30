/*
 * Bundles many unrelated one-argument callbacks behind one function type, with caseIndex choosing
 * which body runs on each invoke. The caller passes an untyped argument that the chosen branch
 * casts to the type it expects, so a mismatched argument throws ClassCastException. The cases
 * cover replacement text for masking credentials, hex formatting of bytes, system-property lookup,
 * navigation options, lazy list and grid keys and spans, and a check on hero banners.
 */
package app.home.support

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.alsario.phone.domain.model.AdPlacement
import com.alsario.phone.domain.model.Channel
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.ContentSection
import com.alsario.phone.domain.model.HeroBannerItem
import com.alsario.phone.domain.model.WatchHistoryItem
import com.alsario.phone.presentation.screens.home.HomeComposableLambdas
import com.alsario.phone.presentation.screens.home.HomeScreenComponents

// Single-argument lambdas sharing one class; caseIndex selects the body.
class HomeLambda(@JvmField val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Every branch returns directly. Any caseIndex outside 0 to 28 falls through to the last
     * branch, so an unknown index expects a HeroBannerItem argument.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val match = p1 as MatchResult
                return match.groupValues[1] + "***@"
            }
            1 -> {
                val match = p1 as MatchResult
                // Keeps group 1, the stream prefix segment, and masks the next two path segments.
                return match.groupValues[1] + "***/***/"
            }
            2 -> {
                val match = p1 as MatchResult
                // Keeps group 1, the parameter name, and masks its value, so token=abc becomes
                // token=***.
                return match.groupValues[1] + "=***"
            }
            3 -> {
                val it = p1 as Byte
                // Produces two uppercase hex digits for one byte. A negative byte prints as its
                // unsigned value, so -1 gives FF and 10 gives 0A.
                return "%02X".format(it)
            }
            4 -> {
                val it = p1 as Byte
                // Lowercase variant of case 3, so 10 prints as 0a. Cases 4 to 7 have identical
                // bodies.
                return "%02x".format(it)
            }
            5 -> {
                val it = p1 as Byte
                return "%02x".format(it)
            }
            6 -> {
                val it = p1 as Byte
                return "%02x".format(it)
            }
            7 -> {
                val it = p1 as Byte
                return "%02x".format(it)
            }
            8 -> {
                val key = p1 as String
                // A missing, empty or whitespace-only property yields null, so callers only ever
                // receive trimmed, non-blank text. Case 9 is identical.
                val value = java.lang.System.getProperty(key)?.trim()
                return if (value.isNullOrEmpty()) null
                else value
            }
            9 -> {
                val key = p1 as String
                val value = java.lang.System.getProperty(key)?.trim()
                return if (value.isNullOrEmpty()) null
                else value
            }
            10 -> {
                val line = p1 as String
                // Leading spaces are ignored, but the comparison is case-sensitive, so
                // Auth-User-Pass does not match.
                return line.trim().startsWith("auth-user-pass", false)
            }
            11 -> {
                val p1 = p1 as AdPlacement
                // Accepts every AdPlacement. The cast still throws for any other argument type.
                // Case 12 is the same.
                return true
            }
            12 -> {
                val p1 = p1 as AdPlacement
                return true
            }
            // True only for a null argument.
            13 -> return p1 == null
            14 -> {
                val match = p1 as MatchResult
                // Returns the whole matched text rather than a group. Case 15 is the same.
                return match.value
            }
            15 -> {
                val match = p1 as MatchResult
                return match.value
            }
            16 -> {
                val p1 = p1 as NavOptionsBuilder
                // Pops the back stack up to destination id 0, including that destination, during
                // this navigation.
                p1.popUpTo(0) { inclusive = true }
                return Unit
            }
            17 -> {
                val p1 = p1 as PopUpToBuilder
                // Makes the enclosing popUpTo also remove its target destination.
                p1.inclusive = true
                return Unit
            }
            18 -> {
                val p1 = p1 as ContentItem
                // Returns the item's id. Cases 19 and 23 do the same for ContentItem, and case 22
                // for Channel.
                return p1.id
            }
            19 -> {
                val p1 = p1 as ContentItem
                return p1.id
            }
            20 -> {
                val p1 = p1 as LazyGridItemSpanScope
                // Each item spans exactly two columns, whatever the scope's maxLineSpan is. Case
                // 21 is the same.
                return GridItemSpan(2)
            }
            21 -> {
                val p1 = p1 as LazyGridItemSpanScope
                return GridItemSpan(2)
            }
            22 -> {
                val p1 = p1 as Channel
                return p1.id
            }
            23 -> {
                val p1 = p1 as ContentItem
                return p1.id
            }
            24 -> {
                val p1 = p1 as LazyListScope
                // Adds five items, each drawn by the shared rowItemContent.
                p1.items(
                    count = 5,
                    itemContent = HomeComposableLambdas.rowItemContent
                )
                return Unit
            }
            25 -> {
                val p1 = p1 as LazyListScope
                // Emits two single items and then four column items, in that order.
                p1.item(
                    content = HomeComposableLambdas.firstItemContent
                )
                p1.item(
                    content = HomeComposableLambdas.secondItemContent
                )
                p1.items(
                    count = 4,
                    itemContent = HomeComposableLambdas.columnItemContent
                )
                return Unit
            }
            26 -> {
                val p1 = p1 as WatchHistoryItem
                return p1.contentId
            }
            27 -> {
                val p1 = p1 as WatchHistoryItem
                // Returns the same constant for every history item, ignoring its fields.
                return "continue_watching_item"
            }
            28 -> {
                val p1 = p1 as ContentSection
                return p1.id
            }
            else -> {
                val p1 = p1 as HeroBannerItem
                // True when HomeScreenComponents reports a focused hero action label for the
                // banner, and false when it returns null.
                val targetRoute = HomeScreenComponents.getFocusedHeroActionLabel(p1)
                return targetRoute != null
            }
        }
    }
}
