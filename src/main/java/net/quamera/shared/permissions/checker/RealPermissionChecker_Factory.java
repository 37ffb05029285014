/*
 * Dagger factory that constructs a RealPermissionChecker from an Android Context. get() resolves
 * the Context through its provider each time and hands it to newInstance, so each call yields a
 * new checker.
 */
package net.quamera.shared.permissions.checker;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RealPermissionChecker_Factory implements Factory<RealPermissionChecker> {
  /**
   * The Context is resolved in get(), not when the factory is created.
   */
  private final Provider<Context> contextProvider;

  private RealPermissionChecker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RealPermissionChecker get() {
    return newInstance(contextProvider.get());
  }

  public static RealPermissionChecker_Factory create(Provider<Context> contextProvider) {
    return new RealPermissionChecker_Factory(contextProvider);
  }

  public static RealPermissionChecker newInstance(Context context) {
    return new RealPermissionChecker(context);
  }
}
