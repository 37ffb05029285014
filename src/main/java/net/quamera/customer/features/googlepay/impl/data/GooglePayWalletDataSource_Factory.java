/*
 * Builds GooglePayWalletDataSource objects for Dagger from three providers: an Android Context,
 * the app's ConfigRepository and a CoroutineDispatcher. create stores the providers, and each get
 * resolves all three and forwards them to newInstance, which constructs a new data source.
 * RealGooglePayRepository_Factory consumes these data sources.
 */
package net.quamera.customer.features.googlepay.impl.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.quamera.customer.config.api.domain.ConfigRepository;

public final class GooglePayWalletDataSource_Factory implements Factory<GooglePayWalletDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * The data source receives this as ioDispatcher. Which dispatcher it actually is depends on the
   * binding that supplies this provider.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private GooglePayWalletDataSource_Factory(Provider<Context> contextProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GooglePayWalletDataSource get() {
    // The providers are resolved in constructor order: context, then config repository, then
    // dispatcher. No instance is cached, so any sharing comes from how the providers are scoped.
    return newInstance(contextProvider.get(), configRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static GooglePayWalletDataSource_Factory create(Provider<Context> contextProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GooglePayWalletDataSource_Factory(contextProvider, configRepositoryProvider, ioDispatcherProvider);
  }

  public static GooglePayWalletDataSource newInstance(Context context,
      ConfigRepository configRepository, CoroutineDispatcher ioDispatcher) {
    return new GooglePayWalletDataSource(context, configRepository, ioDispatcher);
  }
}
