/*
 * A single FlowCollector whose emit branches on the kind passed at construction and casts target
 * to the type that branch expects. Kinds 0 to 6 push values into coordinators, view models or a
 * BringIntoViewRequester, and any other kind keeps only the first value. A mismatched target and
 * kind throws ClassCastException on the first emission. The suppressions give access to normally
 * invisible members, such as the internal AbortFlowException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.vpn.flow

import androidx.compose.foundation.relocation.BringIntoViewRequester
import com.alsario.phone.core.wireguard.SecureAccessCoordinator
import com.alsario.phone.domain.model.AdPlacement
import com.alsario.phone.presentation.ads.AdsHostViewModel
import com.alsario.phone.presentation.screens.auth.LoginViewModel
import com.alsario.phone.presentation.screens.browse.AdultGateState
import com.alsario.phone.presentation.screens.category.CategoryViewModel
import com.alsario.phone.presentation.screens.settings.ProfilesUiState
import com.alsario.phone.presentation.screens.settings.ProfilesViewModel
import com.alsario.phone.presentation.screens.setup.SetupWizardGateViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import logging.AuthLogger
import oidc.OidcCallback
import kotlin.jvm.internal.Ref

/** Shared collector whose behaviour is chosen by [kind]; [target] is the object it acts on. */
class FlowCollectorAdapter(
    private val target: Any?,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // The emitted value is ignored, and each emission only triggers handleSignal.
            0 -> (target as SecureAccessCoordinator).handleSignal()
            1 -> {
                val placement = value as AdPlacement?
                val viewModel = target as AdsHostViewModel
                // Ads initialization runs before the placement is published, on every emission. A
                // null placement is stored as it is.
                viewModel.ensureMobileAdsInitialized()
                viewModel._pending.value = placement
            }
            // bringIntoView suspends, so the next value waits until it finishes.
            2 -> (target as BringIntoViewRequester).bringIntoView()
            3 -> {
                val callback = value as OidcCallback?
                if (callback != null) {
                    AuthLogger.log(callback, null)
                    (target as LoginViewModel).handleOidcCallback(callback)
                }
            }
            4 -> (target as CategoryViewModel).applyAdultGate(value as AdultGateState)
            5 -> {
                val state = value as ProfilesUiState
                val viewModel = target as ProfilesViewModel
                // Takes the new state but keeps the current loading and error fields.
                viewModel._uiState.value = state.copy(
                    isLoading = viewModel._uiState.value.isLoading,
                    error = viewModel._uiState.value.error,
                )
            }
            // A null or non-Boolean value throws at this cast.
            6 -> {
                (target as SetupWizardGateViewModel)._setupCompleted.value = value as Boolean
            }
            else -> {
                // Stores the first emitted value and stops the collection.
                (target as Ref.ObjectRef<Any?>).element = value
                // The exception carries this collector as its owner, which lets kotlinx.coroutines
                // tell this abort apart from others.
                throw AbortFlowException(this)
            }
        }
    }
}
