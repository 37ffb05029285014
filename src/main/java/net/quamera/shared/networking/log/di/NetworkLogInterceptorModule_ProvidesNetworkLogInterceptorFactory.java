/*
 * Exposes a NetworkLogInterceptor to Dagger as a plain OkHttp Interceptor. get() obtains the
 * concrete interceptor from its provider and passes it through providesNetworkLogInterceptor on
 * NetworkLogInterceptorModule.INSTANCE, so that module method decides which Interceptor is
 * returned.
 */
package net.quamera.shared.networking.log.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.shared.networking.log.NetworkLogInterceptor;

import okhttp3.Interceptor;

public final class NetworkLogInterceptorModule_ProvidesNetworkLogInterceptorFactory implements Factory<Interceptor> {
  private final Provider<NetworkLogInterceptor> interceptorProvider;

  private NetworkLogInterceptorModule_ProvidesNetworkLogInterceptorFactory(
      Provider<NetworkLogInterceptor> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Interceptor get() {
    return providesNetworkLogInterceptor(interceptorProvider.get());
  }

  public static NetworkLogInterceptorModule_ProvidesNetworkLogInterceptorFactory create(
      Provider<NetworkLogInterceptor> interceptorProvider) {
    return new NetworkLogInterceptorModule_ProvidesNetworkLogInterceptorFactory(interceptorProvider);
  }

  public static Interceptor providesNetworkLogInterceptor(NetworkLogInterceptor interceptor) {
    // checkNotNullFromProvides throws if the module method returns null, so a null result fails
    // here and is never injected as an Interceptor.
    return Preconditions.checkNotNullFromProvides(NetworkLogInterceptorModule.INSTANCE.providesNetworkLogInterceptor(interceptor));
  }
}
