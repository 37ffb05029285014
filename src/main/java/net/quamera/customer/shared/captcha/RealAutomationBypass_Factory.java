/*
 * Supplies RealAutomationBypass instances to Dagger through a shared factory; with no constructor
 * arguments, get() builds a new object each time.
 */
package net.quamera.customer.shared.captcha;

import dagger.internal.Factory;

public final class RealAutomationBypass_Factory implements Factory<RealAutomationBypass> {
  @Override
  public RealAutomationBypass get() {
    return newInstance();
  }

  public static RealAutomationBypass_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealAutomationBypass newInstance() {
    return new RealAutomationBypass();
  }

  /**
   * Created lazily when create() first touches this class.
   */
  private static final class InstanceHolder {
    static final RealAutomationBypass_Factory INSTANCE = new RealAutomationBypass_Factory();
  }
}
