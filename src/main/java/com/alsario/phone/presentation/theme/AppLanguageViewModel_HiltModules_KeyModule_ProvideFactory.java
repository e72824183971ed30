/*
 * Turns AppLanguageViewModel's KeyModule.provide() into a Factory<Boolean> that returns the
 * constant true. create() never builds a new object: it returns the single instance that
 * InstanceHolder makes when the JVM first loads that class.
 */
package com.alsario.phone.presentation.theme;

import dagger.internal.Factory;

public final class AppLanguageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppLanguageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return AppLanguageViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final AppLanguageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppLanguageViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static AppLanguageViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
