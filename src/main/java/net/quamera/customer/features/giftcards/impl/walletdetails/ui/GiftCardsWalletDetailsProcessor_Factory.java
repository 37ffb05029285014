/*
 * Supplies GiftCardsWalletDetailsProcessor objects to Dagger. The processor has no dependencies,
 * so create returns one shared factory, while every get constructs a new processor.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails.ui;

import dagger.internal.Factory;

public final class GiftCardsWalletDetailsProcessor_Factory implements Factory<GiftCardsWalletDetailsProcessor> {
  @Override
  public GiftCardsWalletDetailsProcessor get() {
    return newInstance();
  }

  public static GiftCardsWalletDetailsProcessor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GiftCardsWalletDetailsProcessor newInstance() {
    return new GiftCardsWalletDetailsProcessor();
  }

  /**
   * The holder class creates the shared factory lazily, on first access, and JVM class
   * initialisation makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    static final GiftCardsWalletDetailsProcessor_Factory INSTANCE = new GiftCardsWalletDetailsProcessor_Factory();
  }
}
