/*
 * Creates AppBrandingManager objects from an ApiService and a Preferences DataStore. Both
 * providers are resolved on each get and passed to the constructor through newInstance. create
 * wraps the two providers in a new factory, and newInstance lets code that already holds both
 * objects skip the providers.
 */
package com.alsario.phone.core.branding;

import dagger.internal.Factory;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import data.remote.api.ApiService;

import javax.inject.Provider;

public final class AppBrandingManager_Factory implements Factory<AppBrandingManager> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public AppBrandingManager_Factory(Provider<ApiService> apiServiceProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public AppBrandingManager get() {
    // The api service is requested before the data store, so if the first provider throws, the
    // second is never asked.
    return newInstance(apiServiceProvider.get(), dataStoreProvider.get());
  }

  public static AppBrandingManager_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new AppBrandingManager_Factory(apiServiceProvider, dataStoreProvider);
  }

  public static AppBrandingManager newInstance(ApiService apiService,
      DataStore<Preferences> dataStore) {
    return new AppBrandingManager(apiService, dataStore);
  }
}
