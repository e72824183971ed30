/*
 * Reruns one of five text composables with the text, modifier and change flags it captured, chosen
 * by kind: 0 and 1 draw TextLabels.Label, 2 a media info label, 3 a seek indicator, and any other
 * value a search label. The composer comes from the call, while the flags come from the stored
 * field, so each rerun uses the same inputs as the original call.
 */
package com.alsario.phone.presentation.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ContentUpdateLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String text;
    public final Modifier modifier;
    public final int changed;

    /**
     * The argument order (changed, kind, modifier, text) differs from the field order. Swapping
     * the two int arguments would select the wrong branch.
     */
    public ContentUpdateLambda(int changed, int kind, Modifier modifier, String text) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                {
                    // Setting the lowest bit forces the call to run, and updateChangedFlags
                    // adjusts the stored flags for this rerun; every branch does the same.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    TextLabels.Label(text, modifier, composer, updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    TextLabels.Label(text, modifier, composer, updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    com.alsario.phone.presentation.screens.media.MediaScreenKt.MediaInfoLabel(text, modifier, composer,
                            updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    com.alsario.phone.presentation.screens.player.PlayerControls.SeekIndicator(text, modifier, composer,
                            updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    com.alsario.phone.presentation.screens.search.SearchScreenKt.SearchLabel(text, modifier, composer,
                            updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
