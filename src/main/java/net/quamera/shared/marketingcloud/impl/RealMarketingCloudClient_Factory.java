/*
 * Creates RealMarketingCloudClient for Dagger by combining an SDK identity object with a local
 * data source for an anonymous profile id. create() captures the two providers, and each get()
 * resolves both and hands them to newInstance(), which constructs a new client. Nothing is cached
 * here, so sharing depends on how the providers are scoped.
 */
package net.quamera.shared.marketingcloud.impl;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.marketingcloud.impl.data.AnonymousProfileIdLocalDataSource;
import net.quamera.shared.marketingcloud.impl.data.MarketingCloudSdkIdentity;

public final class RealMarketingCloudClient_Factory implements Factory<RealMarketingCloudClient> {
  private final Provider<MarketingCloudSdkIdentity> sdkIdentityProvider;

  private final Provider<AnonymousProfileIdLocalDataSource> anonymousProfileIdLocalDataSourceProvider;

  private RealMarketingCloudClient_Factory(Provider<MarketingCloudSdkIdentity> sdkIdentityProvider,
      Provider<AnonymousProfileIdLocalDataSource> anonymousProfileIdLocalDataSourceProvider) {
    this.sdkIdentityProvider = sdkIdentityProvider;
    this.anonymousProfileIdLocalDataSourceProvider = anonymousProfileIdLocalDataSourceProvider;
  }

  @Override
  public RealMarketingCloudClient get() {
    // The SDK identity is resolved first, then the anonymous profile id source, in Java's
    // left-to-right argument order.
    return newInstance(sdkIdentityProvider.get(), anonymousProfileIdLocalDataSourceProvider.get());
  }

  public static RealMarketingCloudClient_Factory create(
      Provider<MarketingCloudSdkIdentity> sdkIdentityProvider,
      Provider<AnonymousProfileIdLocalDataSource> anonymousProfileIdLocalDataSourceProvider) {
    return new RealMarketingCloudClient_Factory(sdkIdentityProvider, anonymousProfileIdLocalDataSourceProvider);
  }

  /**
   * Parameters follow the constructor's order, identity then data source.
   */
  public static RealMarketingCloudClient newInstance(MarketingCloudSdkIdentity sdkIdentity,
      AnonymousProfileIdLocalDataSource anonymousProfileIdLocalDataSource) {
    return new RealMarketingCloudClient(sdkIdentity, anonymousProfileIdLocalDataSource);
  }
}
