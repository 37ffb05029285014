/*
 * Supplies FingerprintTrackInterceptor instances to the dependency graph from a provided
 * RequestConfigDataSource. create wraps the provider, and each get call reads the provider again
 * and builds a new interceptor, so no instance is cached here.
 */
package net.quamera.customer.shared.analytics.impl.interceptor.firebase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.resources.config.RequestConfigDataSource;

public final class FingerprintTrackInterceptor_Factory implements Factory<FingerprintTrackInterceptor> {
  private final Provider<RequestConfigDataSource> requestConfigDataSourceProvider;

  /**
   * Private, so create is the only way to obtain a factory.
   */
  private FingerprintTrackInterceptor_Factory(
      Provider<RequestConfigDataSource> requestConfigDataSourceProvider) {
    this.requestConfigDataSourceProvider = requestConfigDataSourceProvider;
  }

  @Override
  public FingerprintTrackInterceptor get() {
    return newInstance(requestConfigDataSourceProvider.get());
  }

  public static FingerprintTrackInterceptor_Factory create(
      Provider<RequestConfigDataSource> requestConfigDataSourceProvider) {
    return new FingerprintTrackInterceptor_Factory(requestConfigDataSourceProvider);
  }

  /**
   * Builds an interceptor directly from a dependency the caller already holds, skipping the
   * provider.
   */
  public static FingerprintTrackInterceptor newInstance(
      RequestConfigDataSource requestConfigDataSource) {
    return new FingerprintTrackInterceptor(requestConfigDataSource);
  }
}
