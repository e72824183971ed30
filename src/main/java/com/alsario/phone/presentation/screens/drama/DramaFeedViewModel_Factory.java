/*
 * Builds DramaFeedViewModel instances for the dependency injector. The twelve providers are stored
 * at construction, and each call to get() asks every provider for one value, in a fixed order, and
 * passes those values to newInstance, which calls the view model constructor directly. create() is
 * a static alias for the constructor. newInstance() lets a caller that already holds the
 * dependencies build the view model without any provider. The argument order is the same in the
 * constructor, create, newInstance and the view model constructor, so adding or moving a
 * dependency means changing all four together.
 */
package com.alsario.phone.presentation.screens.drama;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

import app.domain.repository.PlaybackRepository;
import app.domain.repository.ContentRepository;
import app.domain.repository.UserRepository;

import com.alsario.phone.core.network.BackendHandler;
import com.alsario.phone.data.local.datastore.TokenManager;
import com.alsario.phone.data.repository.PlaybackConnectionsRepository;
import com.alsario.phone.presentation.player.ExoPlayerManager;

import com.alsario.phone.domain.usecase.player.GetPlaybackProgressUseCase;
import com.alsario.phone.domain.usecase.player.SavePlaybackProgressUseCase;

import javax.inject.Provider;

public final class DramaFeedViewModel_Factory implements Factory<DramaFeedViewModel> {
  /**
   * Providers are kept rather than their values, so nothing is resolved until get() runs, and each
   * view model receives whatever its provider hands out at that moment.
   */
  private final Provider<Context> contextProvider;

  /**
   * Supplies a ContentRepository, which get() passes as the view model's second argument,
   * contentRepository.
   */
  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ExoPlayerManager> playerManagerProvider;

  private final Provider<SavePlaybackProgressUseCase> savePlaybackProgressUseCaseProvider;

  private final Provider<GetPlaybackProgressUseCase> getPlaybackProgressUseCaseProvider;

  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  /**
   * Supplies the CoroutineScope handed to the view model as applicationScope; the factory only
   * forwards it and starts no work on it.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<BackendHandler> backendHandlerProvider;

  private final Provider<PlaybackConnectionsRepository> playbackConnectionsRepositoryProvider;

  /**
   * Supplies the SavedStateHandle, which is last in every argument list here.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores each provider without calling it; a null provider is not rejected here and would only
   * fail when get() calls it.
   */
  public DramaFeedViewModel_Factory(Provider<Context> contextProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ExoPlayerManager> playerManagerProvider,
      Provider<SavePlaybackProgressUseCase> savePlaybackProgressUseCaseProvider,
      Provider<GetPlaybackProgressUseCase> getPlaybackProgressUseCaseProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<BackendHandler> backendHandlerProvider,
      Provider<PlaybackConnectionsRepository> playbackConnectionsRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.contextProvider = contextProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.savePlaybackProgressUseCaseProvider = savePlaybackProgressUseCaseProvider;
    this.getPlaybackProgressUseCaseProvider = getPlaybackProgressUseCaseProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.backendHandlerProvider = backendHandlerProvider;
    this.playbackConnectionsRepositoryProvider = playbackConnectionsRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Each call builds a new DramaFeedViewModel. Java evaluates the provider calls left to right in
   * constructor-parameter order, so a provider that throws stops the later providers from being
   * called and the view model from being built.
   */
  @Override
  public DramaFeedViewModel get() {
    return newInstance(contextProvider.get(), contentRepositoryProvider.get(), userRepositoryProvider.get(), playerManagerProvider.get(), savePlaybackProgressUseCaseProvider.get(), getPlaybackProgressUseCaseProvider.get(), playbackRepositoryProvider.get(), applicationScopeProvider.get(), tokenManagerProvider.get(), backendHandlerProvider.get(), playbackConnectionsRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Equivalent to the public constructor; it takes the same twelve providers in the same order.
   */
  public static DramaFeedViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ExoPlayerManager> playerManagerProvider,
      Provider<SavePlaybackProgressUseCase> savePlaybackProgressUseCaseProvider,
      Provider<GetPlaybackProgressUseCase> getPlaybackProgressUseCaseProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<BackendHandler> backendHandlerProvider,
      Provider<PlaybackConnectionsRepository> playbackConnectionsRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new DramaFeedViewModel_Factory(contextProvider, contentRepositoryProvider, userRepositoryProvider, playerManagerProvider, savePlaybackProgressUseCaseProvider, getPlaybackProgressUseCaseProvider, playbackRepositoryProvider, applicationScopeProvider, tokenManagerProvider, backendHandlerProvider, playbackConnectionsRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Calls the view model constructor with the given values and adds no logic of its own.
   */
  public static DramaFeedViewModel newInstance(Context context, ContentRepository contentRepository,
      UserRepository userRepository, ExoPlayerManager playerManager,
      SavePlaybackProgressUseCase savePlaybackProgressUseCase,
      GetPlaybackProgressUseCase getPlaybackProgressUseCase,
      PlaybackRepository playbackRepository, CoroutineScope applicationScope,
      TokenManager tokenManager, BackendHandler backendHandler,
      PlaybackConnectionsRepository playbackConnectionsRepository,
      SavedStateHandle savedStateHandle) {
    return new DramaFeedViewModel(context, contentRepository, userRepository, playerManager, savePlaybackProgressUseCase, getPlaybackProgressUseCase, playbackRepository, applicationScope, tokenManager, backendHandler, playbackConnectionsRepository, savedStateHandle);
  }
}
