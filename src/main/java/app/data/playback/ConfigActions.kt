/*
 * Dispatches on a case index fixed at construction and treats the single argument as the type that
 * index expects: DTOs become domain models, navigation and animation builders are configured, a
 * cast button is built, or a storage corruption error yields empty preferences. Each branch casts
 * without checking first, so a caller passing the wrong type for its index gets a
 * ClassCastException. The result is Any?, so callers must cast it back, and branches that only
 * assign builder properties return Unit.
 */
package app.data.playback

import android.content.Context
import android.view.ContextThemeWrapper

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.datastore.preferences.core.emptyPreferences
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder

import app.util.toContentItem
import app.util.toDomain

import com.google.android.gms.cast.framework.CastButtonFactory

import com.alsario.phone.data.remote.dto.IssueReportDto
import com.alsario.phone.data.remote.dto.KidsGroupPageDto
import com.alsario.phone.data.remote.dto.KidsResponseDto
import com.alsario.phone.data.remote.dto.SearchFiltersDto
import com.alsario.phone.data.remote.dto.UserChannelListDetailDto
import com.alsario.phone.data.remote.dto.UserChannelListDto
import com.alsario.phone.domain.model.KidsGroup
import com.alsario.phone.domain.model.KidsGroupPage
import com.alsario.phone.domain.model.SearchFilterOptions
import com.alsario.phone.domain.model.SearchGenreOption
import com.alsario.phone.domain.model.SearchLanguageOption

import sorting.SortComparator

import timber.log.Timber

import androidx.datastore.core.CorruptionException

/**
 * Indices 0 through 28 have their own branch, and every other value, including negatives, falls to
 * the final fadeOut branch.
 */
class ConfigActions(private val caseIndex: Int) : Function1<Any?, Any?> {
    override infix fun invoke(v: Any?): Any? =
        when (caseIndex) {
            0 -> {
                val it = v as UserChannelListDto
                it.toDomain()
            }

            1 -> {
                val it = v as KidsResponseDto
                // Null group or item lists become empty, and groups left with no items are
                // dropped; for example, group A with two items and group B with null items yield
                // only A.
                it.groups.orEmpty().map { g ->
                    KidsGroup(g.id, g.items.orEmpty().map { it.toContentItem() })
                }.filter { it.items.isNotEmpty() }
            }

            2 -> {
                // The cast only checks the type, and the report content is ignored so that Unit is
                // returned.
                v as IssueReportDto
                Unit
            }

            3 -> {
                val it = v as UserChannelListDetailDto
                it.toDomain()
            }

            4 -> {
                val it = v as UserChannelListDetailDto
                it.toDomain()
            }

            5 -> {
                val it = v as KidsGroupPageDto
                KidsGroupPage(
                    items = it.items.orEmpty().map { it.toContentItem() },
                    page = it.page,
                    hasMore = it.hasMore
                )
            }

            6 -> {
                val it = v as List<UserChannelListDto>
                it.map { it.toDomain() }.sortedWith(SortComparator(22))
            }

            7 -> {
                val it = v as SearchFiltersDto
                SearchFilterOptions(
                    genres = it.genres.orEmpty().map { SearchGenreOption(it.id, it.name) },
                    years = it.years.orEmpty().sortedDescending(),
                    languages = it.languages.orEmpty().map { SearchLanguageOption(it.code, it.name) },
                )
            }

            8 -> {
                val it = v as List<UserChannelListDto>
                it.map { it.toDomain() }.sortedWith(SortComparator(23))
            }

            9 -> {
                val it = v as UserChannelListDetailDto
                it.toDomain()
            }

            10 -> {
                // Any corruption error, whatever its cause, is answered with a fresh empty
                // Preferences object.
                v as CorruptionException
                emptyPreferences()
            }

            11 -> {
                val it = v as Context
                // Theme style resource for the cast button
                val castButton = MediaRouteButton(ContextThemeWrapper(it, 2131952348))
                // Setup failures are logged and swallowed, so the button is still returned, only
                // without cast wiring.
                runCatching {
                    CastButtonFactory.setUpMediaRouteButton(it.applicationContext, castButton)
                }.onFailure { Timber.w(it, "Cast button setup failed") }
                castButton
            }

            12 -> {
                val it = v as NavOptionsBuilder
                // Pops back to the destination with id 0 and, because the pop is inclusive,
                // removes that destination too.
                it.popUpTo(0) {
                            inclusive = true
                        }
            }

            13 -> {
                val it = v as NavOptionsBuilder
                // Clears the back stack through the splash route, and inclusive removes splash
                // itself, so back navigation cannot return to it.
                it.popUpTo("splash") {
                            inclusive = true
                        }
            }

            14 -> {
                val it = v as PopUpToBuilder
                it.inclusive = true
            }

            15 -> {
                val it = v as PopUpToBuilder
                it.inclusive = true
            }

            16 -> {
                val it = v as PopUpToBuilder
                it.inclusive = true
            }

            17 -> {
                val it = v as NavOptionsBuilder
                // Uses the same pattern for the auth route, removing it from the back stack as
                // well.
                it.popUpTo("auth") {
                            inclusive = true
                        }
            }

            18 -> {
                val it = v as AnimatedContentTransitionScope<*>
                // Fades the incoming content in from fully transparent over 300 ms, and the scope
                // argument is only cast, never used.
                fadeIn(
                    animationSpec = tween(300),
                    initialAlpha = 0f
                )
            }

            19 -> {
                val it = v as NavArgumentBuilder
                it.type = NavType.StringType
            }

            20 -> {
                val it = v as NavArgumentBuilder
                it.type = NavType.IntType
            }

            21 -> {
                val it = v as NavArgumentBuilder
                it.type = NavType.IntType
            }

            22 -> {
                val it = v as NavArgumentBuilder
                it.type = NavType.BoolType
                // This is a boolean argument that defaults to false, so the route may omit it.
                it.defaultValue = false
            }

            23 -> {
                val it = v as NavArgumentBuilder
                it.type = NavType.StringType
            }

            24 -> {
                val it = v as NavArgumentBuilder
                it.type = NavType.BoolType
                it.defaultValue = false
            }

            25 -> {
                val it = v as AnimatedContentTransitionScope<*>
                fadeIn(
                    animationSpec = tween(300),
                    initialAlpha = 0f
                )
            }

            26 -> {
                val it = v as AnimatedContentTransitionScope<*>
                // Mirrors the fade-in by fading the outgoing content to fully transparent over 300
                // ms.
                fadeOut(
                    animationSpec = tween(300),
                    targetAlpha = 0f
                )
            }

            27 -> {
                val it = v as NavArgumentBuilder
                it.type = NavType.StringType
            }

            28 -> {
                val it = v as NavArgumentBuilder
                it.type = NavType.StringType
                // A default value lets the route omit this string argument.
                it.defaultValue = ""
            }

            else -> {
                // Reached by index 29 and any unlisted index, so an unexpected index casts its
                // argument as a transition scope.
                val it = v as AnimatedContentTransitionScope<*>
                fadeOut(
                    animationSpec = tween(300),
                    targetAlpha = 0f
                )
            }
        }
}
