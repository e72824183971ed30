/*
 * Builds DetailViewModel objects from six injected providers: application context, content and
 * user repositories, the ads request bus, the playback progress use case and the saved state
 * handle. The providers are stored at construction and not touched until get runs. get resolves
 * each one in a fixed order and passes the results to newInstance, which calls the view model
 * constructor. The static create method wraps construction of the factory itself.
 */
package com.alsario.phone.presentation.screens.detail;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.alsario.phone.data.ads.AdsRequestBus;

import javax.inject.Provider;

import app.domain.repository.ContentRepository;
import app.domain.repository.UserRepository;
import com.alsario.phone.domain.usecase.player.GetPlaybackProgressUseCase;

public final class DetailViewModel_Factory implements dagger.internal.Factory {
  /**
   * Like the other provider fields, this is read only inside get, never during construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AdsRequestBus> adsRequestBusProvider;

  private final Provider<GetPlaybackProgressUseCase> getPlaybackProgressUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public DetailViewModel_Factory(Provider<Context> contextProvider,
      Provider<ContentRepository> contentRepositoryProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<AdsRequestBus> adsRequestBusProvider,
      Provider<GetPlaybackProgressUseCase> getPlaybackProgressUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.contextProvider = contextProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.adsRequestBusProvider = adsRequestBusProvider;
    this.getPlaybackProgressUseCaseProvider = getPlaybackProgressUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public DetailViewModel get() {
    // Each call queries every provider again. Whether the instances are shared or fresh depends on
    // how each provider is scoped, not on this class. The arguments are resolved left to right,
    // and their order must match newInstance and the DetailViewModel constructor.
    return newInstance(contextProvider.get(), contentRepositoryProvider.get(), userRepositoryProvider.get(), adsRequestBusProvider.get(), getPlaybackProgressUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same six providers in the same
   * order.
   */
  public static DetailViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ContentRepository> contentRepositoryProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<AdsRequestBus> adsRequestBusProvider,
      Provider<GetPlaybackProgressUseCase> getPlaybackProgressUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new DetailViewModel_Factory(contextProvider, contentRepositoryProvider, userRepositoryProvider, adsRequestBusProvider, getPlaybackProgressUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * Constructs the view model directly from already resolved dependencies. get uses it after
   * resolving the providers, and it can also be called without any providers.
   */
  public static DetailViewModel newInstance(Context context, ContentRepository contentRepository,
      UserRepository userRepository, AdsRequestBus adsRequestBus,
      GetPlaybackProgressUseCase getPlaybackProgressUseCase, SavedStateHandle savedStateHandle) {
    return new DetailViewModel(context, contentRepository, userRepository, adsRequestBus, getPlaybackProgressUseCase, savedStateHandle);
  }
}
