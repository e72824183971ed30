/*
 * Routes no-argument callbacks to static PlayerViewModel handlers chosen by which, and returns
 * whatever the handler returns.
 */
package com.alsario.phone.presentation.screens.player;

import kotlin.jvm.functions.Function0;

/**
 * No-argument callback that dispatches to a view model handler chosen by {@code which}.
 */
public final class PlayerViewModelSupplier implements Function0 {
   public final int which;
   public final PlayerViewModel viewModel;

   public PlayerViewModelSupplier(PlayerViewModel model, int which) {
      this.which = which;
      this.viewModel = model;
   }

   @Override
   public final Object invoke() {
      // Case 2 returns the ExoPlayer from the view model instead of performing an action. Every
      // value of which other than 0 to 3 runs onBack.
      switch (this.which) {
         case 0:
            return PlayerViewModel.onRetry(this.viewModel);
         case 1:
            return PlayerViewModel.onDismiss(this.viewModel);
         case 2:
            return PlayerViewModel.getExoPlayer(this.viewModel);
         case 3:
            return PlayerViewModel.onClose(this.viewModel);
         default:
            return PlayerViewModel.onBack(this.viewModel);
      }
   }
}
