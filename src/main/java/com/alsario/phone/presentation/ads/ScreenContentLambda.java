/*
 * Restart callback that stands in for many composables, each picked by kind. A constructor
 * captures up to four arguments plus the caller's changed mask. When invoke later receives the
 * Composer, the matching case casts the captured fields back to the composable's parameter types
 * and calls it again. Field names do not follow parameter order, so each case has its own mapping.
 * A kind paired with mismatched argument types fails only at invoke, with a ClassCastException.
 */
package com.alsario.phone.presentation.ads;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.alsario.phone.domain.model.AdPlacement;
import com.alsario.phone.domain.model.Channel;
import com.alsario.phone.domain.model.EPGData;
import com.alsario.phone.domain.model.FavoriteItem;
import com.alsario.phone.domain.model.ManagedProfile;
import com.alsario.phone.presentation.branding.BrandingViewModel;
import com.alsario.phone.presentation.player.ExoPlayerManager;
import com.alsario.phone.presentation.player.PlaybackAccessDialogsKt;
import com.alsario.phone.presentation.screens.auth.DeviceManagementViewModel;
import com.alsario.phone.presentation.screens.auth.DeviceSelectionScreenKt;
import com.alsario.phone.presentation.screens.auth.LoginScreenComposablesKt;
import com.alsario.phone.presentation.screens.auth.LoginViewModel;
import com.alsario.phone.presentation.screens.channellists.ChannelListsScreenKt;
import com.alsario.phone.presentation.screens.drama.DramaFeedScreenKt;
import com.alsario.phone.presentation.screens.drama.DramaFeedUiState;
import com.alsario.phone.presentation.screens.drama.DramaFeedViewModel;
import com.alsario.phone.presentation.screens.kids.KidsContentKt;
import com.alsario.phone.presentation.screens.kids.KidsViewModel;
import com.alsario.phone.presentation.screens.library.LibraryScreenKt;
import com.alsario.phone.presentation.screens.livetv.EPGScreenKt;
import com.alsario.phone.presentation.screens.livetv.LiveTVScreenKt;
import com.alsario.phone.presentation.screens.player.PlayerControls;
import com.alsario.phone.presentation.screens.profile.ProfileScreenKt;
import com.alsario.phone.presentation.screens.search.UnifiedSearchScreenKt;
import com.alsario.phone.presentation.screens.search.UnifiedSearchViewModel;
import com.alsario.phone.presentation.screens.series.SeriesDetailScreenKt;
import com.alsario.phone.presentation.screens.series.SeriesDetailViewModel;
import com.alsario.phone.presentation.screens.settings.SettingsComposables;
import com.alsario.phone.presentation.theme.AppLanguageViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import settings.LanguageSelectorKt;

import player.ConnectionLimitState;

import java.util.ArrayList;
import java.util.List;

// Re-invokes the composable selected by kind with the captured arguments when the scope recomposes.
public final class ScreenContentLambda implements Function2 {
    /**
     * Selects the composable. Values 0 to 16 each have their own case, and any other value,
     * negative included, falls to ConnectionLimitDialog.
     */
    public final int kind;
    public final Object third;
    public final Object first;
    public final Object second;
    public final Object fourth;
    /**
     * Changed-flag mask captured from the original call. invoke sets its lowest bit and passes it
     * through updateChangedFlags before every re-invocation.
     */
    public final int changed;

    /**
     * Fits kinds whose third and first are both callbacks, such as 2 (LoginScreen), 5
     * (DramaFeedScreen) and 14 (SeriesDetailScreen). first is typed Function so it can also hold
     * the Function3 that kind 14 needs.
     */
    public ScreenContentLambda(Function0 third, Function first, Object second, Object fourth, int changed, int kind) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Fixes kind 13. The three callbacks reach UnifiedSearchScreen in the order third, fourth,
     * first.
     */
    public ScreenContentLambda(Function0 third, Function1 fourth, Function1 first, UnifiedSearchViewModel second, int changed) {
        this.kind = 13;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Fixes kind 1, DeviceSelectionScreen, with the view model in first and the Modifier in
     * second.
     */
    public ScreenContentLambda(Function1 fourth, Function0 third, DeviceManagementViewModel first, Modifier second, int changed) {
        this.kind = 1;
        this.fourth = fourth;
        this.third = third;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Fixes kind 6, KidsContent, with the ComposableLambda in first and the KidsViewModel in
     * third.
     */
    public ScreenContentLambda(Function1 fourth, ComposableLambda first, Modifier second, KidsViewModel third, int changed) {
        this.kind = 6;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Fixes kind 11, ProfileMenuItem. The String sits in fourth even though it is the second
     * argument of the call.
     */
    public ScreenContentLambda(ImageVector first, String fourth, Modifier second, Function0 third, int changed) {
        this.kind = 11;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Fixes kind 7, FavoriteItemCard. Its two Function0 callbacks are kept in third and fourth, in
     * call order.
     */
    public ScreenContentLambda(FavoriteItem first, Function0 third, Function0 fourth, Modifier second, int changed) {
        this.kind = 7;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Fixes kind 15, AdultPinDialog, holding the ManagedProfile in first and the Function2 in
     * second.
     */
    public ScreenContentLambda(ManagedProfile first, Function0 third, Function2 second, Function1 fourth, int changed) {
        this.kind = 15;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Fits kinds whose call passes first, fourth, third, second in that order. These are 16
     * (LanguageSelectorDialog) and the default ConnectionLimitDialog, where second is another
     * Function0.
     */
    public ScreenContentLambda(Object first, Function1 fourth, Function0 third, Object second, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.fourth = fourth;
        this.third = third;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Fits kinds whose call takes first and second, then a Function1 and a Function0, such as 4, 9
     * and 10.
     */
    public ScreenContentLambda(Object first, Object second, Function1 fourth, Function0 third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Fits kinds that pass first, second, third, fourth in order with a Function1 last, such as 0,
     * 3, 8 and 12. third is typed Object so that kind 12 can store its ArrayList there.
     */
    public ScreenContentLambda(Object first, Object second, Object third, Function1 fourth, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3;
        switch (this.kind) {
            case 0:
                // Every case uses this same mask expression: the captured flags with the lowest
                // bit set, adjusted by updateChangedFlags.
                AdsHostKt.AdPlacementContent((AdPlacement) this.first, (Modifier) this.second, (Function0) this.third, (Function1) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                obj3 = Unit.INSTANCE;
                return obj3;
            case 1:
                DeviceSelectionScreenKt.DeviceSelectionScreen((Function1) this.fourth, (Function0) this.third, (DeviceManagementViewModel) this.first, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                obj3 = Unit.INSTANCE;
                return obj3;
            case 2:
                // Call order is third, first, second, fourth, so which Function0 goes first is
                // fixed by this order, not by the field names.
                LoginScreenComposablesKt.LoginScreen((Function0) this.third, (Function0) this.first, (LoginViewModel) this.second, (BrandingViewModel) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                obj3 = Unit.INSTANCE;
                return obj3;
            case 3:
                // Both Strings are passed in field order, first then second.
                ChannelListsScreenKt.TextInputDialog((String) this.first, (String) this.second, (Function0) this.third, (Function1) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                obj3 = Unit.INSTANCE;
                return obj3;
            case 4:
                // fourth goes before third here because DramaFeedContent takes its Function1
                // before its Function0.
                DramaFeedScreenKt.DramaFeedContent((DramaFeedUiState) this.first, (ExoPlayerManager) this.second, (Function1) this.fourth, (Function0) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                obj3 = Unit.INSTANCE;
                return obj3;
            case 5:
                // Unlike kind 4, this case reads fourth as the ExoPlayerManager rather than as a
                // callback.
                DramaFeedScreenKt.DramaFeedScreen((Function0) this.third, (Function0) this.first, (DramaFeedViewModel) this.second, (ExoPlayerManager) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                obj3 = Unit.INSTANCE;
                return obj3;
            case 6:
                KidsContentKt.KidsContent((Function1) this.fourth, (ComposableLambda) this.first, (Modifier) this.second, (KidsViewModel) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                obj3 = Unit.INSTANCE;
                return obj3;
            case 7:
                LibraryScreenKt.FavoriteItemCard((FavoriteItem) this.first, (Function0) this.third, (Function0) this.fourth, (Modifier) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                obj3 = Unit.INSTANCE;
                return obj3;
            case 8:
                EPGScreenKt.ChannelProgramRow((Channel) this.first, (EPGData) this.second, (Function0) this.third, (Function1) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                obj3 = Unit.INSTANCE;
                return obj3;
            case 9:
                // second is cast to the boxed Long, so a null captured value survives the cast
                // unchanged.
                LiveTVScreenKt.SelectableList((List) this.first, (Long) this.second, (Function1) this.fourth, (Function0) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                obj3 = Unit.INSTANCE;
                return obj3;
            case 10:
                // The captured value must be an ArrayList, not just any List; another List type
                // fails this cast.
                ArrayList tracks = (ArrayList) this.second;
                PlayerControls.TrackSelectionSheet((String) this.first, tracks, (Function1) this.fourth, (Function0) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                obj3 = Unit.INSTANCE;
                return obj3;
            case 11:
                ProfileScreenKt.ProfileMenuItem((ImageVector) this.first, (String) this.fourth, (Modifier) this.second, (Function0) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                obj3 = Unit.INSTANCE;
                return obj3;
            case 12:
                // Here third holds data, the options ArrayList, rather than a callback.
                ArrayList options = (ArrayList) this.third;
                UnifiedSearchScreenKt.SearchFilterSection((String) this.first, (String) this.second, options, (Function1) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                obj3 = Unit.INSTANCE;
                return obj3;
            case 13:
                // Fields are passed in the order third, fourth, first, second.
                UnifiedSearchScreenKt.UnifiedSearchScreen((Function0) this.third, (Function1) this.fourth, (Function1) this.first, (UnifiedSearchViewModel) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                obj3 = Unit.INSTANCE;
                return obj3;
            case 14:
                // first must be a Function3 and second a Function2, even though the first
                // constructor accepts any Function for first.
                SeriesDetailScreenKt.SeriesDetailScreen((Function0) this.third, (Function3) this.first, (Function2) this.second, (SeriesDetailViewModel) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                obj3 = Unit.INSTANCE;
                return obj3;
            case 15:
                SettingsComposables.AdultPinDialog((ManagedProfile) this.first, (Function0) this.third, (Function2) this.second, (Function1) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                obj3 = Unit.INSTANCE;
                return obj3;
            case 16:
                String currentLanguage = (String) this.first;
                // fourth and third are passed before second, which holds the AppLanguageViewModel.
                LanguageSelectorKt.LanguageSelectorDialog(currentLanguage, (Function1) this.fourth, (Function0) this.third, (AppLanguageViewModel) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                obj3 = Unit.INSTANCE;
                return obj3;
            default:
                // Reached for every kind outside 0 to 16. second is a Function0 here, so the
                // argument list ends with two callbacks.
                PlaybackAccessDialogsKt.ConnectionLimitDialog((ConnectionLimitState) this.first, (Function1) this.fourth, (Function0) this.third, (Function0) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                obj3 = Unit.INSTANCE;
                return obj3;
        }
    }
}
