/*
 * Builds RealConsentRepository objects for Dagger from a coroutine dispatcher, a ConsentDataSource
 * and a UserCentricDataSource, each held as a provider. create only stores the three providers.
 * Each get resolves all three and passes them to newInstance, which calls the constructor.
 */
package net.quamera.shared.analytics.impl.consent;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.quamera.shared.analytics.impl.consent.data.ConsentDataSource;
import net.quamera.shared.analytics.impl.consent.data.UserCentricDataSource;

public final class RealConsentRepository_Factory implements Factory<RealConsentRepository> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<ConsentDataSource> consentDataSourceProvider;

  private final Provider<UserCentricDataSource> userCentricDataSourceProvider;

  /**
   * Private, so instances come only through create. Nothing is built here; the providers are kept
   * unresolved until get runs.
   */
  private RealConsentRepository_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ConsentDataSource> consentDataSourceProvider,
      Provider<UserCentricDataSource> userCentricDataSourceProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.consentDataSourceProvider = consentDataSourceProvider;
    this.userCentricDataSourceProvider = userCentricDataSourceProvider;
  }

  @Override
  public RealConsentRepository get() {
    // Resolves the providers in dispatcher, consent, user-centric order on every call and builds a
    // new repository each time. If any provider throws, the build stops before the constructor
    // runs.
    return newInstance(dispatcherProvider.get(), consentDataSourceProvider.get(), userCentricDataSourceProvider.get());
  }

  public static RealConsentRepository_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ConsentDataSource> consentDataSourceProvider,
      Provider<UserCentricDataSource> userCentricDataSourceProvider) {
    return new RealConsentRepository_Factory(dispatcherProvider, consentDataSourceProvider, userCentricDataSourceProvider);
  }

  /**
   * Lets callers that already hold all three dependencies build a repository directly, without
   * providers.
   */
  public static RealConsentRepository newInstance(CoroutineDispatcher dispatcher,
      ConsentDataSource consentDataSource, UserCentricDataSource userCentricDataSource) {
    return new RealConsentRepository(dispatcher, consentDataSource, userCentricDataSource);
  }
}
