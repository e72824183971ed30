/*
 * Produces PackageRepositoryImpl objects, taking the ApiService from its provider at get() time
 * rather than at construction.
 */
package com.alsario.phone.data.repository;

import dagger.internal.Factory;

import data.remote.api.ApiService;

import javax.inject.Provider;

public final class PackageRepositoryImpl_Factory implements Factory<PackageRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public PackageRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PackageRepositoryImpl get() {
    // A new repository is built on every call, and this factory keeps no reference to it.
    return newInstance(apiServiceProvider.get());
  }

  public static PackageRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new PackageRepositoryImpl_Factory(apiServiceProvider);
  }

  public static PackageRepositoryImpl newInstance(ApiService apiService) {
    return new PackageRepositoryImpl(apiService);
  }
}
