/*
 * When invoked, releases the player held by a DramaFeedViewModel and then runs another Function0.
 * The variant field selects a branch, but every branch, default included, performs the same two
 * steps in the same order, so any int value gives the same result.
 */
package com.alsario.phone.presentation.screens.drama;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/** Releases the view model's player, then runs the given callback. */
public final class ReleasePlayerAction implements Function0 {
    public final int variant;
    public final DramaFeedViewModel viewModel;
    public final Function0 callback;

    public ReleasePlayerAction(DramaFeedViewModel viewModel, Function0 callback, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // releasePlayer() runs before the callback, so anything the callback does happens after
        // the release; if releasePlayer() throws, the callback is not run.
        switch (this.variant) {
            case 0:
                this.viewModel.releasePlayer();
                this.callback.invoke();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.releasePlayer();
                this.callback.invoke();
                return Unit.INSTANCE;
            case 2:
                this.viewModel.releasePlayer();
                this.callback.invoke();
                return Unit.INSTANCE;
            case 3:
                this.viewModel.releasePlayer();
                this.callback.invoke();
                return Unit.INSTANCE;
            default:
                this.viewModel.releasePlayer();
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
