/*
 * Supplies XtreamClient objects: get() fetches a Gson from the stored provider and constructs a
 * new client with it on every call.
 */
package com.alsario.phone.data.xui;

import dagger.internal.Factory;

import com.google.gson.Gson;
import app.xtream.XtreamClient;

import javax.inject.Provider;

public final class XtreamApiFactory_Factory implements Factory<XtreamClient> {
  private final Provider<Gson> gsonProvider;

  public XtreamApiFactory_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public XtreamClient get() {
    return newInstance(gsonProvider.get());
  }

  public static XtreamApiFactory_Factory create(Provider<Gson> gsonProvider) {
    return new XtreamApiFactory_Factory(gsonProvider);
  }

  /**
   * get() builds clients only through this method, and the Gson is passed to the client unchanged.
   */
  public static XtreamClient newInstance(Gson gson) {
    return new XtreamClient(gson);
  }
}
