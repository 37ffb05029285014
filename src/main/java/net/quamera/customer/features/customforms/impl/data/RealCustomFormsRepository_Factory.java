/*
 * Produces RealCustomFormsRepository for Dagger by asking the CustomFormsService provider for a
 * service on every get() and handing it to the repository constructor.
 */
package net.quamera.customer.features.customforms.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RealCustomFormsRepository_Factory implements Factory<RealCustomFormsRepository> {
  private final Provider<CustomFormsService> serviceProvider;

  private RealCustomFormsRepository_Factory(Provider<CustomFormsService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RealCustomFormsRepository get() {
    // A new repository is built on each call; any sharing must come from a scope outside this
    // factory.
    return newInstance(serviceProvider.get());
  }

  public static RealCustomFormsRepository_Factory create(
      Provider<CustomFormsService> serviceProvider) {
    return new RealCustomFormsRepository_Factory(serviceProvider);
  }

  public static RealCustomFormsRepository newInstance(CustomFormsService service) {
    return new RealCustomFormsRepository(service);
  }
}
