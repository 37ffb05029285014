/*
 * Dagger factory for the OkHttpClient. get() resolves the interceptor set and passes it to
 * NetworkingModule.INSTANCE.providesOkHttpClient, and the result is returned after a null check.
 * create() is the only way to get a factory, because the constructor is private.
 */
package net.quamera.shared.networking.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkingModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Set<Interceptor>> interceptorsProvider;

  private NetworkingModule_ProvidesOkHttpClientFactory(
      Provider<Set<Interceptor>> interceptorsProvider) {
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    return providesOkHttpClient(interceptorsProvider.get());
  }

  public static NetworkingModule_ProvidesOkHttpClientFactory create(
      Provider<Set<Interceptor>> interceptorsProvider) {
    return new NetworkingModule_ProvidesOkHttpClientFactory(interceptorsProvider);
  }

  public static OkHttpClient providesOkHttpClient(Set<Interceptor> interceptors) {
    // If the module method returns null, this throws a NullPointerException instead of handing
    // back a null client.
    return Preconditions.checkNotNullFromProvides(NetworkingModule.INSTANCE.providesOkHttpClient(interceptors));
  }
}
