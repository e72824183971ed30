/*
 * Assembles AuthRepositoryImpl objects from eight dependencies: the ApiService, TokenManager,
 * ContentSourceManager, DeviceIdentifierManager, RefreshTokenApi, PushRegistrar,
 * PlaybackRepository and a StremioApi. The constructor stores only providers, so nothing is
 * resolved while the graph is wired. get() pulls one value from each provider and passes them to
 * newInstance(), which forwards them unchanged to the repository constructor. The provider fields,
 * the create() parameters, the get() arguments and the newInstance() parameters must all keep the
 * same order, because every hand-off is positional.
 */
package com.alsario.phone.data.repository;

import dagger.internal.Factory;

import data.remote.api.ApiService;
import data.remote.api.RefreshTokenApi;

import com.alsario.phone.data.local.datastore.ContentSourceManager;
import com.alsario.phone.data.local.datastore.TokenManager;
import com.alsario.phone.data.push.PushRegistrar;

import com.alsario.phone.core.device.DeviceIdentifierManager;

import app.domain.repository.PlaybackRepository;
import app.domain.repository.StremioApi;

import javax.inject.Provider;

public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<ContentSourceManager> contentSourceManagerProvider;

  private final Provider<DeviceIdentifierManager> deviceIdentifierManagerProvider;

  private final Provider<RefreshTokenApi> refreshTokenServiceProvider;

  /**
   * PushRegistrar_Factory builds PushRegistrar objects from its own TokenManager and
   * DeviceIdentifierManager providers. The repository and its registrar therefore each receive
   * those dependencies through separate provider lookups.
   */
  private final Provider<PushRegistrar> pushRegistrarProvider;

  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  /**
   * This provider is typed StremioApi but stored as the content repository provider. Its value
   * becomes the last constructor argument, named contentRepository.
   */
  private final Provider<StremioApi> contentRepositoryProvider;

  public AuthRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<ContentSourceManager> contentSourceManagerProvider,
      Provider<DeviceIdentifierManager> deviceIdentifierManagerProvider,
      Provider<RefreshTokenApi> refreshTokenServiceProvider,
      Provider<PushRegistrar> pushRegistrarProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<StremioApi> contentRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.contentSourceManagerProvider = contentSourceManagerProvider;
    this.deviceIdentifierManagerProvider = deviceIdentifierManagerProvider;
    this.refreshTokenServiceProvider = refreshTokenServiceProvider;
    this.pushRegistrarProvider = pushRegistrarProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    // Arguments are evaluated left to right, so the providers are asked in field order. If any
    // get() throws, no repository is built and the later providers are not queried.
    return newInstance(apiServiceProvider.get(), tokenManagerProvider.get(), contentSourceManagerProvider.get(), deviceIdentifierManagerProvider.get(), refreshTokenServiceProvider.get(), pushRegistrarProvider.get(), playbackRepositoryProvider.get(), contentRepositoryProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<ContentSourceManager> contentSourceManagerProvider,
      Provider<DeviceIdentifierManager> deviceIdentifierManagerProvider,
      Provider<RefreshTokenApi> refreshTokenServiceProvider,
      Provider<PushRegistrar> pushRegistrarProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<StremioApi> contentRepositoryProvider) {
    return new AuthRepositoryImpl_Factory(apiServiceProvider, tokenManagerProvider, contentSourceManagerProvider, deviceIdentifierManagerProvider, refreshTokenServiceProvider, pushRegistrarProvider, playbackRepositoryProvider, contentRepositoryProvider);
  }

  public static AuthRepositoryImpl newInstance(ApiService apiService, TokenManager tokenManager,
      ContentSourceManager contentSourceManager, DeviceIdentifierManager deviceIdentifierManager,
      RefreshTokenApi refreshTokenService, PushRegistrar pushRegistrar,
      PlaybackRepository playbackRepository, StremioApi contentRepository) {
    return new AuthRepositoryImpl(apiService, tokenManager, contentSourceManager, deviceIdentifierManager, refreshTokenService, pushRegistrar, playbackRepository, contentRepository);
  }
}
