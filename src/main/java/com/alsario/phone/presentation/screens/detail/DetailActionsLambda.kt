/*
 * Holds one action chosen by mode, which is fixed when the object is built, and runs it on each
 * invoke. The generic fields owner, subject, callback and state mean different things per mode and
 * are read through unchecked casts. A construction that passes types not matching its mode throws
 * ClassCastException on invoke. The modes cover picking a stream, filling a profile grid,
 * verifying a profile PIN, setting a parental PIN, switching the app language and filling a theme
 * list.
 */
package com.alsario.phone.presentation.screens.detail

import android.app.Activity
import android.content.Context
import android.os.LocaleList
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.alsario.phone.domain.model.AppTheme
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.presentation.components.settings.ThemeSelectorItems1
import com.alsario.phone.presentation.components.settings.ThemeSelectorItems3
import com.alsario.phone.presentation.components.settings.ThemeSelectorItems4
import com.alsario.phone.presentation.screens.kids.KidsGridSelector
import com.alsario.phone.presentation.screens.profile.ProfileSelectionItems1
import com.alsario.phone.presentation.screens.profile.ProfileSelectionItems2
import com.alsario.phone.presentation.screens.profile.ProfileSelectionItems4
import com.alsario.phone.presentation.screens.profile.ProfileSelectionItems5
import com.alsario.phone.presentation.screens.profile.ProfileUiState
import com.alsario.phone.presentation.screens.profile.ProfileViewModel
import com.alsario.phone.presentation.screens.setup.SetupWizardLambda
import com.alsario.phone.presentation.screens.setup.SetupWizardViewModel
import com.alsario.phone.presentation.theme.AppThemeViewModel
import app.util2.LanguageManager
import pin.ProfilePinCallback
import settings.ThemeDefaultItemContent
import timber.log.Timber
import java.util.Locale

/**
 * Shared callback; [mode] selects which screen action [invoke] runs.
 */
@Suppress("UNCHECKED_CAST")
public class DetailActionsLambda : (Any?) -> Any?
{
    /**
     * 0 stream pick, 1 profile grid, 2 profile PIN, 3 parental PIN, 4 language, anything else the
     * theme list.
     */
    @JvmField public val mode: Int
    @JvmField public val owner: Any?
    @JvmField public val callback: Any?
    @JvmField public val subject: Any?
    @JvmField public val state: MutableState<*>

    /**
     * Fixes mode 5, which falls to the else branch; themes go into owner and the view model into
     * callback, the reverse of the profile constructor.
     */
    public constructor(state: MutableState<*>, uiState: State<*>, viewModel: AppThemeViewModel, themes: List<*>) {
        mode = 5
        owner = themes
        callback = viewModel
        subject = uiState
        this.state = state
    }

    /**
     * Fixes mode 1; owner must be the ProfileViewModel and callback a no-argument dismiss
     * function.
     */
    public constructor(uiState: State<*>, viewModel: ProfileViewModel, onDismiss: () -> Unit, state: MutableState<*>) {
        mode = 1
        subject = uiState
        owner = viewModel
        callback = onDismiss
        this.state = state
    }

    /**
     * Of the three constructors, only this one can produce modes 0, 2, 3 and 4, so the caller must
     * pair the mode with fields of matching types.
     */
    public constructor(owner: Any?, subject: Any?, callback: Function<*>?, state: MutableState<*>, mode: Int) {
        this.mode = mode
        this.owner = owner
        this.subject = subject
        this.callback = callback
        this.state = state
    }

    override operator fun invoke(input: Any?): Any? {
        when (mode) {
            0 -> {
                // The picker is hidden before the id is checked, so it closes even when no content
                // details are loaded and no callback fires.
                val selected = input as StreamLinkInfo
                (owner as DetailViewModel).hideStreamPicker()
                val contentId = ((subject as State<*>).value as DetailUiState).contentDetails?.id
                if (contentId != null) {
                    // Here state must hold a Boolean, passed through as the third callback
                    // argument.
                    val flag = state.value as Boolean
                    (callback as (String, Long?, Boolean) -> Any?).invoke(contentId, selected.id, flag)
                }
            }
            1 -> {
                val `$this$LazyVerticalGrid` = input as LazyGridScope
                val uiState = subject as State<*>
                val profiles = (uiState.value as ProfileUiState).profiles
                val keySelector = KidsGridSelector(14)
                val defaultContentType = ProfileSelectionItems1.INSTANCE
                // The size is read once, so the grid has as many items as profiles had when invoke
                // ran; the key and content type wrap that same list.
                val size = profiles.size
                val key = ProfileSelectionItems2(keySelector, profiles)
                val contentType = ProfileSelectionItems4(defaultContentType, profiles)
                val viewModel = owner as ProfileViewModel
                val onDismiss = callback as () -> Any?
                `$this$LazyVerticalGrid`.items(size, key, null, contentType,
                    composableLambdaInstance(699646206, true,
                        ProfileSelectionItems5(profiles, uiState, viewModel, onDismiss, state))
                        as @Composable LazyGridItemScope.(Int) -> Unit)
            }
            2 -> {
                // The entered PIN and the profile id go to the view model; the result comes back
                // through ProfilePinCallback, which holds onDismiss and state.
                val pin = input as String
                val profileId = (subject as ManagedProfile).id
                val onDismiss = callback as () -> Any?
                val onResult = ProfilePinCallback(onDismiss, state, 1)
                (owner as ProfileViewModel).verifyProfilePin(profileId, pin, onResult)
            }
            3 -> {
                // subject is the list handed to SetupWizardLambda along with onDismiss and state;
                // the view model reports the result through it.
                val pin = input as String
                val entries = subject as List<*>
                val onDismiss = callback as () -> Any?
                val onPinSet = SetupWizardLambda(entries, onDismiss, state, 1)
                (owner as SetupWizardViewModel).setParentalPin(pin, onPinSet)
            }
            4 -> {
                // If subject is not an Activity, nothing is recreated and the callback is not
                // called, so only the locale update and the reset of state to false take effect.
                val context = subject as Context
                val code = input as String
                val languageManager = owner as LanguageManager
                // Runs before any other LanguageManager member is used in this branch.
                languageManager.ensureInitialized()
                // The choice is saved with an asynchronous apply, then pushed to languageFlow,
                // then applied, in that order.
                languageManager.prefs.edit().putString("selected_language", code).apply()
                languageManager.languageFlow.value = code
                languageManager.applyLanguage(code)
                // Apply the locale to the application context's resources right away
                            val appContext = languageManager.appContext
                            // A failure here is only logged; the activity recreation below is
                            // still tried.
                            try {
                                val locale = languageManager.localeFor(code)
                                Locale.setDefault(locale)
                                val config = appContext.resources.configuration
                                config.setLocales(LocaleList(locale))
                                appContext.resources.updateConfiguration(config, appContext.resources.displayMetrics)
                            } catch (e: Exception) {
                                Timber.e(e, "Failed to force locale update")
                            }
                // The callback only runs when recreating the activity fails
                try {
                                (context as? Activity)?.recreate()
                            } catch (e: Exception) {
                                (callback as (String) -> Any?).invoke(code)
                            }
                (state as MutableState<Boolean>).value = false
            }
            else -> {
                val `$this$LazyColumn` = input as LazyListScope
                val viewModel = callback as AppThemeViewModel
                val selectedTheme = subject as State<*>
                // A fixed first row comes before the indexed theme rows and shares the view model,
                // the selected-theme state and state with them.
                `$this$LazyColumn`.item(content = composableLambdaInstance(136595123, true,
                            ThemeDefaultItemContent(viewModel, selectedTheme, state))
                            as @Composable LazyItemScope.() -> Unit)
                // With themes keyed default, dark and ocean, only dark and ocean become indexed
                // rows, so the list shows three rows counting the fixed first one.
                val themesToDisplay = (owner as List<AppTheme>).filter { it.key != "default" }
                `$this$LazyColumn`.items(themesToDisplay.size, null,
                    ThemeSelectorItems3(ThemeSelectorItems1.INSTANCE, themesToDisplay),
                    composableLambdaInstance(-632812321, true,
                        ThemeSelectorItems4(themesToDisplay, viewModel, selectedTheme, state))
                        as @Composable LazyItemScope.(Int) -> Unit)
            }
        }
        // Every mode ends here, so the result is always Unit.
        return Unit
    }
}
