/*
 * Supplies RealInTouchPushNotificationNavigator objects to Dagger through one shared factory that
 * holds no state. The navigator takes no constructor arguments, so every get call simply builds a
 * new one.
 */
package net.quamera.customer.features.intouchchat.impl.pushnotification.navigation;

import dagger.internal.Factory;

public final class RealInTouchPushNotificationNavigator_Factory implements Factory<RealInTouchPushNotificationNavigator> {
  @Override
  public RealInTouchPushNotificationNavigator get() {
    return newInstance();
  }

  public static RealInTouchPushNotificationNavigator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealInTouchPushNotificationNavigator newInstance() {
    return new RealInTouchPushNotificationNavigator();
  }

  /**
   * The holder class creates the single factory only when create is first called, relying on JVM
   * class initialisation to run this exactly once.
   */
  private static final class InstanceHolder {
    static final RealInTouchPushNotificationNavigator_Factory INSTANCE = new RealInTouchPushNotificationNavigator_Factory();
  }
}
