/*
 * Builds UpdateManager instances for the injector. Each get call pulls a Context, an x_2 client
 * and a preferences DataStore from the stored providers and passes them to newInstance, which
 * calls the constructor.
 */
package com.alsario.phone.presentation.update;

import F6.d_2;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import javax.inject.Provider;

import u7.x_2;

public final class UpdateManager_Factory implements d_2 {
  private final Provider<Context> contextProvider;

  private final Provider<x_2> imageClientProvider;

  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public UpdateManager_Factory(Provider<Context> contextProvider,
      Provider<x_2> imageClientProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.contextProvider = contextProvider;
    this.imageClientProvider = imageClientProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public UpdateManager get() {
    // Every call asks all three providers again and builds a new UpdateManager. Whether the
    // arguments are shared between calls depends on how each provider is scoped.
    return newInstance(contextProvider.get(), imageClientProvider.get(), dataStoreProvider.get());
  }

  public static UpdateManager_Factory create(Provider<Context> contextProvider,
      Provider<x_2> imageClientProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new UpdateManager_Factory(contextProvider, imageClientProvider, dataStoreProvider);
  }

  public static UpdateManager newInstance(Context context, x_2 imageClient,
      DataStore<Preferences> dataStore) {
    return new UpdateManager(context, imageClient, dataStore);
  }
}
