/*
 * Re-calls one of many composables with the same two arguments it first received, so Compose can
 * recompose that call on its own. kind picks the composable, first and second hold its two
 * arguments, and flags holds the change flags of the original call. invoke takes the Composer and
 * a boxed Integer, casts first and second to the types the chosen composable expects, and calls it
 * with flags set to force a run. The two constructors differ only in which parameter lands in
 * which field, so callers must match the field order each kind reads.
 */
package com.alsario.phone.presentation;

import app.util.VpnScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.security.AppSecurityThreat;
import app.player.MpvPlayerManager;
import app.vpn.flow.SecureAccessEvent;

import com.alsario.phone.domain.model.BroadcastInfo;
import com.alsario.phone.domain.model.DeviceInfo;
import com.alsario.phone.domain.model.ManagedProfile;
import com.alsario.phone.domain.model.NewsArticle;
import com.alsario.phone.domain.model.PurchaseCheckout;
import com.alsario.phone.domain.model.SearchChannel;
import com.alsario.phone.domain.model.UserNotification;
import com.alsario.phone.presentation.ads.AdsHostKt;
import com.alsario.phone.presentation.ads.AdsHostViewModel;
import com.alsario.phone.presentation.broadcast.BroadcastBannerKt;
import com.alsario.phone.presentation.player.ExoPlayerManager;
import com.alsario.phone.presentation.player.PlaybackAccessDialogsKt;
import com.alsario.phone.presentation.purchase.TitlePurchaseUiKt;
import com.alsario.phone.presentation.screens.channellists.ChannelListsScreenKt;
import com.alsario.phone.presentation.screens.channellists.ChannelListsViewModel;
import com.alsario.phone.presentation.screens.devicelink.ScanDeviceComposables;
import com.alsario.phone.presentation.screens.devicelink.ScanDeviceViewModel;
import com.alsario.phone.presentation.screens.drama.DramaFeedScreenKt;
import com.alsario.phone.presentation.screens.home.HomeScreenComponents;
import com.alsario.phone.presentation.screens.library.LibraryScreenKt;
import com.alsario.phone.presentation.screens.library.LibraryTab;
import com.alsario.phone.presentation.screens.media.MediaScreenKt;
import com.alsario.phone.presentation.screens.media.MediaTab;
import com.alsario.phone.presentation.screens.news.NewsScreenKt;
import com.alsario.phone.presentation.screens.news.NewsViewModel;
import com.alsario.phone.presentation.screens.notifications.NotificationsScreenKt;
import com.alsario.phone.presentation.screens.packages.PackagesScreenKt;
import com.alsario.phone.presentation.screens.packages.PackagesViewModel;
import com.alsario.phone.presentation.screens.player.PlayerControls;
import com.alsario.phone.presentation.screens.profile.ProfileScreenKt;
import com.alsario.phone.presentation.screens.profile.ProfileSelectionScreenKt;
import com.alsario.phone.presentation.screens.profile.ProfileViewModel;
import com.alsario.phone.presentation.screens.search.UnifiedSearchScreenKt;
import com.alsario.phone.presentation.screens.settings.SettingsComposables;
import com.alsario.phone.presentation.screens.setup.SetupWizardScreenKt;
import com.alsario.phone.presentation.screens.setup.SetupWizardViewModel;
import com.alsario.phone.presentation.theme.AppThemeViewModel;
import com.alsario.phone.presentation.vpn.SecureAccessGateKt;
import com.alsario.phone.presentation.vpn.VpnViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import settings.LanguageSelectorKt;
import settings.ThemeSelectorKt;

public final class ComposeRecomposeAdapter implements Function2 {
    /**
     * Selects the composable in invoke. Kinds 0 to 27 have their own cases; every other value
     * reaches playbackAccessCard.
     */
    public final int kind;
    /**
     * first and second are untyped. A kind paired with values of the wrong type fails with
     * ClassCastException at the cast in invoke, not at construction.
     */
    public final Object first;
    public final Object second;
    /**
     * The $changed bits of the call being restarted, reused on every restart.
     */
    public final int flags;

    /**
     * Stores its first parameter in first and its second in second. For example, new
     * ComposeRecomposeAdapter(onBack, viewModel, f, 4) leads to ChannelListsScreen(onBack,
     * viewModel).
     */
    public ComposeRecomposeAdapter(Function0 onRetry, Object state, int flags, int kind) {
        this.kind = kind;
        this.first = onRetry;
        this.second = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        int caseIndex = kind;
        Composer p_composer = (Composer) $composer;
        // The Integer's value is never used. In each case a discarded intValue or getClass call
        // only makes a null argument fail with NullPointerException.
        Integer forceRecomposition = (Integer) $changed;
        switch (caseIndex) {
            case 0:
                {
                    forceRecomposition.intValue();
                    // Setting the lowest bit, which Compose treats as force, makes the restarted
                    // composable run instead of skip. For example, flags 6 becomes 7 before
                    // updateChangedFlags adjusts the other bits.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    // Reads second before first. Built with the second constructor as (threat,
                    // onRetry, f, 0), second holds the threat and first the callback.
                    AppSecurityBlockedScreenKt.AppSecurityBlockedScreen((AppSecurityThreat) second, (Function0) first, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    forceRecomposition.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    // The Modifier comes from second and the view model from first.
                    AdsHostKt.AdsHost((Modifier) second, (AdsHostViewModel) first, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    forceRecomposition.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    // The banner info is read from second and its callback from first, the same
                    // order as case 0.
                    BroadcastBannerKt.BroadcastBannerRow((BroadcastInfo) second, (Function0) first, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    forceRecomposition.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    TitlePurchaseUiKt.WaitingForPayment((PurchaseCheckout) second, (Function0) first, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    forceRecomposition.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    // Screen cases like this one take the callback from first and the view model
                    // from second, matching the first constructor's parameter order.
                    ChannelListsScreenKt.ChannelListsScreen((Function0) first, (ChannelListsViewModel) second, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    forceRecomposition.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    ScanDeviceComposables.ScanDeviceScreen((Function0) first, (ScanDeviceViewModel) second, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    forceRecomposition.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    // Both fields hold Function0 here, so swapping them would still pass the casts
                    // but would give each dialog action the other's callback.
                    ScanDeviceComposables.LinkConfirmationDialog((Function0) first, (Function0) second, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    forceRecomposition.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    // The player manager comes from second and the Modifier from first, the
                    // reverse of case 1, where the Modifier sits in second.
                    DramaFeedScreenKt.DramaVideoSurface((ExoPlayerManager) second, (Modifier) first, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    forceRecomposition.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    // The Color is unboxed from the Object held in second.
                    HomeScreenComponents.HomeAnimatedBackdrop((Color) second, (Modifier) first, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    forceRecomposition.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    // second holds the LibraryTab and first a one-argument callback. Cases 10 and
                    // 11 also keep the tab in second, but hold a Modifier in first.
                    LibraryScreenKt.LibraryTabRow((LibraryTab) second, (Function1) first, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    forceRecomposition.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    LibraryScreenKt.EmptyLibraryView((LibraryTab) second, (Modifier) first, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    forceRecomposition.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    MediaScreenKt.emptyStateView((MediaTab) second, (Modifier) first, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    forceRecomposition.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    NewsScreenKt.NewsScreen((Function0) first, (NewsViewModel) second, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    forceRecomposition.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    NewsScreenKt.NewsCard((NewsArticle) second, (Function0) first, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    forceRecomposition.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    NotificationsScreenKt.NotificationRow((UserNotification) second, (Function0) first, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    forceRecomposition.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    // The icon vector is read from second and the label String from first.
                    PackagesScreenKt.InfoChip((ImageVector) second, (String) first, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    forceRecomposition.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    PackagesScreenKt.PackagesScreen((Function0) first, (PackagesViewModel) second, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    forceRecomposition.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    // As in case 7, the player manager is in second and the Modifier in first.
                    PlayerControls.MpvVideoPlayer((MpvPlayerManager) second, (Modifier) first, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    forceRecomposition.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    // Item cases such as this one, and cases 13, 14, 20 and 21, keep the data
                    // object in second and the click callback in first.
                    ProfileScreenKt.deviceItem((DeviceInfo) second, (Function0) first, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    forceRecomposition.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    ProfileSelectionScreenKt.ProfileSelectionScreen((Function0) first, (ProfileViewModel) second, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    forceRecomposition.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    ProfileSelectionScreenKt.ProfileTile((ManagedProfile) second, (Function0) first, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    forceRecomposition.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    UnifiedSearchScreenKt.channelRow((SearchChannel) second, (Function0) first, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    forceRecomposition.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    // The section title String is in second and its ComposableLambda content in
                    // first. The default case holds its lambda in the opposite field.
                    SettingsComposables.SettingsSectionCard((String) second, (ComposableLambda) first, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    forceRecomposition.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    SetupWizardScreenKt.SetupWizardScreen((Function0) first, (SetupWizardViewModel) second, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    forceRecomposition.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    SecureAccessGateKt.SecureAccessGateScreen((SecureAccessEvent) second, (Function0) first, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    forceRecomposition.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    VpnScreenKt.VpnScreen((Function0) first, (VpnViewModel) second, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    forceRecomposition.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    // The language and theme selectors both keep the Modifier in second. first is
                    // a Function1 here and an AppThemeViewModel in case 27.
                    LanguageSelectorKt.LanguageSelector((Modifier) second, (Function1) first, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    forceRecomposition.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    ThemeSelectorKt.ThemeSelector((Modifier) second, (AppThemeViewModel) first, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    forceRecomposition.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    // Reached by every kind outside 0 to 27. first must be a Function0 and second
                    // a ComposableLambda.
                    PlaybackAccessDialogsKt.playbackAccessCard((Function0) first, (ComposableLambda) second, p_composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Reverses the other constructor's mapping: its first parameter goes to second and its second
     * to first. For example, new ComposeRecomposeAdapter(article, onClick, f, 13) yields
     * NewsCard(article, onClick). Java picks this constructor whenever the first argument is not
     * statically a Function0.
     */
    public ComposeRecomposeAdapter(Object state, Object other, int flags, int kind) {
        this.kind = kind;
        this.second = state;
        this.first = other;
        this.flags = flags;
    }
}
