/*
 * Creates MarketingCloudUrlHandler instances through the no-argument constructor, a new one on
 * each get(). create() always returns one shared factory object.
 */
package net.quamera.shared.marketingcloud.impl.inapp;

import dagger.internal.Factory;

public final class MarketingCloudUrlHandler_Factory implements Factory<MarketingCloudUrlHandler> {
  @Override
  public MarketingCloudUrlHandler get() {
    return newInstance();
  }

  public static MarketingCloudUrlHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MarketingCloudUrlHandler newInstance() {
    return new MarketingCloudUrlHandler();
  }

  /**
   * The holder class is initialised on first access, which gives a single lazily built INSTANCE
   * without locking.
   */
  private static final class InstanceHolder {
    static final MarketingCloudUrlHandler_Factory INSTANCE = new MarketingCloudUrlHandler_Factory();
  }
}
