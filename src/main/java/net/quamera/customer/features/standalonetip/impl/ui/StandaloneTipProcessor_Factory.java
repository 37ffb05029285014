/*
 * Supplies StandaloneTipProcessor to Dagger. One factory instance is created lazily and shared
 * through create, while every get call builds a new processor, since it takes no dependencies.
 */
package net.quamera.customer.features.standalonetip.impl.ui;

import dagger.internal.Factory;

public final class StandaloneTipProcessor_Factory implements Factory<StandaloneTipProcessor> {
  @Override
  public StandaloneTipProcessor get() {
    return newInstance();
  }

  public static StandaloneTipProcessor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StandaloneTipProcessor newInstance() {
    return new StandaloneTipProcessor();
  }

  private static final class InstanceHolder {
    static final StandaloneTipProcessor_Factory INSTANCE = new StandaloneTipProcessor_Factory();
  }
}
