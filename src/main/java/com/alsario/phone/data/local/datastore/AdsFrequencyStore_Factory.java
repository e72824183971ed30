/*
 * Supplies AdsFrequencyStore instances for Dagger by passing a Context from the stored provider to
 * the store's constructor. AdsController_Factory takes this store type as its third dependency,
 * and each get() call here builds a new store.
 */
package com.alsario.phone.data.local.datastore;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsFrequencyStore_Factory implements Factory<AdsFrequencyStore> {
  private final Provider<Context> contextProvider;

  public AdsFrequencyStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdsFrequencyStore get() {
    return newInstance(contextProvider.get());
  }

  public static AdsFrequencyStore_Factory create(Provider<Context> contextProvider) {
    return new AdsFrequencyStore_Factory(contextProvider);
  }

  public static AdsFrequencyStore newInstance(Context context) {
    return new AdsFrequencyStore(context);
  }
}
