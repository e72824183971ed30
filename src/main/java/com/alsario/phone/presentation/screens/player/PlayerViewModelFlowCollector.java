/*
 * Collects three flows for PlayerViewModel, with which picking the branch: local playing flags,
 * PlayerState snapshots and text updates. Each branch writes into the view model's shared
 * _uiState, or into the SecureAccessCoordinator for playing flags, and returns Unit. The exception
 * is the PlayerState branch, which may return the suspension marker from a heartbeat request so
 * that the collecting coroutine waits for it.
 */
package com.alsario.phone.presentation.screens.player;

import android.os.SystemClock;

import com.alsario.phone.core.wireguard.SecureAccessCoordinator;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import app.player.PlayerState;

public final class PlayerViewModelFlowCollector implements FlowCollector {
   public final int which;
   public final PlayerViewModel viewModel;

   public PlayerViewModelFlowCollector(PlayerViewModel model, int which) {
      this.which = which;
      this.viewModel = model;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      switch (this.which) {
         case 0:
            {
               boolean playing = (Boolean) value;
               PlayerViewModel viewModel = this.viewModel;
               SecureAccessCoordinator coordinator = viewModel.secureAccessCoordinator;
               // The coordinator is touched only when the flag changes, so playbackStoppedAt holds
               // the time of the switch from playing to not playing. For the emissions true,
               // false, false, the timestamp is set once at the second value and kept at the
               // third. onLocalPlayingChanged still runs on every emission.
               if (coordinator.playing != playing) {
                  coordinator.playing = playing;
                  if (!playing) {
                     coordinator.playbackStoppedAt = SystemClock.elapsedRealtime();
                  }
               }

               viewModel.onLocalPlayingChanged(playing);
               return Unit.INSTANCE;
            }
         case 1:
            {
               PlayerState playerState = (PlayerState) value;
               PlayerViewModel viewModel = this.viewModel;
               // isPlaying is read before the update so that the edge from not playing to playing
               // can be detected afterwards.
               boolean wasPlaying = ((PlayerUiState) ((MutableStateFlow) viewModel._uiState).getValue()).isPlaying();
               MutableStateFlow uiState = viewModel._uiState;
               MutableStateFlow stateFlow;
               Object current;
               PlayerUiState state;
               boolean loading;
               String message;
               // Retry until the state update is applied atomically
               do {
                  stateFlow = (MutableStateFlow) uiState;
                  // Each pass reads the value again, so whenever compareAndSet returns false the copy is
                  // rebuilt from the latest state, including the status message fallback.
                  current = stateFlow.getValue();
                  state = (PlayerUiState) current;
                  loading = playerState.isLoading();
                  message = playerState.statusMessage;
                  // A null status message from the player keeps the one already in the UI state
                  // instead of overwriting it.
                  if (message == null) {
                     message = state.statusMessage;
                  }
               } while (!stateFlow.compareAndSet(current,
                     PlayerUiState.copy$default(state, null, loading, playerState.isPlaying(), playerState.isBuffering(), false, false, playerState.durationMs, 0L, playerState.playbackSpeed, null, null, null, null, null,
                     false, false, false, 0, 0, null, null, null, null, null, false, false, false, false, message,
                     null, false, false, null, null, null, null, null, null, null, null, -591, 4094)));
               Object result = Unit.INSTANCE;
               // Playback just started: reset reload counter and send a heartbeat
               if (!wasPlaying && playerState.isPlaying()) {
                  viewModel.liveExoReloads = 0;
                  Object heartbeat = viewModel.performDeviceHeartbeat("exo_playing", continuation);
                  // When the heartbeat suspends, the marker is returned so the caller resumes
                  // later. Otherwise the heartbeat has finished and Unit is returned.
                  if (heartbeat == CoroutineSingletons.COROUTINE_SUSPENDED) {
                     result = heartbeat;
                  }
               }

               return result;
            }
         default:
            {
               String text = (String) value;
               PlayerViewModel viewModel = this.viewModel;
               // In mpv mode only a null text is written, so non-null values are ignored there
               // while null is still stored. Outside mpv mode every value is stored.
               if (!viewModel.isMpvMode() || text == null) {
                  MutableStateFlow uiState = viewModel._uiState;
                  MutableStateFlow stateFlow;
                  Object current;
                  do {
                     stateFlow = (MutableStateFlow) uiState;
                  } while (!stateFlow.compareAndSet(current = stateFlow.getValue(),
                        PlayerUiState.copy$default((PlayerUiState) current, null, false, false, false, false, false, 0L, 0L, 0.0F, null, null,
                        null, null, null, false, false, false, 0, 0, null, null, null, null, null, false, false,
                        false, false, null, text, false, false, null, null, null, null, null, null, null, null, -1,
                        4093)));
               }

               return Unit.INSTANCE;
            }
      }
   }
}
