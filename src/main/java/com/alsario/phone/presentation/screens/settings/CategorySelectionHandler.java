/*
 * Restarts SettingsContent with every screen input captured from its last composition: the UI
 * state, the user's email, the profiles view model and ten callbacks. The call has more parameters
 * than one Compose flag word covers, so two changed words are kept and both are refreshed before
 * the call.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CategorySelectionHandler implements Function2 {
    public final Function1 $onAutoplayChange;
    public final Function0 $onBackClick;
    public final Function0 $onClearCacheClick;
    public final Function0 $onDeviceManagementClick;
    public final Function1 $onLanguageChange;
    public final Function1 $onLiveTvModeChange;
    public final Function0 $onLogoutClick;
    public final Function0 $onLogoutConfirm;
    public final Function1 $onQualityChange;
    public final Function1 $onSubtitlesChange;
    public final int $changed;
    /**
     * The second flag word covers the parameters beyond the first word's range; it never receives
     * the forced bit.
     */
    public final int $changed1;
    public final ProfilesViewModel $profilesViewModel;
    public final SettingsUiState $uiState;
    public final String $userEmail;

    /**
     * Five callbacks share the type Function0 and five share Function1. Swapping two of the same
     * type would still compile, so keep each position in step with SettingsContent.
     */
    public CategorySelectionHandler(SettingsUiState uiState, String userEmail, ProfilesViewModel profilesViewModel, Function0 onBackClick, Function1 onLanguageChange, Function1 onQualityChange, Function1 onAutoplayChange, Function1 onSubtitlesChange, Function1 onLiveTvModeChange, Function0 onClearCacheClick, Function0 onDeviceManagementClick, Function0 onLogoutClick, Function0 onLogoutConfirm, int changed, int changed1) {
        this.$uiState = uiState;
        this.$userEmail = userEmail;
        this.$profilesViewModel = profilesViewModel;
        this.$onBackClick = onBackClick;
        this.$onLanguageChange = onLanguageChange;
        this.$onQualityChange = onQualityChange;
        this.$onAutoplayChange = onAutoplayChange;
        this.$onSubtitlesChange = onSubtitlesChange;
        this.$onLiveTvModeChange = onLiveTvModeChange;
        this.$onClearCacheClick = onClearCacheClick;
        this.$onDeviceManagementClick = onDeviceManagementClick;
        this.$onLogoutClick = onLogoutClick;
        this.$onLogoutConfirm = onLogoutConfirm;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Only the first word gets the 1 bit, because that word carries the forced flag. For
        // example, a captured 8 becomes 9 before updateChangedFlags, while $changed1 goes through
        // updateChangedFlags as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        Function0 onLogoutClick = this.$onLogoutClick;
        Function0 onLogoutConfirm = this.$onLogoutConfirm;
        // The logout callbacks are read into locals first, but they reach SettingsContent in the
        // same positions as the constructor order. The composer and the two flag words follow at
        // the end.
        SettingsComposables.SettingsContent(this.$uiState, this.$userEmail, this.$profilesViewModel, this.$onBackClick, this.$onLanguageChange, this.$onQualityChange, this.$onAutoplayChange, this.$onSubtitlesChange, this.$onLiveTvModeChange, this.$onClearCacheClick, this.$onDeviceManagementClick, onLogoutClick, onLogoutConfirm, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
