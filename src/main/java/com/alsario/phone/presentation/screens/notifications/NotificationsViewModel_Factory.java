/*
 * Builds NotificationsViewModel instances for the dependency graph from three providers: a
 * Context, a NotificationsRepository and a NotificationsBadgeState. create wraps the providers in
 * a new factory. get resolves all three on every call and hands them to newInstance, which calls
 * the view-model constructor directly.
 */
package com.alsario.phone.presentation.screens.notifications;

import android.content.Context;

import app.domain.repository.NotificationsRepository;

import com.alsario.phone.data.notifications.NotificationsBadgeState;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  /**
   * The providers are stored unresolved and nothing is fetched until get runs, so each provider's
   * own scoping decides whether its instance is shared.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<NotificationsBadgeState> notificationsBadgeStateProvider;

  public NotificationsViewModel_Factory(Provider<Context> contextProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<NotificationsBadgeState> notificationsBadgeStateProvider) {
    this.contextProvider = contextProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.notificationsBadgeStateProvider = notificationsBadgeStateProvider;
  }

  @Override
  public NotificationsViewModel get() {
    // Every call builds a fresh view model, and the arguments follow the NotificationsViewModel
    // constructor's order.
    return newInstance(contextProvider.get(), notificationsRepositoryProvider.get(), notificationsBadgeStateProvider.get());
  }

  public static NotificationsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<NotificationsBadgeState> notificationsBadgeStateProvider) {
    return new NotificationsViewModel_Factory(contextProvider, notificationsRepositoryProvider, notificationsBadgeStateProvider);
  }

  /**
   * Callers that already hold the three dependencies can use this to skip the providers entirely.
   */
  public static NotificationsViewModel newInstance(Context context,
      NotificationsRepository notificationsRepository,
      NotificationsBadgeState notificationsBadgeState) {
    return new NotificationsViewModel(context, notificationsRepository, notificationsBadgeState);
  }
}
