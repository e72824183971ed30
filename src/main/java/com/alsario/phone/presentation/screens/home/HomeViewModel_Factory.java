/*
 * Assembles HomeViewModel from six dependencies: the content API, the user and CMS repositories,
 * the notification badge state, a parity repository and an Android Context. The factory holds one
 * provider for each. get() asks every provider in turn and hands the results to newInstance, which
 * calls the constructor. create and the public constructor are equivalent ways to build the
 * factory.
 */
package com.alsario.phone.presentation.screens.home;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

import app.domain.repository.CmsRepository;
import app.domain.repository.StremioApi;
import app.domain.repository.UserRepository;
import com.alsario.phone.data.notifications.NotificationsBadgeState;
import com.alsario.phone.data.repository.ParityRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  // Each provider field is final and set once. get() never caches what the providers return, so
  // each new view model gets whatever they yield at that moment.
  private final Provider<StremioApi> contentRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CmsRepository> cmsRepositoryProvider;

  private final Provider<NotificationsBadgeState> notificationsBadgeStateProvider;

  private final Provider<ParityRepository> parityRepositoryProvider;

  private final Provider<Context> contextProvider;

  public HomeViewModel_Factory(Provider<StremioApi> contentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CmsRepository> cmsRepositoryProvider,
      Provider<NotificationsBadgeState> notificationsBadgeStateProvider,
      Provider<ParityRepository> parityRepositoryProvider, Provider<Context> contextProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.cmsRepositoryProvider = cmsRepositoryProvider;
    this.notificationsBadgeStateProvider = notificationsBadgeStateProvider;
    this.parityRepositoryProvider = parityRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeViewModel get() {
    // Providers are resolved left to right in the order the constructor expects. All six parameter
    // types differ, so a reordering fails to compile rather than silently mixing up dependencies.
    return newInstance(contentRepositoryProvider.get(), userRepositoryProvider.get(), cmsRepositoryProvider.get(), notificationsBadgeStateProvider.get(), parityRepositoryProvider.get(), contextProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<StremioApi> contentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CmsRepository> cmsRepositoryProvider,
      Provider<NotificationsBadgeState> notificationsBadgeStateProvider,
      Provider<ParityRepository> parityRepositoryProvider, Provider<Context> contextProvider) {
    return new HomeViewModel_Factory(contentRepositoryProvider, userRepositoryProvider, cmsRepositoryProvider, notificationsBadgeStateProvider, parityRepositoryProvider, contextProvider);
  }

  // This method is static so callers that already hold all six instances can build the view model
  // without a factory or providers.
  public static HomeViewModel newInstance(StremioApi contentRepository,
      UserRepository userRepository, CmsRepository cmsRepository,
      NotificationsBadgeState notificationsBadgeState, ParityRepository parityRepository,
      Context context) {
    return new HomeViewModel(contentRepository, userRepository, cmsRepository, notificationsBadgeState, parityRepository, context);
  }
}
