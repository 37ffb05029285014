/*
 * Supplies NetworkLogInterceptor objects to Dagger by reading a NetworkLogRepository from its
 * provider and passing it to the interceptor's constructor.
 */
package net.quamera.shared.networking.log;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkLogInterceptor_Factory implements Factory<NetworkLogInterceptor> {
  private final Provider<NetworkLogRepository> repositoryProvider;

  private NetworkLogInterceptor_Factory(Provider<NetworkLogRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NetworkLogInterceptor get() {
    // The repository is requested when get() runs, not when the factory is built, so each call
    // uses whatever the provider returns at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static NetworkLogInterceptor_Factory create(
      Provider<NetworkLogRepository> repositoryProvider) {
    return new NetworkLogInterceptor_Factory(repositoryProvider);
  }

  public static NetworkLogInterceptor newInstance(NetworkLogRepository repository) {
    return new NetworkLogInterceptor(repository);
  }
}
