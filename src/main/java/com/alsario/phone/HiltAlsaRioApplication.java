/*
 * Base class that connects AlsaRioApplication to Hilt. Its component manager builds the one
 * SingletonComponentImpl of the process from the application context, and onCreate injects the
 * application's fields from it, once, before the application's own onCreate code runs.
 */
package com.alsario.phone;

import android.app.Application;

import app.di.AppEntryPoint;
import app.di.SingletonComponentImpl;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltAlsaRioApplication extends Application
    implements GeneratedComponentManagerHolder {

  /**
   * Builds the singleton component on first use; Hilt's activity and service managers reach it
   * through {@link #generatedComponent()}.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> new SingletonComponentImpl(new ApplicationContextModule(this)));

  /**
   * Whether the members of this application have already been injected.
   */
  public boolean injected = false;

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ((AppEntryPoint) generatedComponent()).injectAlsaRioApplication((AlsaRioApplication) this);
    }
    super.onCreate();
  }
}
