/*
 * Compose restart lambda that re-invokes the playback notice dialog with the same state, handlers
 * and flag words it captured when the dialog was first composed.
 */
package app.player;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alsario.phone.presentation.player.PlaybackAccessDialogsKt;

public final class PlayerScreenContent implements Function2 {
    public final PlaybackNotice uiState;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final Function0 onSkip;
    public final Function0 onError;
    public final int flags;
    public final int changedFlags;

    public PlayerScreenContent(PlaybackNotice uiState, Function0 onClick, Function0 onDismiss, Function0 onSkip, Function0 onError, int flags, int changedFlags) {
        this.uiState = uiState;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.onSkip = onSkip;
        this.onError = onError;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The second argument is only cast to Integer and null-checked; the captured flags are
        // what get passed on.
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The lowest bit of the first flag word is set before it passes through
        // updateChangedFlags, while the second word is passed on unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        Function0 onError = this.onError;
        int changedFlags = this.changedFlags;
        PlaybackAccessDialogsKt.PlaybackNoticeDialog(uiState, onClick, onDismiss, onSkip, onError, composer, updateChangedFlags, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
