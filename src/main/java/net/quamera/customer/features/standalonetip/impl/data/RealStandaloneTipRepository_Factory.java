/*
 * Builds RealStandaloneTipRepository from a StandaloneTipService. create stores the service
 * provider, and get resolves it and passes it to newInstance, which calls the constructor; each
 * get gives a new repository.
 */
package net.quamera.customer.features.standalonetip.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RealStandaloneTipRepository_Factory implements Factory<RealStandaloneTipRepository> {
  private final Provider<StandaloneTipService> serviceProvider;

  private RealStandaloneTipRepository_Factory(Provider<StandaloneTipService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RealStandaloneTipRepository get() {
    // The service is resolved on every call, so each repository receives whatever instance the
    // service binding supplies at that moment.
    return newInstance(serviceProvider.get());
  }

  public static RealStandaloneTipRepository_Factory create(
      Provider<StandaloneTipService> serviceProvider) {
    return new RealStandaloneTipRepository_Factory(serviceProvider);
  }

  public static RealStandaloneTipRepository newInstance(StandaloneTipService service) {
    return new RealStandaloneTipRepository(service);
  }
}
