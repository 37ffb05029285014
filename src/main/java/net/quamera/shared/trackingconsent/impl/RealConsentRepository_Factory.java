/*
 * Builds RealConsentRepository objects for Dagger from three dependencies: a CoroutineDispatcher,
 * a ConsentDataSource and a UsercentricsDataSource. Each dependency has its own provider, and
 * get() reads all three on every call before handing them to newInstance, which calls the
 * constructor.
 */
package net.quamera.shared.trackingconsent.impl;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.quamera.shared.trackingconsent.api.ConsentDataSource;
import net.quamera.shared.trackingconsent.impl.data.UsercentricsDataSource;

public final class RealConsentRepository_Factory implements Factory<RealConsentRepository> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<ConsentDataSource> consentDataSourceProvider;

  private final Provider<UsercentricsDataSource> usercentricsDataSourceProvider;

  private RealConsentRepository_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ConsentDataSource> consentDataSourceProvider,
      Provider<UsercentricsDataSource> usercentricsDataSourceProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.consentDataSourceProvider = consentDataSourceProvider;
    this.usercentricsDataSourceProvider = usercentricsDataSourceProvider;
  }

  @Override
  public RealConsentRepository get() {
    // Java evaluates arguments left to right, so the dispatcher provider is called first and the
    // Usercentrics source last. The argument order must match the parameter order of newInstance.
    return newInstance(dispatcherProvider.get(), consentDataSourceProvider.get(), usercentricsDataSourceProvider.get());
  }

  public static RealConsentRepository_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ConsentDataSource> consentDataSourceProvider,
      Provider<UsercentricsDataSource> usercentricsDataSourceProvider) {
    return new RealConsentRepository_Factory(dispatcherProvider, consentDataSourceProvider, usercentricsDataSourceProvider);
  }

  /**
   * Builds a repository directly when the caller already holds all three dependencies, with no
   * providers involved.
   */
  public static RealConsentRepository newInstance(CoroutineDispatcher dispatcher,
      ConsentDataSource consentDataSource, UsercentricsDataSource usercentricsDataSource) {
    return new RealConsentRepository(dispatcher, consentDataSource, usercentricsDataSource);
  }
}
