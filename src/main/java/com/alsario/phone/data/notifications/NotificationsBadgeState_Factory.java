/*
 * Supplies NotificationsBadgeState instances, each built around a NotificationsRepository taken
 * from the stored provider at the moment get() runs.
 */
package com.alsario.phone.data.notifications;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.domain.repository.NotificationsRepository;

public final class NotificationsBadgeState_Factory implements Factory<NotificationsBadgeState> {
  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  public NotificationsBadgeState_Factory(
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
  }

  @Override
  public NotificationsBadgeState get() {
    // The repository is resolved again on every call, so each badge state gets whatever instance
    // the provider hands out then; this factory keeps no copy of the result.
    return newInstance(notificationsRepositoryProvider.get());
  }

  public static NotificationsBadgeState_Factory create(
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    return new NotificationsBadgeState_Factory(notificationsRepositoryProvider);
  }

  public static NotificationsBadgeState newInstance(
      NotificationsRepository notificationsRepository) {
    return new NotificationsBadgeState(notificationsRepository);
  }
}
