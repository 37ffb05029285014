/*
 * Creates InAppDisplayCoordinator instances through the no-argument constructor, a new one on each
 * get(). Every create() call returns the same factory object.
 */
package net.quamera.shared.marketingcloud.impl.inapp;

import dagger.internal.Factory;

public final class InAppDisplayCoordinator_Factory implements Factory<InAppDisplayCoordinator> {
  @Override
  public InAppDisplayCoordinator get() {
    return newInstance();
  }

  public static InAppDisplayCoordinator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InAppDisplayCoordinator newInstance() {
    return new InAppDisplayCoordinator();
  }

  /**
   * The holder class is loaded on first create(), so the JVM builds INSTANCE once and needs no
   * explicit locking.
   */
  private static final class InstanceHolder {
    static final InAppDisplayCoordinator_Factory INSTANCE = new InAppDisplayCoordinator_Factory();
  }
}
