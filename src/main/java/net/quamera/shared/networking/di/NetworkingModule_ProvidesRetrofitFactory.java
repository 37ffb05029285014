package net.quamera.shared.networking.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.shared.resources.config.RequestConfigDataSource;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds Retrofit from an OkHttpClient and a RequestConfigDataSource. Both are resolved on each
 * get(), client first, and nothing is cached here.
 */
public final class NetworkingModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<RequestConfigDataSource> requestConfigDataSourceProvider;

  private NetworkingModule_ProvidesRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<RequestConfigDataSource> requestConfigDataSourceProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.requestConfigDataSourceProvider = requestConfigDataSourceProvider;
  }

  @Override
  public Retrofit get() {
    return providesRetrofit(okHttpClientProvider.get(), requestConfigDataSourceProvider.get());
  }

  public static NetworkingModule_ProvidesRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RequestConfigDataSource> requestConfigDataSourceProvider) {
    return new NetworkingModule_ProvidesRetrofitFactory(okHttpClientProvider, requestConfigDataSourceProvider);
  }

  public static Retrofit providesRetrofit(OkHttpClient okHttpClient,
      RequestConfigDataSource requestConfigDataSource) {
    // A null Retrofit from NetworkingModule raises NullPointerException here, so injection sites
    // never see null.
    return Preconditions.checkNotNullFromProvides(NetworkingModule.INSTANCE.providesRetrofit(okHttpClient, requestConfigDataSource));
  }
}
