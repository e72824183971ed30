/*
 * Builds CastAvailability from a Context. get() takes the Context from the provider at call time
 * and passes it to newInstance, which constructs a new instance on every call.
 */
package com.alsario.phone.presentation.cast;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class CastAvailability_Factory implements Factory {
  private final Provider<Context> contextProvider;

  public CastAvailability_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CastAvailability get() {
    return newInstance(contextProvider.get());
  }

  public static CastAvailability_Factory create(Provider<Context> contextProvider) {
    return new CastAvailability_Factory(contextProvider);
  }

  public static CastAvailability newInstance(Context context) {
    return new CastAvailability(context);
  }
}
