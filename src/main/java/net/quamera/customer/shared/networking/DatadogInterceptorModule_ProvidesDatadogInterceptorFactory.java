/*
 * Supplies the OkHttp Interceptor produced by
 * DatadogInterceptorModule.INSTANCE.providesDatadogInterceptor from a RequestConfigDataSource. get
 * resolves the data source provider on each call and hands it to the static method, which forwards
 * it to the module object and checks the result.
 */
package net.quamera.customer.shared.networking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.shared.resources.config.RequestConfigDataSource;

import okhttp3.Interceptor;

public final class DatadogInterceptorModule_ProvidesDatadogInterceptorFactory implements Factory<Interceptor> {
  private final Provider<RequestConfigDataSource> requestConfigDataSourceProvider;

  private DatadogInterceptorModule_ProvidesDatadogInterceptorFactory(
      Provider<RequestConfigDataSource> requestConfigDataSourceProvider) {
    this.requestConfigDataSourceProvider = requestConfigDataSourceProvider;
  }

  @Override
  public Interceptor get() {
    return providesDatadogInterceptor(requestConfigDataSourceProvider.get());
  }

  public static DatadogInterceptorModule_ProvidesDatadogInterceptorFactory create(
      Provider<RequestConfigDataSource> requestConfigDataSourceProvider) {
    return new DatadogInterceptorModule_ProvidesDatadogInterceptorFactory(requestConfigDataSourceProvider);
  }

  public static Interceptor providesDatadogInterceptor(
      RequestConfigDataSource requestConfigDataSource) {
    // checkNotNullFromProvides throws a NullPointerException if the module yields null, so a
    // missing interceptor fails at injection time rather than when a request runs.
    return Preconditions.checkNotNullFromProvides(DatadogInterceptorModule.INSTANCE.providesDatadogInterceptor(requestConfigDataSource));
  }
}
