/*
 * Restart callback for many composables across the app. Each instance stores a kind, three Object
 * slots and the caller's changed flags. invoke picks the target composable by kind, casts the
 * slots to that composable's parameter types and calls it with the Composer. The three
 * constructors differ only in which slot each argument lands in, so the kind chosen at
 * construction must agree with the slot layout its case expects. Any kind outside 0 to 18 falls
 * through to SplashScreen.
 */
package com.alsario.phone.presentation.purchase;

import androidx.lifecycle.ViewModel;

import com.alsario.phone.domain.model.Season;
import com.alsario.phone.domain.model.WatchHistoryItem;

import java.util.List;

public final class PurchaseComposeInvoker implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Captured changed flags. Every case ORs them with 1 and runs the result through
     * updateChangedFlags, so a stored 6 is passed on as updateChangedFlags(7).
     */
    public final int changed;

    /**
     * Stores arguments by position: obj, obj2 and obj3 go to first, second and third. In all three
     * constructors the first int is the changed flags and the second is the kind, even though the
     * parameter order differs.
     */
    public PurchaseComposeInvoker(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.changed = i;
    }

    /**
     * Places the callback in second and the kotlin.Function value in first, the reverse of their parameter
     * order, with the view model in third.
     */
    public PurchaseComposeInvoker(kotlin.jvm.functions.Function0 callback, kotlin.Function function, ViewModel viewModel, int i, int i2) {
        this.kind = i2;
        this.second = callback;
        this.first = function;
        this.third = viewModel;
        this.changed = i;
    }

    /**
     * Puts obj in first, the callback in second and obj2 in third, so the second Object parameter
     * lands in the third slot.
     */
    public PurchaseComposeInvoker(Object obj, Object obj2, kotlin.jvm.functions.Function0 callback, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.third = obj2;
        this.second = callback;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts happen only here, so a slot holding the wrong type for its kind fails with
        // ClassCastException when the composable restarts, not when the invoker is built. The
        // second argument must be a non-null Integer in every case.
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 0 takes the ContentDetails from first, the kotlin.jvm.functions.Function0 callback from second and
                // the TitlePurchaseViewModel from third, in that order.
                com.alsario.phone.presentation.purchase.TitlePurchaseUiKt.TitlePurchaseSection((com.alsario.phone.domain.model.ContentDetails) this.first, (kotlin.jvm.functions.Function0) this.second, (com.alsario.phone.presentation.purchase.TitlePurchaseViewModel) this.third, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 1 passes second before first, so the callback held in second becomes
                // CodeLoginScreen's first argument.
                com.alsario.phone.presentation.screens.auth.CodeLoginScreenKt.CodeLoginScreen((kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.first, (com.alsario.phone.presentation.screens.auth.CodeLoginViewModel) this.third, composer2, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 2 also leads with second, then casts first to kotlin.jvm.functions.Function1 and third to
                // CategoryViewModel.
                com.alsario.phone.presentation.screens.category.CategoryScreenKt.CategoryScreen((kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function1) this.first, (com.alsario.phone.presentation.screens.category.CategoryViewModel) this.third, composer3, updateChangedFlags3);
                return kotlin.Unit.INSTANCE;
            case 3:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                Integer num = (Integer) obj2;
                num.intValue();
                int updateChangedFlags4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 3 reorders the slots to first, third, second: the CategoryUiState, then the
                // kotlin.jvm.functions.Function1 from third, then the kotlin.jvm.functions.Function0 from second.
                com.alsario.phone.presentation.screens.category.CategoryScreenKt.CategoryContent((com.alsario.phone.presentation.screens.category.CategoryUiState) this.first, (kotlin.jvm.functions.Function1) this.third, (kotlin.jvm.functions.Function0) this.second, composer4, updateChangedFlags4);
                return kotlin.Unit.INSTANCE;
            case 4:
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags5 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 4 needs first to be a java.util.ArrayList specifically, not just any List,
                // or the cast fails.
                com.alsario.phone.presentation.screens.channellists.ChannelListsScreenKt.ChannelPickerDialog((java.util.ArrayList) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function1) this.third, composer5, updateChangedFlags5);
                return kotlin.Unit.INSTANCE;
            case 5:
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags6 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 5 keeps slot order: a List, a Season and a kotlin.jvm.functions.Function1 value.
                com.alsario.phone.presentation.screens.detail.DetailScreenKt.SeasonDropdown((List) this.first, (Season) this.second, (kotlin.jvm.functions.Function1) this.third, composer6, updateChangedFlags6);
                return kotlin.Unit.INSTANCE;
            case 6:
                androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags7 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 6 swaps the callbacks, so the kotlin.jvm.functions.Function1 from third comes before the kotlin.jvm.functions.Function0
                // from second.
                com.alsario.phone.presentation.screens.detail.DetailScreenKt.StreamLinkPickerDialog((List) this.first, (kotlin.jvm.functions.Function1) this.third, (kotlin.jvm.functions.Function0) this.second, composer7, updateChangedFlags7);
                return kotlin.Unit.INSTANCE;
            case 7:
                androidx.compose.runtime.Composer composer8 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags8 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 7 uses slot order, with a kotlin.jvm.functions.Function1 in first and the EventsViewModel in third.
                com.alsario.phone.presentation.screens.events.EventsScreenKt.eventsScreen((kotlin.jvm.functions.Function1) this.first, (kotlin.jvm.functions.Function0) this.second, (com.alsario.phone.presentation.screens.events.EventsViewModel) this.third, composer8, updateChangedFlags8);
                return kotlin.Unit.INSTANCE;
            case 8:
                androidx.compose.runtime.Composer composer9 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags9 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 8 takes a WatchHistoryItem in first, a kotlin.jvm.functions.Function0 in second and a Modifier in
                // third.
                com.alsario.phone.presentation.screens.home.HomeScreenComponents.ContinueWatchingHomeCard((WatchHistoryItem) this.first, (kotlin.jvm.functions.Function0) this.second, (androidx.compose.ui.Modifier) this.third, composer9, updateChangedFlags9);
                return kotlin.Unit.INSTANCE;
            case 9:
                androidx.compose.runtime.Composer composer10 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags10 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 9 takes a LocalDate followed by two kotlin.jvm.functions.Function0 values from second and third.
                com.alsario.phone.presentation.screens.livetv.EPGScreenKt.EPGTopBar((java.time.LocalDate) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, composer10, updateChangedFlags10);
                return kotlin.Unit.INSTANCE;
            case 10:
                androidx.compose.runtime.Composer composer11 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags11 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 10 passes third first, so the Modifier must sit in third and the String in
                // first.
                com.alsario.phone.presentation.screens.livetv.LiveTVScreenKt.SearchBar((androidx.compose.ui.Modifier) this.third, (String) this.first, (kotlin.jvm.functions.Function1) this.second, composer11, updateChangedFlags11);
                return kotlin.Unit.INSTANCE;
            case 11:
                androidx.compose.runtime.Composer composer12 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags12 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 11 takes a List, a kotlin.jvm.functions.Function1 from second and the LiveTVViewModel from third.
                com.alsario.phone.presentation.screens.livetv.LiveTVScreenKt.ChannelsList((List) this.first, (kotlin.jvm.functions.Function1) this.second, (com.alsario.phone.presentation.screens.livetv.LiveTVViewModel) this.third, composer12, updateChangedFlags12);
                return kotlin.Unit.INSTANCE;
            case 12:
                androidx.compose.runtime.Composer composer13 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags13 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 12 uses the same layout as kind 8, with a ContentItem in first.
                com.alsario.phone.presentation.screens.media.MediaScreenKt.contentCard((com.alsario.phone.domain.model.ContentItem) this.first, (kotlin.jvm.functions.Function0) this.second, (androidx.compose.ui.Modifier) this.third, composer13, updateChangedFlags13);
                return kotlin.Unit.INSTANCE;
            case 13:
                androidx.compose.runtime.Composer composer14 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags14 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 13 casts both first and second to kotlin.jvm.functions.Function1 before the MediaViewModel.
                com.alsario.phone.presentation.screens.media.MediaScreenKt.mediaScreen((kotlin.jvm.functions.Function1) this.first, (kotlin.jvm.functions.Function1) this.second, (com.alsario.phone.presentation.screens.media.MediaViewModel) this.third, composer14, updateChangedFlags14);
                return kotlin.Unit.INSTANCE;
            case 14:
                androidx.compose.runtime.Composer composer15 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags15 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 14 takes a kotlin.jvm.functions.Function1, a kotlin.jvm.functions.Function0 and the NotificationsViewModel, in slot order.
                com.alsario.phone.presentation.screens.notifications.NotificationsScreenKt.NotificationsScreen((kotlin.jvm.functions.Function1) this.first, (kotlin.jvm.functions.Function0) this.second, (com.alsario.phone.presentation.screens.notifications.NotificationsViewModel) this.third, composer15, updateChangedFlags15);
                return kotlin.Unit.INSTANCE;
            case 15:
                androidx.compose.runtime.Composer composer16 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags16 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 15 takes the String from third and the kotlin.jvm.functions.Function0 from second, after the
                // ImageVector in first.
                com.alsario.phone.presentation.screens.player.PlayerControls.SettingsButton((androidx.compose.ui.graphics.vector.ImageVector) this.first, (String) this.third, (kotlin.jvm.functions.Function0) this.second, composer16, updateChangedFlags16);
                return kotlin.Unit.INSTANCE;
            case 16:
                androidx.compose.runtime.Composer composer17 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags17 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 16 takes two Strings from first and second, then a Modifier from third.
                com.alsario.phone.presentation.screens.player.PlayerControls.RadioArtwork((String) this.first, (String) this.second, (androidx.compose.ui.Modifier) this.third, composer17, updateChangedFlags17);
                return kotlin.Unit.INSTANCE;
            case 17:
                androidx.compose.runtime.Composer composer18 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags18 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kinds 17 and 18 both start with the ManagedProfile in first and a kotlin.jvm.functions.Function0 in
                // second. They differ in third: a kotlin.jvm.functions.Function6 here and a kotlin.jvm.functions.Function0 for the delete dialog.
                com.alsario.phone.presentation.screens.settings.SettingsComposables.ProfileEditorDialog((com.alsario.phone.domain.model.ManagedProfile) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function6) this.third, composer18, updateChangedFlags18);
                return kotlin.Unit.INSTANCE;
            case 18:
                androidx.compose.runtime.Composer composer19 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags19 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                com.alsario.phone.presentation.screens.settings.SettingsComposables.DeleteProfileDialog((com.alsario.phone.domain.model.ManagedProfile) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, composer19, updateChangedFlags19);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer20 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags20 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Reached for kind 19 and for any other value not matched above, including
                // negatives; like kind 1, it passes second before first.
                com.alsario.phone.presentation.screens.splash.SplashScreenKt.SplashScreen((kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.first, (com.alsario.phone.presentation.screens.splash.SplashViewModel) this.third, composer20, updateChangedFlags20);
                return kotlin.Unit.INSTANCE;
        }
    }
}
