/*
 * Builds BroadcastViewModel instances from a BroadcastRepository and a BroadcastDismissDataStore.
 * get() resolves both providers at call time and passes them to newInstance, so every call
 * produces a new view model. create() is the static entry point for wrapping the two providers.
 */
package com.alsario.phone.presentation.broadcast;

import dagger.internal.Factory;

import app.domain.repository.BroadcastRepository;

import com.alsario.phone.data.local.datastore.BroadcastDismissDataStore;

import javax.inject.Provider;

public final class BroadcastViewModel_Factory implements Factory {
  private final Provider<BroadcastRepository> repositoryProvider;

  private final Provider<BroadcastDismissDataStore> dismissStoreProvider;

  public BroadcastViewModel_Factory(Provider<BroadcastRepository> repositoryProvider,
      Provider<BroadcastDismissDataStore> dismissStoreProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dismissStoreProvider = dismissStoreProvider;
  }

  @Override
  public BroadcastViewModel get() {
    // Providers are resolved in argument order, repository first and dismiss store second; whether
    // they hand back fresh or shared objects depends on their own bindings.
    return newInstance(repositoryProvider.get(), dismissStoreProvider.get());
  }

  public static BroadcastViewModel_Factory create(
      Provider<BroadcastRepository> repositoryProvider,
      Provider<BroadcastDismissDataStore> dismissStoreProvider) {
    return new BroadcastViewModel_Factory(repositoryProvider, dismissStoreProvider);
  }

  public static BroadcastViewModel newInstance(BroadcastRepository repository,
      BroadcastDismissDataStore dismissStore) {
    return new BroadcastViewModel(repository, dismissStore);
  }
}
