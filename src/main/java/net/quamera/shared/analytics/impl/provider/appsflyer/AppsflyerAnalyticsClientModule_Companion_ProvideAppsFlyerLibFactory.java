/*
 * Exposes the AppsFlyerLib returned by the module companion's provideAppsFlyerLib as a Dagger
 * factory with no inputs. Because it needs no inputs, one shared factory object serves every
 * caller.
 */
package net.quamera.shared.analytics.impl.provider.appsflyer;

import com.appsflyer.AppsFlyerLib;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppsflyerAnalyticsClientModule_Companion_ProvideAppsFlyerLibFactory implements Factory<AppsFlyerLib> {
  @Override
  public AppsFlyerLib get() {
    return provideAppsFlyerLib();
  }

  public static AppsflyerAnalyticsClientModule_Companion_ProvideAppsFlyerLibFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppsFlyerLib provideAppsFlyerLib() {
    // checkNotNullFromProvides throws NullPointerException if the companion method returns null.
    return Preconditions.checkNotNullFromProvides(AppsflyerAnalyticsClientModule.Companion.provideAppsFlyerLib());
  }

  /**
   * Holder idiom: INSTANCE is created on the first call to create, and class loading makes that
   * one-time setup thread-safe.
   */
  private static final class InstanceHolder {
    static final AppsflyerAnalyticsClientModule_Companion_ProvideAppsFlyerLibFactory INSTANCE = new AppsflyerAnalyticsClientModule_Companion_ProvideAppsFlyerLibFactory();
  }
}
