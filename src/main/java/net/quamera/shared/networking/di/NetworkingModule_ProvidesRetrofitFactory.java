/*
 * Dagger factory for Retrofit that forwards its three dependencies to
 * NetworkingModule.INSTANCE.providesRetrofit and null-checks the result. create() stores the
 * providers and get() is the only place that queries them, so building the factory does not yet
 * build a client, a config source or a Gson.
 */
package net.quamera.shared.networking.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.shared.resources.config.RequestConfigDataSource;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds Retrofit from an OkHttpClient, a RequestConfigDataSource and the Gson with the app's type
 * adapters. All are resolved on each get(), client first, and nothing is cached here.
 */
public final class NetworkingModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<RequestConfigDataSource> requestConfigDataSourceProvider;

  private final Provider<Gson> gsonProvider;

  private NetworkingModule_ProvidesRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<RequestConfigDataSource> requestConfigDataSourceProvider, Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.requestConfigDataSourceProvider = requestConfigDataSourceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates these arguments left to right, so if resolving the client fails, the config
    // and Gson lookups never run.
    return providesRetrofit(okHttpClientProvider.get(), requestConfigDataSourceProvider.get(), gsonProvider.get());
  }

  public static NetworkingModule_ProvidesRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RequestConfigDataSource> requestConfigDataSourceProvider, Provider<Gson> gsonProvider) {
    return new NetworkingModule_ProvidesRetrofitFactory(okHttpClientProvider, requestConfigDataSourceProvider, gsonProvider);
  }

  /**
   * Static entry point that applies the module method directly, for callers that already hold all
   * three objects. If the module returns null, checkNotNullFromProvides throws a
   * NullPointerException.
   */
  public static Retrofit providesRetrofit(OkHttpClient okHttpClient,
      RequestConfigDataSource requestConfigDataSource, Gson gson) {
    return Preconditions.checkNotNullFromProvides(NetworkingModule.INSTANCE.providesRetrofit(okHttpClient, requestConfigDataSource, gson));
  }
}
