/*
 * Builds UpdateManager instances for the injector. Each get call pulls a Context, an OkHttpClient
 * and a preferences DataStore from the stored providers and passes them to newInstance, which
 * calls the constructor.
 */
package com.alsario.phone.presentation.update;

import dagger.internal.Factory;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class UpdateManager_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> imageClientProvider;

  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public UpdateManager_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> imageClientProvider,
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
      Provider<OkHttpClient> imageClientProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new UpdateManager_Factory(contextProvider, imageClientProvider, dataStoreProvider);
  }

  public static UpdateManager newInstance(Context context, OkHttpClient imageClient,
      DataStore<Preferences> dataStore) {
    return new UpdateManager(context, imageClient, dataStore);
  }
}
