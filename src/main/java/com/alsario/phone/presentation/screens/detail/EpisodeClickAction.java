/*
 * Click handler that, each time it is invoked with no arguments, hands its stored episode to the
 * onSelect callback and returns the shared return value.
 */
package com.alsario.phone.presentation.screens.detail;

import com.alsario.phone.domain.model.Episode;

public final class EpisodeClickAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    /**
     * Receives the same episode object on every click. No null check is made on either the
     * callback or the episode.
     */
    public final kotlin.jvm.functions.Function1 onSelect;
    public final Episode episode;

    public EpisodeClickAction(kotlin.jvm.functions.Function1 onSelect, Episode episode, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.episode = episode;
    }

    @Override
    public final Object invoke() {
        // Every kind forwards the episode to the callback.
        switch (this.kind) {
            case 0:
                onSelect.invoke(episode);
                break;
            default:
                onSelect.invoke(episode);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
