/*
 * Renders one profile tile per lazy grid index. It first records whether the scope and index
 * changed, and skips the item when neither did. Otherwise it builds or reuses a remembered
 * ProfileClickHandler that bundles the profile, view model, selection state, menu state and click
 * callback. That handler becomes the onClick of ProfileTile.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.alsario.phone.domain.model.ManagedProfile

/**
 * menuState is left out of the invalidation check, so a new menuState alone does not rebuild the
 * handler.
 */
class ProfileItemContent(
    private val profiles: List<ManagedProfile>,
    private val selectedState: State<ManagedProfile?>,
    private val viewModel: ProfileViewModel,
    private val onProfileClick: () -> Unit,
    private val menuState: MutableState<ManagedProfile?>
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Fill in the change bits for the scope and index when the caller left them undetermined
        var dirty = changed
        // Mask 6 holds the scope's bits: 4 means changed, 2 means unchanged.
        if ((changed and 6) == 0) {
            dirty =
                dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 0x20 else 0x10)
        }
        // For example, unchanged scope and index plus bit 0x80 give 0x92 and allow the skip, while
        // a changed scope gives 0x94, masks to 0x90 and forces recomposition.
        if ((dirty and 0x93) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                699646206, dirty, -1,
                "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:464)"
            )
        }
        // An index outside profiles throws IndexOutOfBoundsException.
        val profile = profiles[index]
        composer.startReplaceGroup(875008332)
        composer.startReplaceGroup(-110318489)
        val invalid: Boolean = composer.changed(profile) or
                composer.changed(selectedState) or
                composer.changedInstance(viewModel) or
                composer.changed(onProfileClick)
        var remembered: Any? = composer.rememberedValue()
        // Empty means nothing has been stored at this slot yet; otherwise the earlier handler
        // instance is kept.
        if (invalid || remembered == Composer.Companion.Empty) {
            remembered = ProfileClickHandler(
                profile, viewModel, selectedState, menuState, onProfileClick
            )
            composer.updateRememberedValue(remembered)
        }
        val onClick = remembered as () -> Unit
        composer.endReplaceGroup()
        ProfileTile(profile, onClick, composer, 0)
        // This closes the outer group, and the two ends must mirror the two starts.
        composer.endReplaceGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
