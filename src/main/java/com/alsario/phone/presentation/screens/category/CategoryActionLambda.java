/*
 * Packs fifteen no-argument actions from several screens into one class, chosen by an integer
 * variant: the variants cover the category, channel-list, season, player, brightness, profile and
 * cast screens. The three Object fields mean different things in different variants, whatever
 * their names say, so each case casts them to the types it needs. A variant built with values of
 * the wrong kinds fails with ClassCastException when invoked. The four-argument constructors take
 * the variant from the caller; the brightness constructor fixes it to 7 and the cast-seek
 * constructor fixes it to 14.
 */
package com.alsario.phone.presentation.screens.category;

import app.cast.ui.CastState;
import app.coroutines.ContextFoldLambda;
import androidx.core.math.MathUtils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.alsario.phone.domain.model.ManagedProfile;
import com.alsario.phone.domain.model.UserChannelList;
import com.alsario.phone.domain.model.UserChannelListDetail;
import com.alsario.phone.presentation.screens.channellists.ChannelListsViewModel;
import com.alsario.phone.presentation.screens.channellists.NameDialogTarget;
import com.alsario.phone.presentation.screens.drama.DramaFeedViewModel;
import com.alsario.phone.presentation.screens.player.PlayerUiState;
import com.alsario.phone.presentation.screens.player.PlayerViewModel;
import com.alsario.phone.presentation.screens.profile.BooleanResetHandler;
import com.alsario.phone.presentation.screens.profile.ProfileEditorState;
import com.alsario.phone.presentation.screens.profile.ProfileViewModel;

import kotlin.Result;
import kotlin.ResultKt;

public final class CategoryActionLambda implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final Object $onBack;
    public final Object $onNavigateToDetail;
    public final Object $state;

    /**
     * General constructor: obj, obj2 and obj3 are stored in $onBack, $onNavigateToDetail and
     * $state, in that order.
     */
    public CategoryActionLambda(Object obj, Object obj2, Object obj3, int i) {
        this.variant = i;
        this.$onBack = obj;
        this.$onNavigateToDetail = obj2;
        this.$state = obj3;
    }

    /**
     * Fixes variant 7 and keeps the context, the brightness float state and the visibility flag
     * that the brightness case reads.
     */
    public CategoryActionLambda(Context context, BoxScopeInstance boxScope, MutableFloatState brightnessState, MutableState visibleState) {
        this.variant = 7;
        this.$onBack = context;
        this.$onNavigateToDetail = brightnessState;
        this.$state = visibleState;
    }

    /**
     * Fixes variant 14, which the default branch handles. state holds a pending seek fraction,
     * onSeek receives the target position and castState supplies the duration.
     */
    public CategoryActionLambda(MutableState state, kotlin.jvm.functions.Function1 onSeek, CastState castState) {
        this.variant = 14;
        this.$state = state;
        this.$onBack = onSeek;
        this.$onNavigateToDetail = castState;
    }

    /**
     * Channel-list constructor: the second argument goes to $state and the third to
     * $onNavigateToDetail, the reverse of the general constructor.
     */
    public CategoryActionLambda(UserChannelListDetail detail, Object obj, Object obj2, int i) {
        this.variant = i;
        this.$onBack = detail;
        this.$state = obj;
        this.$onNavigateToDetail = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Back press on the category screen. While the search flag is true, the press only
            // closes the search and clears the results by searching for an empty query. Once the
            // flag is false, the press reaches the navigation callback.
            case 0:
                androidx.compose.runtime.MutableState mutableState = (androidx.compose.runtime.MutableState) this.$state;
                if (((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState.setValue(java.lang.Boolean.FALSE);
                    com.alsario.phone.presentation.screens.category.CategoryViewModel categoryViewModel = (com.alsario.phone.presentation.screens.category.CategoryViewModel) this.$onBack;
                    // The query is emptied before performSearch runs, so the search uses the reset
                    // value.
                    categoryViewModel.updateSearchQuery("");
                    categoryViewModel.performSearch();
                } else {
                    ((kotlin.jvm.functions.Function0) this.$onNavigateToDetail).invoke();
                }
                return kotlin.Unit.INSTANCE;
            // When a list detail is open, back closes that list; when it is null, the outer
            // callback runs.
            case 1:
                if (((UserChannelListDetail) this.$onBack) != null) {
                    ((ChannelListsViewModel) this.$state).closeList();
                } else {
                    ((kotlin.jvm.functions.Function0) this.$onNavigateToDetail).invoke();
                }
                return kotlin.Unit.INSTANCE;
            // With a detail open, this sets the captured flag to true. Otherwise it opens the name
            // dialog with a NameDialogTarget that holds null and an empty name.
            case 2:
                if (((UserChannelListDetail) this.$onBack) != null) {
                    ((MutableState) this.$state).setValue(Boolean.TRUE);
                } else {
                    ((MutableState) this.$onNavigateToDetail).setValue(new NameDialogTarget(null, ""));
                }
                return kotlin.Unit.INSTANCE;
            // The state is cleared before deleteList is called, so it is already null even if the
            // delete throws.
            case 3:
                MutableState mutableState2 = (MutableState) this.$state;
                mutableState2.setValue(null);
                UserChannelList userChannelList = (UserChannelList) this.$onNavigateToDetail;
                ((ChannelListsViewModel) this.$onBack).deleteList(userChannelList.getId());
                return kotlin.Unit.INSTANCE;
            // Hands the captured season to the callback first, then sets the flag to false.
            case 4:
                ((kotlin.jvm.functions.Function1) this.$onBack).invoke((com.alsario.phone.domain.model.Season) this.$onNavigateToDetail);
                ((androidx.compose.runtime.MutableState) this.$state).setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            // Releases the drama player before the navigation callback runs. The third callback is
            // optional and is skipped when it is null.
            case 5:
                ((DramaFeedViewModel) this.$onBack).releasePlayer();
                ((kotlin.jvm.functions.Function0) this.$onNavigateToDetail).invoke();
                kotlin.jvm.functions.Function0 nodeFactory = (kotlin.jvm.functions.Function0) this.$state;
                if (nodeFactory != null) {
                    nodeFactory.invoke();
                }
                return kotlin.Unit.INSTANCE;
            // Same order as case 5, but it releases the PlayerViewModel's player.
            case 6:
                ((PlayerViewModel) this.$onBack).releasePlayer();
                ((kotlin.jvm.functions.Function0) this.$onNavigateToDetail).invoke();
                kotlin.jvm.functions.Function0 nodeFactory2 = (kotlin.jvm.functions.Function0) this.$state;
                if (nodeFactory2 != null) {
                    nodeFactory2.invoke();
                }
                return kotlin.Unit.INSTANCE;
            // Prefers the window's screenBrightness override. The value -1 stands in when the
            // context is not an Activity or has no window or attributes; it is out of range, so it
            // triggers the fallback below.
            case 7:
                Context context = (Context) this.$onBack;
                Activity activity = context instanceof Activity ? (Activity) context : null;
                Window window = activity != null ? activity.getWindow() : null;
                WindowManager.LayoutParams attributes;
                float brightness;
                if (window != null && (attributes = window.getAttributes()) != null) {
                    brightness = attributes.screenBrightness;
                } else {
                    brightness = -1.0f;
                }
                // Without a valid window override, fall back to the system brightness setting.
                if (!(0.0f <= brightness) || !(brightness <= 1.0f)) {
                    Object result;
                    try {
                        // The system value is divided by 255; for example, 128 gives about 0.502.
                        result = Settings.System.getInt(context.getContentResolver(), "screen_brightness") / 255.0f;
                    } catch (Throwable th) {
                        // The exception is stored as a Kotlin Result failure so that the next step
                        // can replace it with 0.5.
                        result = ResultKt.createFailure(th);
                    }
                    // A failed read becomes 0.5. Any result is then clamped to 0..1 before it is
                    // written to the brightness state, and the visibility flag is set to true.
                    brightness = MathUtils.clamp(((Number) (result instanceof Result.Failure ? Float.valueOf(0.5f) : result)).floatValue(), 0.0f, 1.0f);
                }
                ((MutableFloatState) this.$onNavigateToDetail).setFloatValue(brightness);
                ((MutableState) this.$state).setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            // Converts the float state to Long by truncation, so 42.9 becomes 42. The result goes
            // to the callback, and then the flag is set to false.
            case 8:
                ((kotlin.jvm.functions.Function1) this.$onBack).invoke(java.lang.Long.valueOf((long) ((MutableFloatState) this.$onNavigateToDetail).getFloatValue()));
                ((MutableState) this.$state).setValue(java.lang.Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            // togglePlayPause runs only when the UI state reports isPlaying, so a paused player is
            // never toggled. The flag is set to true either way.
            case 9:
                if (((PlayerUiState) ((State) this.$onNavigateToDetail).getValue()).isPlaying()) {
                    ((PlayerViewModel) this.$onBack).togglePlayPause();
                }
                ((MutableState) this.$state).setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            // Clears the captured state, then deletes the given profile by id, passing a
            // ContextFoldLambda(9) as the second argument.
            case 10:
                ProfileViewModel profileViewModel = (ProfileViewModel) this.$onBack;
                MutableState mutableState5 = (MutableState) this.$state;
                mutableState5.setValue(null);
                ManagedProfile managedProfile = (ManagedProfile) this.$onNavigateToDetail;
                profileViewModel.deleteProfile(managedProfile.getId(), new ContextFoldLambda(9));
                return kotlin.Unit.INSTANCE;
            // Clears the state, then removes the device named by the captured string.
            case 11:
                ((MutableState) this.$state).setValue(null);
                ((ProfileViewModel) this.$onBack).removeDevice((String) this.$onNavigateToDetail);
                return kotlin.Unit.INSTANCE;
            // Deletes the profile being edited, by its id, and passes a BooleanResetHandler over
            // the captured state. Unlike case 10, the state is not cleared here.
            case 12:
                ProfileEditorState profileEditorState = (ProfileEditorState) this.$onNavigateToDetail;
                int profileId = profileEditorState.profileId;
                MutableState mutableState7 = (MutableState) this.$state;
                ProfileViewModel profileViewModel2 = (ProfileViewModel) this.$onBack;
                profileViewModel2.deleteProfile(profileId, new BooleanResetHandler(mutableState7, 3));
                return kotlin.Unit.INSTANCE;
            // Sets the flag to false before handing the captured string to the callback.
            case 13:
                ((MutableState) this.$state).setValue(Boolean.FALSE);
                ((kotlin.jvm.functions.Function1) this.$onBack).invoke((String) this.$onNavigateToDetail);
                return kotlin.Unit.INSTANCE;
            // Seeks from a pending fraction: the fraction is multiplied by the cast duration and
            // truncated. For example, 0.25 of 200000 ms seeks to 50000. Null means no seek is
            // pending. The state is reset to null in both cases.
            default:
                MutableState mutableState8 = (MutableState) this.$state;
                Float f = (Float) mutableState8.getValue();
                if (f != null) {
                    ((kotlin.jvm.functions.Function1) this.$onBack).invoke(java.lang.Long.valueOf((long) (f.floatValue() * ((CastState) this.$onNavigateToDetail).durationMs)));
                }
                mutableState8.setValue(null);
                return kotlin.Unit.INSTANCE;
        }
    }
}
