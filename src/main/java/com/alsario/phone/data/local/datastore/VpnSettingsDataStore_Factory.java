/*
 * Supplies VpnSettingsDataStore instances for Dagger from an application Context and an
 * EncryptedSecretsStore. get() resolves both providers and newInstance passes the values to the
 * constructor in that order, while create only wraps the providers.
 */
package com.alsario.phone.data.local.datastore;

import android.content.Context;

import dagger.internal.Factory;

import app.security.EncryptedSecretsStore;

import javax.inject.Provider;

public final class VpnSettingsDataStore_Factory implements Factory<VpnSettingsDataStore> {
  private final Provider<Context> appContextProvider;

  private final Provider<EncryptedSecretsStore> secretsStoreProvider;

  public VpnSettingsDataStore_Factory(Provider<Context> appContextProvider,
      Provider<EncryptedSecretsStore> secretsStoreProvider) {
    this.appContextProvider = appContextProvider;
    this.secretsStoreProvider = secretsStoreProvider;
  }

  @Override
  public VpnSettingsDataStore get() {
    // Both providers are read on every call, so each new settings store receives whatever secrets
    // store the binding yields. That store may or may not be the one TokenManager and
    // ContentSourceManager get.
    return newInstance(appContextProvider.get(), secretsStoreProvider.get());
  }

  public static VpnSettingsDataStore_Factory create(Provider<Context> appContextProvider,
      Provider<EncryptedSecretsStore> secretsStoreProvider) {
    return new VpnSettingsDataStore_Factory(appContextProvider, secretsStoreProvider);
  }

  public static VpnSettingsDataStore newInstance(Context appContext,
      EncryptedSecretsStore secretsStore) {
    return new VpnSettingsDataStore(appContext, secretsStore);
  }
}
