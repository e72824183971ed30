/*
 * Routes one-argument callbacks to static PlayerViewModel handlers. The value of which, fixed at
 * construction, picks the handler, and the argument is cast to the type that handler takes.
 */
package com.alsario.phone.presentation.screens.player;

import kotlin.jvm.functions.Function1;

import session.ConnectionLimitInfo;
import session.RevokeInfo;
import session.SuspensionInfo;

/**
 * Single-argument callback that dispatches to a view model handler chosen by {@code which}.
 */
public final class PlayerViewModelCallback implements Function1 {
   public final int which;
   public final PlayerViewModel viewModel;

   public PlayerViewModelCallback(PlayerViewModel model, int which) {
      this.which = which;
      this.viewModel = model;
   }

   @Override
   public final Object invoke(Object value) {
      // Cases 0 to 6 each have a handler. Any other value of which, including a negative one,
      // falls to default and treats the value as a String message.
      switch (this.which) {
         case 0:
            {
               // Unboxing a null value throws NullPointerException, and a value of another type
               // throws ClassCastException, before the handler is reached. The same holds for
               // cases 4 and 5.
               long longValue = (Long) value;
               return PlayerViewModel.onTimeTick(this.viewModel, longValue);
            }
         case 1:
            return PlayerViewModel.onSessionRevoked(this.viewModel, (RevokeInfo) value);
         case 2:
            return PlayerViewModel.onConnectionLimitReached(this.viewModel, (ConnectionLimitInfo) value);
         case 3:
            return PlayerViewModel.onSessionSuspended(this.viewModel, (SuspensionInfo) value);
         case 4:
            {
               long longValue = (Long) value;
               return PlayerViewModel.onCountdownTick(this.viewModel, longValue);
            }
         case 5:
            {
               boolean booleanValue = (Boolean) value;
               return PlayerViewModel.onVisibilityChanged(this.viewModel, booleanValue);
            }
         case 6:
            return PlayerViewModel.onPlaybackError(this.viewModel, (Exception) value);
         default:
            return PlayerViewModel.onMessage(this.viewModel, (String) value);
      }
   }
}
