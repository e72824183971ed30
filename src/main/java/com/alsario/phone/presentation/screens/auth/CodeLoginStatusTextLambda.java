/*
 * Supplies the text of the code-login regenerate button. It reads the current CodeLoginUiState
 * from uiState and shows the code_login_updating string while isRegenerating is true, and
 * code_login_regenerate otherwise; both are looked up through
 * RemoteTextKt.overridableStringResource. Reading uiState inside the lambda ties this text to that
 * state, so the label is recomposed when regeneration starts or stops.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import com.alsario.phone.R;
import com.alsario.phone.core.apptext.RemoteTextKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CodeLoginStatusTextLambda implements Function2 {

    public final State uiState;

    public CodeLoginStatusTextLambda(State uiState) {
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = ((Number) obj2).intValue();
        // Standard skip check: the body is skipped when the flags report no change and the
        // composer allows skipping.
        if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(334522759, changedFlags, -1, "com.alsario.phone.presentation.screens.auth.CodeLoginScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CodeLoginScreen.kt:154)");
            }
            String buttonText;
            // Reading uiState.getValue during composition is what subscribes this text to later
            // state changes.
            if (((CodeLoginUiState) this.uiState.getValue()).isRegenerating()) {
                // A separate replace group for each branch keeps the two string lookups in
                // distinct slots when isRegenerating flips.
                composer.startReplaceGroup(585412362);
                buttonText = RemoteTextKt.overridableStringResource(composer, R.string.code_login_updating);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(585536424);
                buttonText = RemoteTextKt.overridableStringResource(composer, R.string.code_login_regenerate);
                composer.endReplaceGroup();
            }
            // The chosen string is the only argument set explicitly.
            TextKt.Text__4IGK_g(buttonText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the previously emitted text is kept as is.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
