/*
 * Supplies BroadcastDismissDataStore instances for Dagger from a Context provider named for the
 * application context. get() resolves the provider on each call and newInstance passes the context
 * to the constructor, so two calls produce two distinct store objects.
 */
package com.alsario.phone.data.local.datastore;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BroadcastDismissDataStore_Factory implements Factory<BroadcastDismissDataStore> {
  private final Provider<Context> appContextProvider;

  public BroadcastDismissDataStore_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public BroadcastDismissDataStore get() {
    return newInstance(appContextProvider.get());
  }

  public static BroadcastDismissDataStore_Factory create(Provider<Context> appContextProvider) {
    return new BroadcastDismissDataStore_Factory(appContextProvider);
  }

  public static BroadcastDismissDataStore newInstance(Context appContext) {
    return new BroadcastDismissDataStore(appContext);
  }
}
