/*
 * Dagger factory for HeadersInterceptor. get() resolves a RequestConfigDataSource through its
 * provider and passes it to newInstance. Each call therefore constructs a new interceptor around
 * whatever data source the provider returns at that moment.
 */
package net.quamera.shared.networking.interceptor;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.resources.config.RequestConfigDataSource;

public final class HeadersInterceptor_Factory implements Factory<HeadersInterceptor> {
  private final Provider<RequestConfigDataSource> requestConfigDataSourceProvider;

  private HeadersInterceptor_Factory(
      Provider<RequestConfigDataSource> requestConfigDataSourceProvider) {
    this.requestConfigDataSourceProvider = requestConfigDataSourceProvider;
  }

  @Override
  public HeadersInterceptor get() {
    return newInstance(requestConfigDataSourceProvider.get());
  }

  public static HeadersInterceptor_Factory create(
      Provider<RequestConfigDataSource> requestConfigDataSourceProvider) {
    return new HeadersInterceptor_Factory(requestConfigDataSourceProvider);
  }

  /**
   * Static path that skips the provider, for callers that already hold a RequestConfigDataSource.
   */
  public static HeadersInterceptor newInstance(
      RequestConfigDataSource requestConfigDataSource) {
    return new HeadersInterceptor(requestConfigDataSource);
  }
}
