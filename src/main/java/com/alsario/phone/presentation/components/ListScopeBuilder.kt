/*
 * Fills a lazy list or grid scope for one of several screens, acting as a one-argument function
 * that receives the scope. The variant number picks which screen's helper set is registered, and
 * every branch declares exactly items.size entries. In each branch the key helper, content-type
 * helper and item renderer all capture the same items list and look elements up by index. The
 * onItem callback is not called here but handed to each item renderer.
 */
package com.alsario.phone.presentation.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.currentComposer
import com.alsario.phone.presentation.screens.channellists.ChannelPickerItemsDefault1
import com.alsario.phone.presentation.screens.channellists.ChannelPickerItemsDefault2
import com.alsario.phone.presentation.screens.channellists.ChannelPickerItemsDefault3
import com.alsario.phone.presentation.screens.channellists.ChannelPickerItemsDefault4
import com.alsario.phone.presentation.screens.detail.DetailRelatedItemsDefault1
import com.alsario.phone.presentation.screens.detail.DetailRelatedItemsDefault3
import com.alsario.phone.presentation.screens.detail.DetailRelatedItemsDefault4
import com.alsario.phone.presentation.screens.events.EventsGridItemsDefault1
import com.alsario.phone.presentation.screens.events.EventsGridItemsDefault2
import com.alsario.phone.presentation.screens.events.EventsGridItemsDefault4
import com.alsario.phone.presentation.screens.events.EventsGridItemsDefault5
import com.alsario.phone.presentation.screens.home.HomeContinueWatchingItems1
import com.alsario.phone.presentation.screens.home.HomeContinueWatchingItems2
import com.alsario.phone.presentation.screens.home.HomeContinueWatchingItems3
import com.alsario.phone.presentation.screens.home.HomeShortcutItemsDefault1
import com.alsario.phone.presentation.screens.home.HomeShortcutItemsDefault2
import com.alsario.phone.presentation.screens.home.HomeShortcutItemsDefault3
import com.alsario.phone.presentation.screens.home.HomeShortcutItemsDefault4
import com.alsario.phone.presentation.screens.kids.KidsGridSelector
import com.alsario.phone.presentation.screens.notifications.NotificationsListItemsDefault1
import com.alsario.phone.presentation.screens.notifications.NotificationsListItemsDefault2
import com.alsario.phone.presentation.screens.notifications.NotificationsListItemsDefault3
import com.alsario.phone.presentation.screens.notifications.NotificationsListItemsDefault4
import com.alsario.phone.presentation.screens.profile.ProfileContinueItemsIndexed1
import com.alsario.phone.presentation.screens.profile.ProfileContinueItemsIndexed2
import com.alsario.phone.presentation.screens.profile.ProfileContinueItemsIndexed3
import com.alsario.phone.presentation.screens.profile.ProfileHistoryItemsIndexed1
import com.alsario.phone.presentation.screens.profile.ProfileHistoryItemsIndexed2
import com.alsario.phone.presentation.screens.profile.ProfileHistoryItemsIndexed3
import app.coroutines.ContextFoldLambda
import app.home.support.HomeLambda

/**
 * Omple els scopes lazy (rails, columnes i graelles) de diverses pantalles.
 * [variant] tria la pantalla; cada element de [items] rep [onItem] a través del seu contingut.
 */
class ListScopeBuilder(
    val variant: Int,
    val onItem: (Any?) -> Any?,
    val items: List<*>
) : (Any?) -> Any? {

    /**
     * Each branch casts the receiver to the scope type it needs, so a receiver of another type
     * throws ClassCastException. Variants 0 to 7 have their own branches, and any other value,
     * negatives included, falls to the last one.
     */
    override fun invoke(receiver: Any?): Any? {
        when (variant) {
            // For variant 0, the PosterRail helpers are given the list, so for index i the key,
            // the content type and the drawn element all resolve from the same entry.
            0 -> {
                val scope = receiver as LazyListScope
                val keySelector = ContextFoldLambda(18)
                val contentTypeSelector = PosterRailItemsDefault1.INSTANCE
                val list = items
                // The trailing lambda runs for each composed index inside the item scope; it
                // builds a renderer and calls it, passing the current composer and 0 as the change
                // flags.
                scope.items(
                    list.size,
                    PosterRailItemsDefault2(keySelector, list),
                    PosterRailItemsDefault3(contentTypeSelector, list)
                ) { index ->
                    PosterRailItemsDefault4(list, onItem).invoke(this, index, currentComposer, 0)
                }
            }
            // Variant 1 follows the same pattern with the ChannelPicker helpers and
            // ContextFoldLambda(22) as key selector.
            1 -> {
                val scope = receiver as LazyListScope
                val keySelector = ContextFoldLambda(22)
                val contentTypeSelector = ChannelPickerItemsDefault1.INSTANCE
                val list = items
                scope.items(
                    list.size,
                    ChannelPickerItemsDefault2(keySelector, list),
                    ChannelPickerItemsDefault3(contentTypeSelector, list)
                ) { index ->
                    ChannelPickerItemsDefault4(list, onItem).invoke(this, index, currentComposer, 0)
                }
            }
            // Variant 2 passes null for the key, so entries are keyed by position. If related
            // items are reordered or one is inserted, per-item state follows the index, not the
            // element.
            2 -> {
                val scope = receiver as LazyListScope
                val contentTypeSelector = DetailRelatedItemsDefault1.INSTANCE
                val list = items
                scope.items(
                    list.size,
                    null,
                    DetailRelatedItemsDefault3(contentTypeSelector, list)
                ) { index ->
                    DetailRelatedItemsDefault4(list, onItem).invoke(this, index, currentComposer, 0)
                }
            }
            // Variant 3 is the only grid branch and needs a LazyGridScope. The extra null is the
            // span, so every event takes one cell; with two columns, for example, five items fill
            // rows of 2, 2 and 1.
            3 -> {
                val scope = receiver as LazyGridScope
                val keySelector = ContextFoldLambda(23)
                val contentTypeSelector = EventsGridItemsDefault1.INSTANCE
                val list = items
                scope.items(
                    list.size,
                    EventsGridItemsDefault2(keySelector, list),
                    null,
                    EventsGridItemsDefault4(contentTypeSelector, list)
                ) { index ->
                    EventsGridItemsDefault5(list, onItem).invoke(this, index, currentComposer, 0)
                }
            }
            // Variant 4 takes both its key and its content-type selector from ContextFoldLambda,
            // with arguments 26 and 27.
            4 -> {
                val scope = receiver as LazyListScope
                val keySelector = ContextFoldLambda(26)
                val contentTypeSelector = ContextFoldLambda(27)
                val list = items
                scope.items(
                    list.size,
                    HomeContinueWatchingItems1(keySelector, list),
                    HomeContinueWatchingItems2(contentTypeSelector, list)
                ) { index ->
                    HomeContinueWatchingItems3(list, onItem).invoke(this, index, currentComposer, 0)
                }
            }
            // Variant 5 uses the HomeShortcut helpers with ContextFoldLambda(28) as key selector.
            5 -> {
                val scope = receiver as LazyListScope
                val keySelector = ContextFoldLambda(28)
                val contentTypeSelector = HomeShortcutItemsDefault1.INSTANCE
                val list = items
                scope.items(
                    list.size,
                    HomeShortcutItemsDefault2(keySelector, list),
                    HomeShortcutItemsDefault3(contentTypeSelector, list)
                ) { index ->
                    HomeShortcutItemsDefault4(list, onItem).invoke(this, index, currentComposer, 0)
                }
            }
            // Variant 6 uses the NotificationsList helpers but takes its key selector from
            // KidsGridSelector(11).
            6 -> {
                val scope = receiver as LazyListScope
                val keySelector = KidsGridSelector(11)
                val contentTypeSelector = NotificationsListItemsDefault1.INSTANCE
                val list = items
                scope.items(
                    list.size,
                    NotificationsListItemsDefault2(keySelector, list),
                    NotificationsListItemsDefault3(contentTypeSelector, list)
                ) { index ->
                    NotificationsListItemsDefault4(list, onItem).invoke(this, index, currentComposer, 0)
                }
            }
            // Variant 7 has no separate content-type selector: ProfileContinueItemsIndexed2
            // receives only the list, and keys come through HomeLambda(7).
            7 -> {
                val scope = receiver as LazyListScope
                val keySelector = HomeLambda(7)
                val list = items
                scope.items(
                    list.size,
                    ProfileContinueItemsIndexed1(keySelector, list),
                    ProfileContinueItemsIndexed2(list)
                ) { index ->
                    ProfileContinueItemsIndexed3(list, onItem).invoke(this, index, currentComposer, 0)
                }
            }
            else -> {
                // Any variant not matched above lands here, so an unexpected number renders the
                // ProfileHistory entries with HomeLambda(8) keys instead of failing.
                val scope = receiver as LazyListScope
                val keySelector = HomeLambda(8)
                val list = items
                scope.items(
                    list.size,
                    ProfileHistoryItemsIndexed1(keySelector, list),
                    ProfileHistoryItemsIndexed2(list)
                ) { index ->
                    ProfileHistoryItemsIndexed3(list, onItem).invoke(this, index, currentComposer, 0)
                }
            }
        }
        // The function type returns Any?, so Unit is returned once the entries are declared;
        // nothing is drawn until the lazy layout composes the visible indices.
        return Unit
    }
}
