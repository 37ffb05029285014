/*
 * Supplies MarketingCloudSdkLauncher instances for Dagger. Each is built from a
 * MarketingCloudSdkProvider, a MarketingCloudSdkInitializer and an ExceptionLogger. The first two
 * are the types built by MarketingCloudSdkProvider_Factory and
 * MarketingCloudSdkInitializer_Factory. get fetches all three from their providers before calling
 * newInstance.
 */
package net.quamera.shared.marketingcloud.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.ExceptionLogger;

public final class MarketingCloudSdkLauncher_Factory implements Factory<MarketingCloudSdkLauncher> {
  /**
   * This field is a Provider of MarketingCloudSdkProvider, while the newInstance parameter with
   * the same name is the MarketingCloudSdkProvider itself.
   */
  private final Provider<MarketingCloudSdkProvider> sdkProvider;

  private final Provider<MarketingCloudSdkInitializer> sdkInitializerProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private MarketingCloudSdkLauncher_Factory(Provider<MarketingCloudSdkProvider> sdkProvider,
      Provider<MarketingCloudSdkInitializer> sdkInitializerProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.sdkProvider = sdkProvider;
    this.sdkInitializerProvider = sdkInitializerProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public MarketingCloudSdkLauncher get() {
    // Resolves all three providers in argument order and returns a new launcher. No launcher is
    // cached in this factory.
    return newInstance(sdkProvider.get(), sdkInitializerProvider.get(), exceptionLoggerProvider.get());
  }

  public static MarketingCloudSdkLauncher_Factory create(
      Provider<MarketingCloudSdkProvider> sdkProvider,
      Provider<MarketingCloudSdkInitializer> sdkInitializerProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new MarketingCloudSdkLauncher_Factory(sdkProvider, sdkInitializerProvider, exceptionLoggerProvider);
  }

  public static MarketingCloudSdkLauncher newInstance(MarketingCloudSdkProvider sdkProvider,
      MarketingCloudSdkInitializer sdkInitializer, ExceptionLogger exceptionLogger) {
    return new MarketingCloudSdkLauncher(sdkProvider, sdkInitializer, exceptionLogger);
  }
}
