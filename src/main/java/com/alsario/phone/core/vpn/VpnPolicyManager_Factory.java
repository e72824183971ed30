/*
 * Supplies VpnPolicyManager instances for Dagger from an ApiService provider. get() fetches the
 * service when called and newInstance constructs the manager around it, while create is a static
 * entry that only wraps the provider.
 */
package com.alsario.phone.core.vpn;

import dagger.internal.Factory;

import data.remote.api.ApiService;

import javax.inject.Provider;

public final class VpnPolicyManager_Factory implements Factory<VpnPolicyManager> {
  private final Provider<ApiService> apiServiceProvider;

  public VpnPolicyManager_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public VpnPolicyManager get() {
    return newInstance(apiServiceProvider.get());
  }

  public static VpnPolicyManager_Factory create(Provider<ApiService> apiServiceProvider) {
    return new VpnPolicyManager_Factory(apiServiceProvider);
  }

  public static VpnPolicyManager newInstance(ApiService apiService) {
    return new VpnPolicyManager(apiService);
  }
}
