/*
 * Creates RealStartMarketingCloudUseCase for Dagger from a CoroutineScope and the SDK startup
 * coordinator. Providers are kept from create() and resolved on each get(), which then constructs
 * a new use case through newInstance(). The same coordinator type also feeds
 * RealMarketingCloudPushClient_Factory, so both objects see one instance only when that binding is
 * scoped.
 */
package net.quamera.shared.marketingcloud.impl;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import net.quamera.shared.marketingcloud.impl.data.MarketingCloudSdkStartupCoordinator;

public final class RealStartMarketingCloudUseCase_Factory implements Factory<RealStartMarketingCloudUseCase> {
  /**
   * Typed only as CoroutineScope; which scope arrives depends on the provider wired into create().
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<MarketingCloudSdkStartupCoordinator> startupCoordinatorProvider;

  private RealStartMarketingCloudUseCase_Factory(
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<MarketingCloudSdkStartupCoordinator> startupCoordinatorProvider) {
    this.applicationScopeProvider = applicationScopeProvider;
    this.startupCoordinatorProvider = startupCoordinatorProvider;
  }

  @Override
  public RealStartMarketingCloudUseCase get() {
    return newInstance(applicationScopeProvider.get(), startupCoordinatorProvider.get());
  }

  public static RealStartMarketingCloudUseCase_Factory create(
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<MarketingCloudSdkStartupCoordinator> startupCoordinatorProvider) {
    return new RealStartMarketingCloudUseCase_Factory(applicationScopeProvider, startupCoordinatorProvider);
  }

  /**
   * Takes the resolved scope and coordinator directly, in constructor order.
   */
  public static RealStartMarketingCloudUseCase newInstance(CoroutineScope applicationScope,
      MarketingCloudSdkStartupCoordinator startupCoordinator) {
    return new RealStartMarketingCloudUseCase(applicationScope, startupCoordinator);
  }
}
