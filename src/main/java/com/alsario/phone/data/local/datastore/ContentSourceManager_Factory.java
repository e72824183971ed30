/*
 * Supplies ContentSourceManager instances for Dagger from three inputs: a Preferences DataStore,
 * an EncryptedSecretsStore and a CoroutineScope named for application-wide work. get() resolves
 * all three providers and passes the values to newInstance in constructor order, while create only
 * wraps the providers. TokenManager_Factory takes the same three dependency types in the same
 * order.
 */
package com.alsario.phone.data.local.datastore;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import app.security.EncryptedSecretsStore;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class ContentSourceManager_Factory implements Factory<ContentSourceManager> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<EncryptedSecretsStore> encryptedSecretsStoreProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  public ContentSourceManager_Factory(Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<EncryptedSecretsStore> encryptedSecretsStoreProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.encryptedSecretsStoreProvider = encryptedSecretsStoreProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public ContentSourceManager get() {
    // Each provider is queried once per get(), so every call builds a fresh manager. The
    // datastore, secrets store and scope it receives are whatever their providers return, whether
    // shared or not.
    return newInstance(dataStoreProvider.get(), encryptedSecretsStoreProvider.get(), applicationScopeProvider.get());
  }

  public static ContentSourceManager_Factory create(Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<EncryptedSecretsStore> encryptedSecretsStoreProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new ContentSourceManager_Factory(dataStoreProvider, encryptedSecretsStoreProvider, applicationScopeProvider);
  }

  public static ContentSourceManager newInstance(DataStore<Preferences> dataStore,
      EncryptedSecretsStore encryptedSecretsStore, CoroutineScope applicationScope) {
    return new ContentSourceManager(dataStore, encryptedSecretsStore, applicationScope);
  }
}
