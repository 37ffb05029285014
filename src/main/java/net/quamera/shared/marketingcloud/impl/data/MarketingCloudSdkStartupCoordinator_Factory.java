/*
 * Supplies MarketingCloudSdkStartupCoordinator instances for Dagger from five providers: an
 * application CoroutineScope, the tracking ConsentRepository, the MarketingCloudDataSource, the
 * SDK launcher and the consent gate. The launcher and gate are the types built by
 * MarketingCloudSdkLauncher_Factory and MarketingCloudConsentGate_Factory, so constructing a
 * coordinator depends on those types. create stores the providers, get resolves them in order, and
 * newInstance calls the constructor.
 */
package net.quamera.shared.marketingcloud.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import net.quamera.shared.marketingcloud.impl.consent.MarketingCloudConsentGate;
import net.quamera.shared.trackingconsent.api.ConsentRepository;

public final class MarketingCloudSdkStartupCoordinator_Factory implements Factory<MarketingCloudSdkStartupCoordinator> {
  /**
   * Provider for the scope passed as applicationScope. This factory only hands the scope on and
   * never starts work in it.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<ConsentRepository> consentRepositoryProvider;

  private final Provider<MarketingCloudDataSource> marketingCloudDataSourceProvider;

  private final Provider<MarketingCloudSdkLauncher> sdkLauncherProvider;

  private final Provider<MarketingCloudConsentGate> consentGateProvider;

  private MarketingCloudSdkStartupCoordinator_Factory(
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<ConsentRepository> consentRepositoryProvider,
      Provider<MarketingCloudDataSource> marketingCloudDataSourceProvider,
      Provider<MarketingCloudSdkLauncher> sdkLauncherProvider,
      Provider<MarketingCloudConsentGate> consentGateProvider) {
    this.applicationScopeProvider = applicationScopeProvider;
    this.consentRepositoryProvider = consentRepositoryProvider;
    this.marketingCloudDataSourceProvider = marketingCloudDataSourceProvider;
    this.sdkLauncherProvider = sdkLauncherProvider;
    this.consentGateProvider = consentGateProvider;
  }

  @Override
  public MarketingCloudSdkStartupCoordinator get() {
    // Resolves the five providers left to right, scope first and consent gate last, then
    // constructs a new coordinator. Nothing is reused between calls.
    return newInstance(applicationScopeProvider.get(), consentRepositoryProvider.get(), marketingCloudDataSourceProvider.get(), sdkLauncherProvider.get(), consentGateProvider.get());
  }

  /**
   * Parameter order here must match the private constructor, since the values are forwarded
   * positionally. Several providers could be swapped unnoticed only where their types match, and
   * none of these five share a type.
   */
  public static MarketingCloudSdkStartupCoordinator_Factory create(
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<ConsentRepository> consentRepositoryProvider,
      Provider<MarketingCloudDataSource> marketingCloudDataSourceProvider,
      Provider<MarketingCloudSdkLauncher> sdkLauncherProvider,
      Provider<MarketingCloudConsentGate> consentGateProvider) {
    return new MarketingCloudSdkStartupCoordinator_Factory(applicationScopeProvider, consentRepositoryProvider, marketingCloudDataSourceProvider, sdkLauncherProvider, consentGateProvider);
  }

  /**
   * Direct construction path for callers that hold all five dependencies. get uses it too, so the
   * coordinator's constructor is called from this method alone.
   */
  public static MarketingCloudSdkStartupCoordinator newInstance(CoroutineScope applicationScope,
      ConsentRepository consentRepository, MarketingCloudDataSource marketingCloudDataSource,
      MarketingCloudSdkLauncher sdkLauncher, MarketingCloudConsentGate consentGate) {
    return new MarketingCloudSdkStartupCoordinator(applicationScope, consentRepository, marketingCloudDataSource, sdkLauncher, consentGate);
  }
}
