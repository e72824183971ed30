/*
 * Builds PlayerViewModel instances for the dependency injector from twenty-one providers, one for
 * each constructor argument of the view model. The constructor and the static create method only
 * store the providers, and nothing is resolved until get() is called. Each get() call pulls a
 * value from every provider in constructor order and hands the values to newInstance, which calls
 * the PlayerViewModel constructor directly. Code that already holds resolved dependencies can skip
 * the providers and call newInstance itself.
 */
package com.alsario.phone.presentation.screens.player;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import kotlinx.coroutines.CoroutineScope;

import com.alsario.phone.core.network.BackendHandler;
import com.alsario.phone.core.wireguard.SecureAccessCoordinator;
import com.alsario.phone.data.ads.AdsController;
import com.alsario.phone.data.ads.AdsRequestBus;
import com.alsario.phone.data.local.datastore.TokenManager;
import com.alsario.phone.data.repository.PlaybackConnectionsRepository;
import com.alsario.phone.domain.usecase.player.GetCastPlaybackUseCase;
import com.alsario.phone.presentation.cast.CastController;
import com.alsario.phone.presentation.player.ExoPlayerManager;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import app.player.MpvPlayerManager;

import app.domain.repository.AuthRepository;
import app.domain.repository.ContentRepository;
import app.domain.repository.ProfileRepository;
import app.domain.repository.UserRepository;

import com.alsario.phone.domain.usecase.player.GetCatchupPlaybackUseCase;
import com.alsario.phone.domain.usecase.player.GetPlaybackProgressUseCase;
import com.alsario.phone.domain.usecase.player.SavePlaybackProgressUseCase;

/**
 * Implements Factory so the injector can ask for a view model through get(). It holds no
 * state besides the providers and does not change after construction.
 */
public final class PlayerViewModel_Factory implements Factory {
  /**
   * Providers are kept instead of values so that every get() call resolves its dependencies at
   * that moment. Whether repeated calls return the same object depends on each provider, not on
   * this class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Both the ExoPlayerManager and the MpvPlayerManager providers are resolved on every get(), so
   * each view model receives both player managers.
   */
  private final Provider<ExoPlayerManager> playerManagerProvider;

  private final Provider<MpvPlayerManager> mpvPlayerManagerProvider;

  private final Provider<SavePlaybackProgressUseCase> savePlaybackProgressUseCaseProvider;

  private final Provider<GetPlaybackProgressUseCase> getPlaybackProgressUseCaseProvider;

  private final Provider<GetCatchupPlaybackUseCase> getCatchupPlaybackUseCaseProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<BackendHandler> backendHandlerProvider;

  private final Provider<OkHttpClient> subtitleHttpClientProvider;

  /**
   * The application scope is resolved per get() like the rest. This class never starts or cancels
   * work in it.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<AdsController> adsControllerProvider;

  private final Provider<AdsRequestBus> adsRequestBusProvider;

  private final Provider<CastController> castControllerProvider;

  private final Provider<GetCastPlaybackUseCase> getCastPlaybackUseCaseProvider;

  private final Provider<SecureAccessCoordinator> secureAccessCoordinatorProvider;

  private final Provider<PlaybackConnectionsRepository> playbackConnectionsRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * Resolved last because it is the final constructor argument, after every other provider has
   * already been queried.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores each provider unchanged without checking for null. A null provider is only noticed when
   * get() calls it and a NullPointerException is thrown.
   */
  public PlayerViewModel_Factory(Provider<Context> contextProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ExoPlayerManager> playerManagerProvider,
      Provider<MpvPlayerManager> mpvPlayerManagerProvider,
      Provider<SavePlaybackProgressUseCase> savePlaybackProgressUseCaseProvider,
      Provider<GetPlaybackProgressUseCase> getPlaybackProgressUseCaseProvider,
      Provider<GetCatchupPlaybackUseCase> getCatchupPlaybackUseCaseProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<BackendHandler> backendHandlerProvider,
      Provider<OkHttpClient> subtitleHttpClientProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<AdsController> adsControllerProvider,
      Provider<AdsRequestBus> adsRequestBusProvider,
      Provider<CastController> castControllerProvider,
      Provider<GetCastPlaybackUseCase> getCastPlaybackUseCaseProvider,
      Provider<SecureAccessCoordinator> secureAccessCoordinatorProvider,
      Provider<PlaybackConnectionsRepository> playbackConnectionsRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Only assignments happen here. No provider is called during construction, so building the
    // factory never triggers the creation of any dependency or its side effects.
    this.contextProvider = contextProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.mpvPlayerManagerProvider = mpvPlayerManagerProvider;
    this.savePlaybackProgressUseCaseProvider = savePlaybackProgressUseCaseProvider;
    this.getPlaybackProgressUseCaseProvider = getPlaybackProgressUseCaseProvider;
    this.getCatchupPlaybackUseCaseProvider = getCatchupPlaybackUseCaseProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.backendHandlerProvider = backendHandlerProvider;
    this.subtitleHttpClientProvider = subtitleHttpClientProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.adsControllerProvider = adsControllerProvider;
    this.adsRequestBusProvider = adsRequestBusProvider;
    this.castControllerProvider = castControllerProvider;
    this.getCastPlaybackUseCaseProvider = getCastPlaybackUseCaseProvider;
    this.secureAccessCoordinatorProvider = secureAccessCoordinatorProvider;
    this.playbackConnectionsRepositoryProvider = playbackConnectionsRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Returns a new PlayerViewModel on every call, because newInstance always runs the constructor.
   * Callers that want one shared view model must keep the result themselves.
   */
  @Override
  public PlayerViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in exactly the
    // parameter order. If any provider throws, the later ones are never queried and no view model
    // is created.
    return newInstance(contextProvider.get(), contentRepositoryProvider.get(), userRepositoryProvider.get(), playerManagerProvider.get(), mpvPlayerManagerProvider.get(), savePlaybackProgressUseCaseProvider.get(), getPlaybackProgressUseCaseProvider.get(), getCatchupPlaybackUseCaseProvider.get(), tokenManagerProvider.get(), authRepositoryProvider.get(), backendHandlerProvider.get(), subtitleHttpClientProvider.get(), applicationScopeProvider.get(), adsControllerProvider.get(), adsRequestBusProvider.get(), castControllerProvider.get(), getCastPlaybackUseCaseProvider.get(), secureAccessCoordinatorProvider.get(), playbackConnectionsRepositoryProvider.get(), profileRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static entry point equal to the constructor, with no caching. Two create calls with the same
   * providers yield two independent factories.
   */
  public static PlayerViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ExoPlayerManager> playerManagerProvider,
      Provider<MpvPlayerManager> mpvPlayerManagerProvider,
      Provider<SavePlaybackProgressUseCase> savePlaybackProgressUseCaseProvider,
      Provider<GetPlaybackProgressUseCase> getPlaybackProgressUseCaseProvider,
      Provider<GetCatchupPlaybackUseCase> getCatchupPlaybackUseCaseProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<BackendHandler> backendHandlerProvider,
      Provider<OkHttpClient> subtitleHttpClientProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<AdsController> adsControllerProvider,
      Provider<AdsRequestBus> adsRequestBusProvider,
      Provider<CastController> castControllerProvider,
      Provider<GetCastPlaybackUseCase> getCastPlaybackUseCaseProvider,
      Provider<SecureAccessCoordinator> secureAccessCoordinatorProvider,
      Provider<PlaybackConnectionsRepository> playbackConnectionsRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PlayerViewModel_Factory(contextProvider, contentRepositoryProvider, userRepositoryProvider, playerManagerProvider, mpvPlayerManagerProvider, savePlaybackProgressUseCaseProvider, getPlaybackProgressUseCaseProvider, getCatchupPlaybackUseCaseProvider, tokenManagerProvider, authRepositoryProvider, backendHandlerProvider, subtitleHttpClientProvider, applicationScopeProvider, adsControllerProvider, adsRequestBusProvider, castControllerProvider, getCastPlaybackUseCaseProvider, secureAccessCoordinatorProvider, playbackConnectionsRepositoryProvider, profileRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Builds the view model from values that are already resolved, bypassing providers. get() also
   * routes through here, so direct callers and the injector get view models wired the same way.
   */
  public static PlayerViewModel newInstance(Context context, ContentRepository contentRepository,
      UserRepository userRepository, ExoPlayerManager playerManager,
      MpvPlayerManager mpvPlayerManager, SavePlaybackProgressUseCase savePlaybackProgressUseCase,
      GetPlaybackProgressUseCase getPlaybackProgressUseCase,
      GetCatchupPlaybackUseCase getCatchupPlaybackUseCase, TokenManager tokenManager,
      AuthRepository authRepository, BackendHandler backendHandler,
      OkHttpClient subtitleHttpClient, CoroutineScope applicationScope, AdsController adsController,
      AdsRequestBus adsRequestBus, CastController castController,
      GetCastPlaybackUseCase getCastPlaybackUseCase, SecureAccessCoordinator secureAccessCoordinator,
      PlaybackConnectionsRepository playbackConnectionsRepository,
      ProfileRepository profileRepository, SavedStateHandle savedStateHandle) {
    // This is the only place in this class where the PlayerViewModel constructor runs, so the
    // argument order here must stay in step with that constructor.
    return new PlayerViewModel(context, contentRepository, userRepository, playerManager, mpvPlayerManager, savePlaybackProgressUseCase, getPlaybackProgressUseCase, getCatchupPlaybackUseCase, tokenManager, authRepository, backendHandler, subtitleHttpClient, applicationScope, adsController, adsRequestBus, castController, getCastPlaybackUseCase, secureAccessCoordinator, playbackConnectionsRepository, profileRepository, savedStateHandle);
  }
}
