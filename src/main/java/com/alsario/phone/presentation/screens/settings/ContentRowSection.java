/*
 * Acts as a no-argument callback for a profile row. When invoked, it builds a
 * SettingsScreenKt$ProfilesManagementSection$5$2$1$1 block from the captured view model, profile
 * and mutable state. It then hands that block, together with the captured coroutine scope, to
 * BuildersKt.launch. The class keeps no result of its own; any effect comes through that block and the
 * shared MutableState.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.compose.runtime.MutableState;

import com.alsario.phone.domain.model.ManagedProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class ContentRowSection implements Function0 {
    public final CoroutineScope $scope;
    public final ProfilesViewModel $viewModel;
    public final ManagedProfile $profile;
    public final MutableState $state;

    public ContentRowSection(CoroutineScope scope, ProfilesViewModel profilesViewModel, ManagedProfile managedProfile, MutableState state) {
        this.$scope = scope;
        this.$viewModel = profilesViewModel;
        this.$profile = managedProfile;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        // A new block is built on each invocation, so repeated clicks each get their own block
        // over the same profile, view model and state object.
        ManagedProfile profile = this.$profile;
        MutableState state = this.$state;
        ProfilesViewModel viewModel = this.$viewModel;
        SettingsScreenKt$ProfilesManagementSection$5$2$1$1 block = new SettingsScreenKt$ProfilesManagementSection$5$2$1$1(viewModel,
                profile, state, null);
        // The two nulls and 3 are passed unchanged, the call's return value is dropped, and the
        // callback returns Unit right after.
        BuildersKt.launch$default(this.$scope, null, null, block, 3, null);
        return Unit.INSTANCE;
    }
}
