/*
 * Builds a RealResourcesResolver from an Android Context, reading the context provider once per
 * get and constructing a new resolver through newInstance each time.
 */
package net.quamera.customer.utils.mvvm;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RealResourcesResolver_Factory implements Factory<RealResourcesResolver> {
  private final Provider<Context> contextProvider;

  private RealResourcesResolver_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RealResourcesResolver get() {
    return newInstance(contextProvider.get());
  }

  /**
   * The provider is stored here but not read; the Context is fetched only later, when get is
   * called.
   */
  public static RealResourcesResolver_Factory create(Provider<Context> contextProvider) {
    return new RealResourcesResolver_Factory(contextProvider);
  }

  public static RealResourcesResolver newInstance(Context context) {
    return new RealResourcesResolver(context);
  }
}
