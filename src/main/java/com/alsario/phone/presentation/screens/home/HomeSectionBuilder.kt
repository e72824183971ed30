/*
 * Acts as a one-argument callback whose work depends on kind. Kind 0 sends a tapped hero banner to
 * one of four navigation actions, kind 1 fills a lazy list with one row per live TV channel, and
 * any other kind adds five quick-action rows to a lazy list. The first constructor stores three
 * functions and two extra values in fixed slots, while the second sets kind to 1 and stores state
 * holders for the channel list. Each branch casts the slots back to the types it needs, so the
 * stored values must match the kind.
 */
package com.alsario.phone.presentation.screens.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.alsario.phone.domain.model.HeroBannerItem
import com.alsario.phone.presentation.screens.kids.KidsGridSelector
import com.alsario.phone.presentation.screens.livetv.EpgItemContent
import com.alsario.phone.presentation.screens.livetv.EpgItemKeyFactory
import com.alsario.phone.presentation.screens.livetv.EpgItemKeyLambda
import com.alsario.phone.presentation.screens.livetv.EpgItemTypeFactory
import com.alsario.phone.presentation.screens.livetv.LiveTVUiState
import com.alsario.phone.presentation.screens.profile.FavoritesQuickActionItem
import com.alsario.phone.presentation.screens.profile.HistoryQuickActionItem
import com.alsario.phone.presentation.screens.profile.LinkTvQuickActionItem
import com.alsario.phone.presentation.screens.profile.SettingsQuickActionItem
import com.alsario.phone.presentation.screens.profile.SettingsState

class HomeSectionBuilder : Function1<Any?, Any?> {
    val kind: Int
    /**
     * The five slots hold different things for each kind, so the casts in invoke, not the names,
     * show what each one carries.
     */
    val function: Function<*>
    val state: Any?
    val extra: Any?
    val extra2: Any?
    val extra3: Any?

    constructor(
        function: Function<*>,
        state: Function<*>,
        extra: Function<*>,
        extra2: Any?,
        extra3: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.function = function
        this.state = state
        this.extra = extra
        this.extra2 = extra2
        this.extra3 = extra3
    }

    // EPG channel list builder.
    constructor(
        state: State<*>,
        function: Function1<*, *>,
        extra: State<*>,
        extra2: MutableState<*>,
        extra3: MutableState<*>
    ) {
        // Kind is set to 1 here, so invoke always takes the channel-list branch and casts the
        // slots back to State and MutableState.
        this.kind = 1
        this.state = state
        this.function = function
        this.extra = extra
        this.extra2 = extra2
        this.extra3 = extra3
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val context = extra3 as Context
                val heroItem = p1 as HeroBannerItem
                val target = HomeScreenKt.toNavigationTarget(heroItem)
                // Content ids go to the first function, category ids to the function stored in
                // state, and live channels to the two-argument callback with false as the second
                // argument. External URLs open a VIEW intent, and a null target does nothing.
                when (target) {
                    is ContentTarget -> (function as Function1<Any?, Any?>).invoke(target.id)
                    is CategoryTarget -> (state as Function1<Any?, Any?>).invoke(target.id)
                    is LiveChannelTarget -> (extra as Function2<Any?, Any?, Any?>).invoke(target.id, false)
                    is ExternalUrlTarget -> {
                        // runCatching absorbs any exception from startActivity, for example when
                        // no app can handle the URL, so a bad link does nothing instead of
                        // crashing.
                        runCatching {
                            context.startActivity(
                                Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse(target.url)
                                )
                            )
                        }
                    }
                    null -> {}
                }
            }
            1 -> {
                val scope = p1 as LazyListScope
                // Reading value takes the current channel list, and an empty list adds no rows.
                val channels = (state as State<LiveTVUiState>).value.channels
                // The key factory, the type factory and the row content are all built over the
                // same channel list, so index i means the same channel in all three.
                scope.items(
                    channels.size,
                    EpgItemKeyFactory(KidsGridSelector(5), channels),
                    EpgItemTypeFactory(EpgItemKeyLambda, channels),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        EpgItemContent(
                            channels,
                            function as Function1<*, *>,
                            extra as State<*>,
                            extra2 as MutableState<*>,
                            extra3 as MutableState<*>
                        )
                    )
                )
            }
            else -> {
                // Adds five fixed rows in order, each wrapping one slot as a no-argument click
                // action: function, state, extra, extra2, then extra3.
                val scope2 = p1 as LazyListScope
                scope2.item(
                    content = composableLambdaInstance(
                        1727708972,
                        true,
                        SettingsQuickActionItem(function as Function0<Unit>)
                    )
                )
                scope2.item(
                    content = composableLambdaInstance(
                        1560959395,
                        true,
                        FavoritesQuickActionItem(state as Function0<Unit>)
                    )
                )
                scope2.item(
                    content = composableLambdaInstance(
                        -1223986076,
                        true,
                        HistoryQuickActionItem(extra as Function0<Unit>)
                    )
                )
                scope2.item(
                    content = composableLambdaInstance(
                        286035749,
                        true,
                        LinkTvQuickActionItem(extra2 as Function0<Unit>)
                    )
                )
                scope2.item(
                    content = composableLambdaInstance(
                        1796057574,
                        true,
                        SettingsState(extra3 as Function0<Unit>)
                    )
                )
            }
        }
        return Unit
    }
}
