/*
 * Compose restart lambda that re-invokes the playback notice dialog with the same state, handlers
 * and flag words it captured when the dialog was first composed.
 */
package app.player;

import functions.ComposeFunction2;
import functions.NodeFactory;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alsario.phone.presentation.player.PlaybackAccessDialogsKt;

public final class PlayerScreenContent implements ComposeFunction2 {
    public final PlaybackNotice uiState;
    public final NodeFactory onClick;
    public final NodeFactory onDismiss;
    public final NodeFactory onSkip;
    public final NodeFactory onError;
    public final int flags;
    public final int changedFlags;

    public PlayerScreenContent(PlaybackNotice uiState, NodeFactory onClick, NodeFactory onDismiss, NodeFactory onSkip, NodeFactory onError, int flags, int changedFlags) {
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
        NodeFactory onError = this.onError;
        int changedFlags = this.changedFlags;
        PlaybackAccessDialogsKt.playbackNoticeDialog(uiState, onClick, onDismiss, onSkip, onError, composer, updateChangedFlags, changedFlags);
        return lang.UnitValue.INSTANCE;
    }
}
