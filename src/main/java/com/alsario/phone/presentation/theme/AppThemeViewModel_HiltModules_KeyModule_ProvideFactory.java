/*
 * Adapts AppThemeViewModel's KeyModule.provide() to Factory<Boolean>, returning the constant true.
 * One shared instance lives in InstanceHolder, and create() always returns that same object.
 */
package com.alsario.phone.presentation.theme;

import dagger.internal.Factory;

public final class AppThemeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppThemeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return AppThemeViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final AppThemeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppThemeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static AppThemeViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
