/*
 * Supplies RealCustomFormPopUpNotificationRepository objects to Dagger, wiring each one with a
 * PopUpNotificationService taken from the held provider at the moment get() runs.
 */
package net.quamera.customer.features.customforms.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RealCustomFormPopUpNotificationRepository_Factory implements Factory<RealCustomFormPopUpNotificationRepository> {
  private final Provider<PopUpNotificationService> popUpNotificationServiceProvider;

  private RealCustomFormPopUpNotificationRepository_Factory(
      Provider<PopUpNotificationService> popUpNotificationServiceProvider) {
    this.popUpNotificationServiceProvider = popUpNotificationServiceProvider;
  }

  @Override
  public RealCustomFormPopUpNotificationRepository get() {
    return newInstance(popUpNotificationServiceProvider.get());
  }

  /**
   * The graph obtains this factory through this method; the constructor is private, so instances
   * come only from here.
   */
  public static RealCustomFormPopUpNotificationRepository_Factory create(
      Provider<PopUpNotificationService> popUpNotificationServiceProvider) {
    return new RealCustomFormPopUpNotificationRepository_Factory(popUpNotificationServiceProvider);
  }

  /**
   * Lets callers build the repository directly with a service they already hold, skipping the
   * provider.
   */
  public static RealCustomFormPopUpNotificationRepository newInstance(
      PopUpNotificationService popUpNotificationService) {
    return new RealCustomFormPopUpNotificationRepository(popUpNotificationService);
  }
}
