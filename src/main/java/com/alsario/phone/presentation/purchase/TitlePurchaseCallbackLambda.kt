/*
 * Packs many unrelated one-argument callbacks into a single class. Each instance carries two
 * captured values and a kind code. Its invoke casts the captures and the argument to the types
 * that kind expects, then runs that kind's body. The kinds cover purchase and login actions,
 * search text updates, lazy list building, effect setup that returns a disposable, handler cleanup
 * and text rewriting. A capture or argument of the wrong type for its kind throws
 * ClassCastException only when invoke runs, not when the instance is built.
 */
package com.alsario.phone.presentation.purchase

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import android.view.WindowManager
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.l_2
import androidx.navigation.NavHostController
import com.alsario.phone.domain.model.ContentDetails
import com.alsario.phone.domain.model.ContentOffer
import com.alsario.phone.domain.model.NotificationKind
import com.alsario.phone.domain.model.SectionLayout
import com.alsario.phone.domain.model.UserNotification
import com.alsario.phone.presentation.screens.auth.LoginViewModel
import com.alsario.phone.presentation.screens.category.CategoryViewModel
import com.alsario.phone.presentation.screens.devicelink.DeviceLinkDisposable
import com.alsario.phone.presentation.screens.drama.DramaFeedViewModel
import com.alsario.phone.presentation.screens.home.ComposeItemLambda
import com.alsario.phone.presentation.screens.kids.KidsGridSelector
import com.alsario.phone.presentation.screens.livetv.LiveTVViewModel
import com.alsario.phone.presentation.screens.media.MediaTab
import com.alsario.phone.presentation.screens.media.MediaViewModel
import com.alsario.phone.presentation.screens.news.NewsComposableSingletons
import com.alsario.phone.presentation.screens.news.NewsItemsDefault1
import com.alsario.phone.presentation.screens.news.NewsItemsDefault2
import com.alsario.phone.presentation.screens.news.NewsItemsDefault3
import com.alsario.phone.presentation.screens.news.NewsItemsDefault4
import com.alsario.phone.presentation.screens.news.NewsUiState
import com.alsario.phone.presentation.screens.news.NewsViewModel
import com.alsario.phone.presentation.screens.notifications.NotificationsViewModel
import com.alsario.phone.presentation.screens.sections.SectionItemsDefault1
import com.alsario.phone.presentation.screens.sections.SectionItemsDefault2
import com.alsario.phone.presentation.screens.sections.SectionItemsDefault3
import com.alsario.phone.presentation.screens.sections.SectionItemsDefault4
import display.WindowStateRestorer
import expansion.MatchExpansion
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.sync.Mutex
import lock.OwnedContinuation
import app.lifecycle.resource.ScopedCloseable
import template.TemplateExpander

/** Shared one-argument callback; [kind] selects which captured body runs. */
class TitlePurchaseCallbackLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * The unchecked suppression is needed because the casts to MutableState<String> and to
     * function types cannot be checked at runtime; action kinds return Unit, effect kinds return
     * their disposable, and text kinds return the produced value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // A code outside 0 to 16 does not fail; it falls to the else branch, which registers the
        // device and pops the back stack.
        return when (kind) {
            // Kind 0 reads the title id from the captured ContentDetails and starts a purchase of
            // the offer passed in.
            0 -> {
                val offer = o as ContentOffer
                val id = (second as ContentDetails).id
                (first as TitlePurchaseViewModel).purchase(id, offer)
                Unit
            }
            // Kind 1 makes the same purchase call, but with the title id captured directly as a
            // string.
            1 -> {
                val offer = o as ContentOffer
                (first as TitlePurchaseViewModel).purchase(second as String, offer)
                Unit
            }
            // Kind 2 ignores its argument and clears focus before logging in, so no text field
            // still holds focus when login runs.
            2 -> {
                (first as FocusManager).clearFocus()
                (second as LoginViewModel).login()
                Unit
            }
            // Kind 3 ignores its argument; the safe call hides the keyboard only when a controller
            // exists, and the search runs either way.
            3 -> {
                (first as SoftwareKeyboardController?)?.hide()
                (second as CategoryViewModel).performSearch()
                Unit
            }
            // Kind 4 is a disposable-effect body; it returns the object built from the captured
            // closeable and state, and Compose keeps that object as the effect's disposal result.
            4 -> {
                val scope = o as DisposableEffectScope
                DeviceLinkDisposable(first as ScopedCloseable, scope, second as MutableState<*>)
            }
            5 -> {
                val context = first as Context
                // A context that is not an Activity gives null here, so the orientation and window
                // changes are skipped, but a restorer is still returned.
                val activity = context as? Activity
                val window = activity?.window
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                val view = second as View
                if (window != null) {
                    // Keeps the screen on, lets content draw edge to edge, and hides the system
                    // bars; a swipe brings them back only for a moment.
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    WindowCompat.setDecorFitsSystemWindows(window, false)
                    val controller = WindowInsetsControllerCompat(window, view)
                    controller.hide(WindowInsetsCompat.Type.systemBars())
                    controller.systemBarsBehavior =
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
                // This restorer is the effect's disposal result; activity and window are null here
                // when the context was not an Activity.
                WindowStateRestorer(activity, window, view, 1)
            }
            // Kind 6 adds an observer for the drama feed view model to the captured owner's
            // lifecycle, then returns a disposable built from that owner and observer.
            6 -> {
                val observer = l_2(second as DramaFeedViewModel, 2)
                val owner = first as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                DeviceLinkDisposable(owner, observer, 1)
            }
            // Kind 7 writes the typed text into the captured state first, so the field shows it,
            // and then filters channels by the same text; kind 8 does the same for media search.
            7 -> {
                val text = o as String
                (second as MutableState<String>).value = text
                (first as LiveTVViewModel).filterChannels(text)
                Unit
            }
            8 -> {
                val query = o as String
                (second as MutableState<String>).value = query
                (first as MediaViewModel).searchContent(query)
                Unit
            }
            9 -> {
                // Kind 9 maps a tab index to the captured tab list; an index outside that list
                // throws IndexOutOfBoundsException.
                val index = o as Int
                val tab = (second as List<*>)[index] as MediaTab
                (first as MediaViewModel).filterByMediaType(tab)
                Unit
            }
            // Kind 10 builds the news list from the items current in the captured state: one lazy
            // row per item, with key and content-type lookups, then one trailing item; for
            // example, three items give four rows.
            10 -> {
                val scope = o as LazyListScope
                val items = ((first as State<*>).value as NewsUiState).items
                val keySelector = KidsGridSelector(10)
                val contentTypeSelector = NewsItemsDefault1.INSTANCE
                scope.items(
                    items.size,
                    NewsItemsDefault2(keySelector, items),
                    NewsItemsDefault3(contentTypeSelector, items),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        NewsItemsDefault4(items, second as NewsViewModel)
                    )
                )
                scope.item(content = NewsComposableSingletons.trailingItem)
                Unit
            }
            11 -> {
                val notification = o as UserNotification
                (first as NotificationsViewModel).markRead(notification)
                val contentId = notification.contentId
                // Every notification is marked read, but only a new-episode notification that has
                // a content id calls the captured navigation callback with that id.
                if (notification.kind == NotificationKind.NEW_EPISODE && contentId != null) {
                    (second as (Any?) -> Any?).invoke(contentId)
                }
                Unit
            }
            12 -> {
                val scope = o as LazyListScope
                val layout = first as SectionLayout
                // The hero row is added only when the hero is non-empty, under the fixed key
                // "hero", and always before the rails; one rail gives one row, so two rails give
                // two rows, or three with a hero.
                val empty = layout.hero.isEmpty()
                val onClick = second as (Any?) -> Any?
                if (!empty) {
                    scope.item(
                        key = "hero",
                        content = composableLambdaInstance(-1772454959, true, ComposeItemLambda(layout, onClick, 2))
                    )
                }
                val rails = layout.rails
                val keySelector = KidsGridSelector(21)
                val contentTypeSelector = SectionItemsDefault1.INSTANCE
                scope.items(
                    rails.size,
                    SectionItemsDefault2(keySelector, rails),
                    SectionItemsDefault3(contentTypeSelector, rails),
                    composableLambdaInstance(-632812321, true, SectionItemsDefault4(rails, onClick))
                )
                Unit
            }
            // Kind 13 ignores its argument and removes any still-pending posts of the captured
            // task from the dispatcher's handler.
            13 -> {
                (first as HandlerDispatcher).handler.removeCallbacks(second as Runnable)
                Unit
            }
            // Kind 14 returns the input with every occurrence of the first captured string
            // replaced by the second.
            14 -> {
                val text = o as String
                text.replace(first as String, second as String)
            }
            // Kind 15 wraps the match together with the captured expander, then expands the
            // captured template string through the shared expander and returns the result.
            15 -> {
                val match = o as MatchResult
                val expander = first as TemplateExpander
                val expansion = MatchExpansion(expander, match)
                TemplateExpander.shared.expand(second as String, expansion)
            }
            // Kind 16 ignores its argument and passes the owner recorded in the captured
            // continuation to unlock on the captured mutex.
            16 -> {
                val owner = (second as OwnedContinuation).owner
                (first as Mutex).unlock(owner)
                Unit
            }
            else -> {
                (first as LoginViewModel).registerDevice()
                (second as NavHostController).popBackStack()
                Unit
            }
        }
    }
}
