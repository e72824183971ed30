/*
 * Supplies EncryptedSecretsStore instances for Dagger by reading a Context from its provider on
 * every get() call and passing it to the store's constructor through newInstance.
 */
package com.alsario.phone.core.security;

import dagger.internal.Factory;

import app.security.EncryptedSecretsStore;

import android.content.Context;

import javax.inject.Provider;

public final class EncryptedSecretsStore_Factory implements Factory<EncryptedSecretsStore> {
  private final Provider<Context> contextProvider;

  public EncryptedSecretsStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EncryptedSecretsStore get() {
    // The context is fetched at call time, not when the factory is built, so the provider is asked
    // once for each store created.
    return newInstance(contextProvider.get());
  }

  public static EncryptedSecretsStore_Factory create(Provider<Context> contextProvider) {
    return new EncryptedSecretsStore_Factory(contextProvider);
  }

  public static EncryptedSecretsStore newInstance(Context context) {
    return new EncryptedSecretsStore(context);
  }
}
