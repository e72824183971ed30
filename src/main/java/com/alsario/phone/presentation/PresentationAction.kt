/*
 * Packs many small UI callbacks into one function object. caseId picks the branch, and the two
 * untyped fields t and context are cast to whatever that branch needs, so the values passed in
 * must match the id or the cast throws ClassCastException. Most branches forward a captured value
 * to a callback, view model or state holder and return Unit. Cases 9 and 17 instead return a
 * Boolean telling a grid whether to load more. Cases 3 and 8 open external activities, with
 * fallbacks when no handler exists.
 */
package com.alsario.phone.presentation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.alsario.phone.domain.model.BroadcastInfo
import com.alsario.phone.domain.model.CatalogFilterOption
import com.alsario.phone.domain.model.ContentOffer
import com.alsario.phone.domain.model.Device
import com.alsario.phone.domain.model.DeviceInfo
import com.alsario.phone.domain.model.PaginationInfo
import com.alsario.phone.domain.model.Season
import com.alsario.phone.domain.model.UserChannelListDetail
import com.alsario.phone.presentation.broadcast.BroadcastViewModel
import com.alsario.phone.presentation.components.ReportIssueUiState
import com.alsario.phone.presentation.components.Video
import com.alsario.phone.presentation.components.YouTube
import com.alsario.phone.presentation.components.UiMarker
import com.alsario.phone.presentation.purchase.TitlePurchaseViewModel
import com.alsario.phone.presentation.screens.auth.CodeLoginViewModel
import com.alsario.phone.presentation.screens.auth.LoginViewModel
import com.alsario.phone.presentation.screens.category.CategoryUiState
import com.alsario.phone.presentation.screens.channellists.NameDialogTarget
import com.alsario.phone.presentation.screens.detail.StreamLinkInfo
import com.alsario.phone.presentation.screens.library.LibraryTab
import com.alsario.phone.presentation.screens.media.MediaViewModel
import com.alsario.phone.presentation.screens.packages.PackagesViewModel
import com.alsario.phone.presentation.screens.search.UnifiedSearchTab
import com.alsario.phone.presentation.screens.search.UnifiedSearchViewModel
import com.alsario.phone.presentation.theme.AppThemeViewModel
import com.alsario.phone.presentation.screens.series.SeriesDetailUiState
import options.LongOption
import timber.log.Timber

class PresentationAction(
    val t: Any?,
    val context: Any?,
    val caseId: Int,
) : () -> Any? {

    /**
     * Maps to case 8, with the view model as t and the Context as context.
     */
    constructor(viewModel: LoginViewModel, instance: ColumnScope, context: Context) : this(viewModel, context, 8)

    /**
     * Returns Unit for every action but a Boolean for the scroll checks in cases 9 and 17, so
     * callers using those ids must read the result.
     */
    override fun invoke(): Any? = when (caseId) {
        0 -> {
            (t as MainActivity).updateManager.reset()
            (context as MainViewModel).dismissUpdateInfo()
            Unit
        }
        1 -> {
            val id = (context as BroadcastInfo).id
            (t as BroadcastViewModel).dismiss(id)
            Unit
        }
        2 -> {
            // Ignores the tap while a report is already being submitted, so the submit callback
            // does not fire twice.
            if (!(context as State<ReportIssueUiState>).value.isSending) {
                (t as () -> Unit).invoke()
            }
            Unit
        }
        3 -> {
            val ctx = t as Context
            val trailer = context as UiMarker
            val intent = when (trailer) {
                is YouTube -> Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://www.youtube.com/watch?v=" + trailer.videoId),
                )
                // The only other marker TrailerButton makes is a direct Video.
                else -> Intent("android.intent.action.VIEW")
                    .setDataAndType(Uri.parse((trailer as Video).url), "video/*")
            }.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The intent carries FLAG_ACTIVITY_NEW_TASK so it can start from a Context that is not
            // an activity. Only ActivityNotFoundException is caught here, and the retry without a
            // MIME type runs inside runCatching, so a failure of the retry is dropped silently.
            try {
                ctx.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Timber.w(e, "No activity to open trailer")
                // Retry a direct video without the MIME type
                if (trailer is Video) {
                    runCatching {
                        ctx.startActivity(
                            Intent("android.intent.action.VIEW", Uri.parse(trailer.url))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                }
            }
            Unit
        }
        4 -> {
            (t as Function1<ContentOffer, Unit>).invoke(context as ContentOffer)
            Unit
        }
        5 -> {
            (t as TitlePurchaseViewModel).cancel()
            (context as () -> Unit).invoke()
            Unit
        }
        6 -> {
            (context as MutableState<Boolean?>).value = false
            (t as CodeLoginViewModel).removeThisDevice()
            Unit
        }
        7 -> {
            (t as Function1<Device, Unit>).invoke(context as Device)
            Unit
        }
        8 -> {
            val ctx = context as Context
            val uri = Uri.parse((t as LoginViewModel).oidcStartUrl())
            // Custom tab first, plain browser intent as fallback
            var outcome = runCatching<Unit> { androidx.browser.customtabs.CustomTabsIntent.Builder().build().launchUrl(ctx, uri) }
            // Any exception from the first attempt triggers the fallback, not only a missing
            // activity; if both attempts fail, the error is only logged.
            if (outcome.exceptionOrNull() != null) {
                outcome = runCatching<Unit> { ctx.startActivity(Intent("android.intent.action.VIEW", uri)) }
            }
            val e = outcome.exceptionOrNull()
            if (e != null) {
                Timber.w(e, "Unable to open OIDC sign-in")
            }
            Unit
        }
        9 -> {
            // True when the grid is scrolled near the end and another page can be loaded
            val info = (t as LazyGridState).layoutInfo.visibleItemsInfo.lastOrNull()
            if (info != null) {
                val state = context as CategoryUiState
                // With 20 items the check passes once the last visible index reaches 16. With
                // fewer than four items, size - 4 is negative, so any visible index passes and the
                // pagination flags decide.
                if (info.index >= state.content.size - 4) {
                    val pagination: PaginationInfo? = state.pagination
                    // A missing pagination object counts as having no further page.
                    pagination != null && pagination.hasNext && !state.isLoading
                } else {
                    false
                }
            } else {
                false
            }
        }
        10 -> {
            val key = (context as CatalogFilterOption).key
            (t as Function1<String, Unit>).invoke(key)
            Unit
        }
        11 -> {
            val detail = t as UserChannelListDetail
            // Captures the list's id and current name so the name dialog is opened for this list.
            val target = NameDialogTarget(detail.list.id, detail.list.name)
            (context as MutableState<NameDialogTarget?>).value = target
            Unit
        }
        12 -> {
            (t as Function1<StreamLinkInfo, Unit>).invoke(context as StreamLinkInfo)
            Unit
        }
        13 -> {
            (t as Function1<LibraryTab, Unit>).invoke(context as LibraryTab)
            Unit
        }
        14 -> {
            (t as MutableState<Any?>).value = null
            (context as MutableState<Any?>).value = null
            Unit
        }
        15 -> {
            (t as Function1<String, Unit>).invoke(context as String)
            Unit
        }
        16 -> {
            (context as MutableState<String?>).value = ""; (t as MediaViewModel).clearSearch()
            Unit
        }
        17 -> {
            // This threshold is looser than case 9 and has no pagination check. With 30 items, a
            // last visible index of 24 passes. When nothing is visible the index counts as 0, so a
            // list of six or fewer items always returns true.
            val s = (t as LazyGridState).layoutInfo.visibleItemsInfo.lastOrNull()
            (s?.index ?: 0) >= (context as List<*>).size - 6
        }
        18 -> {
            (context as MutableState<Boolean?>).value = false; (t as PackagesViewModel).cancelSubscription()
            Unit
        }
        19 -> {
            (t as Function1<String, Unit>).invoke((context as DeviceInfo).id)
            Unit
        }
        20 -> {
            (t as UnifiedSearchViewModel).selectTab(context as UnifiedSearchTab)
            Unit
        }
        21 -> {
            (t as Function1<Season, Unit>).invoke(context as Season)
            Unit
        }
        22 -> {
            // The id falls back from contentDetails, to the series content id as text, to an empty
            // string, so the callback always gets a non-null first argument. The second argument
            // is always null.
            val state = context as State<SeriesDetailUiState>
            (t as Function2<String, String?, Unit>).invoke(
                state.value.contentDetails?.id
                    ?: ((state.value.seriesDetails?.content?.id?.toString()) ?: ""), null
            )
            Unit
        }
        23 -> {
            (context as MutableState<String?>).value = t as String
            Unit
        }
        // Applies the theme key "default" and then sets the flag to false.
        24 -> {
            (t as AppThemeViewModel).selectTheme("default"); (context as MutableState<Boolean?>).value = false
            Unit
        }
        25 -> {
            val value = (t as LongOption).value
            (context as MutableState<Long?>).value = value
            Unit
        }
        else -> {
            (t as Function1<Long?, Unit>).invoke(context as Long?)
            Unit
        }
    }
}
