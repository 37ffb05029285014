/*
 * Builds a RealLocalizationHelperResolver from an Android Context. The create method keeps the
 * context provider, and each get reads it and builds a new resolver through newInstance.
 */
package net.quamera.customer.utils.mvvm;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RealLocalizationHelperResolver_Factory implements Factory<RealLocalizationHelperResolver> {
  /**
   * The resolver receives whichever Context this provider supplies, because the factory does not
   * narrow it to any particular kind.
   */
  private final Provider<Context> contextProvider;

  private RealLocalizationHelperResolver_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RealLocalizationHelperResolver get() {
    return newInstance(contextProvider.get());
  }

  public static RealLocalizationHelperResolver_Factory create(Provider<Context> contextProvider) {
    return new RealLocalizationHelperResolver_Factory(contextProvider);
  }

  public static RealLocalizationHelperResolver newInstance(Context context) {
    return new RealLocalizationHelperResolver(context);
  }
}
