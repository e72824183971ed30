/*
 * Builds ProfileRepositoryImpl objects from nine stored Provider sources. The constructor and
 * create() only keep the providers, and nothing is resolved until get() runs. get() gathers every
 * dependency in parameter order and hands them to newInstance, which calls the repository
 * constructor. Each get() queries the providers again, so whether collaborators are shared depends
 * on what the providers return, not on this class.
 */
package com.alsario.phone.data.repository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import app.datastore.ProfileLockSignal;
import app.domain.repository.PlaybackRepository;
import app.domain.repository.UserRepository;
import com.alsario.phone.data.local.datastore.ProfileStateManager;
import com.alsario.phone.data.local.datastore.TokenManager;
import com.alsario.phone.data.local.datastore.UserPreferencesManager;
import com.alsario.phone.data.push.PushRegistrar;
import data.remote.api.ApiService;
import session.AdultUnlockSession;

import javax.inject.Provider;

public final class ProfileRepositoryImpl_Factory implements Factory<ProfileRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ProfileStateManager> profileStateManagerProvider;

  private final Provider<AdultUnlockSession> adultUnlockSessionProvider;

  private final Provider<ProfileLockSignal> profileLockSignalProvider;

  private final Provider<UserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PushRegistrar> pushRegistrarProvider;

  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  public ProfileRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider,
      Provider<ProfileStateManager> profileStateManagerProvider,
      Provider<AdultUnlockSession> adultUnlockSessionProvider,
      Provider<ProfileLockSignal> profileLockSignalProvider,
      Provider<UserPreferencesManager> userPreferencesManagerProvider,
      Provider<TokenManager> tokenManagerProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<PushRegistrar> pushRegistrarProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.profileStateManagerProvider = profileStateManagerProvider;
    this.adultUnlockSessionProvider = adultUnlockSessionProvider;
    this.profileLockSignalProvider = profileLockSignalProvider;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.pushRegistrarProvider = pushRegistrarProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
  }

  @Override
  public ProfileRepositoryImpl get() {
    // Six dependencies are fetched with get(). The preferences manager, user repository and
    // playback repository providers are not fetched here: each provider itself is passed to
    // DoubleCheck.lazy, and its Lazy-typed result fills the fifth, seventh and ninth constructor
    // slots. Reordering these arguments must keep each one in its matching slot.
    return newInstance(apiServiceProvider.get(), profileStateManagerProvider.get(), adultUnlockSessionProvider.get(), profileLockSignalProvider.get(), DoubleCheck.lazy(userPreferencesManagerProvider), tokenManagerProvider.get(), DoubleCheck.lazy(userRepositoryProvider), pushRegistrarProvider.get(), DoubleCheck.lazy(playbackRepositoryProvider));
  }

  /**
   * Static equivalent of the constructor. No provider is called or null-checked here, so a null
   * among the six directly fetched providers fails only later, when get() dereferences it.
   */
  public static ProfileRepositoryImpl_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<ProfileStateManager> profileStateManagerProvider,
      Provider<AdultUnlockSession> adultUnlockSessionProvider,
      Provider<ProfileLockSignal> profileLockSignalProvider,
      Provider<UserPreferencesManager> userPreferencesManagerProvider,
      Provider<TokenManager> tokenManagerProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<PushRegistrar> pushRegistrarProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider) {
    return new ProfileRepositoryImpl_Factory(apiServiceProvider, profileStateManagerProvider, adultUnlockSessionProvider, profileLockSignalProvider, userPreferencesManagerProvider, tokenManagerProvider, userRepositoryProvider, pushRegistrarProvider, playbackRepositoryProvider);
  }

  /**
   * The fifth, seventh and ninth parameters are typed Lazy to match what get() obtains from
   * DoubleCheck.lazy.
   * A caller that already holds all nine objects can build the repository through this method
   * without any providers.
   */
  public static ProfileRepositoryImpl newInstance(ApiService apiService,
      ProfileStateManager profileStateManager, AdultUnlockSession adultUnlockSession,
      ProfileLockSignal profileLockSignal, Lazy<UserPreferencesManager> userPreferencesManager,
      TokenManager tokenManager, Lazy<UserRepository> userRepository, PushRegistrar pushRegistrar,
      Lazy<PlaybackRepository> playbackRepository) {
    return new ProfileRepositoryImpl(apiService, profileStateManager, adultUnlockSession, profileLockSignal, userPreferencesManager, tokenManager, userRepository, pushRegistrar, playbackRepository);
  }
}
