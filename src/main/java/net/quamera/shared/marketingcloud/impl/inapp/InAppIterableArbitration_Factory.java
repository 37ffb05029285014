/*
 * Builds an InAppIterableArbitration around an InAppDisplayCoordinator taken from the stored
 * provider. get() resolves the coordinator at call time and passes it to newInstance. newInstance
 * can also be called directly with a coordinator already in hand.
 */
package net.quamera.shared.marketingcloud.impl.inapp;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InAppIterableArbitration_Factory implements Factory<InAppIterableArbitration> {
  private final Provider<InAppDisplayCoordinator> coordinatorProvider;

  private InAppIterableArbitration_Factory(Provider<InAppDisplayCoordinator> coordinatorProvider) {
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public InAppIterableArbitration get() {
    // Each call builds a new arbitration object; nothing is cached in this factory.
    return newInstance(coordinatorProvider.get());
  }

  public static InAppIterableArbitration_Factory create(
      Provider<InAppDisplayCoordinator> coordinatorProvider) {
    return new InAppIterableArbitration_Factory(coordinatorProvider);
  }

  public static InAppIterableArbitration newInstance(InAppDisplayCoordinator coordinator) {
    return new InAppIterableArbitration(coordinator);
  }
}
