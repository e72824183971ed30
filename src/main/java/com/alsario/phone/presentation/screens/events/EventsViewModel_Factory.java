/*
 * Builds EventsViewModel for the Dagger graph. The constructor stores a provider of StremioApi.
 * Each get() call resolves that provider and passes the result to newInstance, which calls the
 * view model's constructor. The static create builds a factory around a given provider.
 */
package com.alsario.phone.presentation.screens.events;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.domain.repository.StremioApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EventsViewModel_Factory implements Factory<EventsViewModel> {
  private final Provider<StremioApi> contentRepositoryProvider;

  public EventsViewModel_Factory(Provider<StremioApi> contentRepositoryProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public EventsViewModel get() {
    return newInstance(contentRepositoryProvider.get());
  }

  public static EventsViewModel_Factory create(
      Provider<StremioApi> contentRepositoryProvider) {
    return new EventsViewModel_Factory(contentRepositoryProvider);
  }

  public static EventsViewModel newInstance(StremioApi contentRepository) {
    return new EventsViewModel(contentRepository);
  }
}
