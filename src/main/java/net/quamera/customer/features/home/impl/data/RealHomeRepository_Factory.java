/*
 * Builds RealHomeRepository instances for Dagger. It gets a HomeService from a provider and passes
 * it to the constructor. create stores the provider once, and get resolves it again on every call.
 */
package net.quamera.customer.features.home.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RealHomeRepository_Factory implements Factory<RealHomeRepository> {
  private final Provider<HomeService> serviceProvider;

  private RealHomeRepository_Factory(Provider<HomeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RealHomeRepository get() {
    // Each call constructs a new repository, so sharing happens only if whoever calls get keeps
    // the result.
    return newInstance(serviceProvider.get());
  }

  public static RealHomeRepository_Factory create(Provider<HomeService> serviceProvider) {
    return new RealHomeRepository_Factory(serviceProvider);
  }

  public static RealHomeRepository newInstance(HomeService service) {
    return new RealHomeRepository(service);
  }
}
