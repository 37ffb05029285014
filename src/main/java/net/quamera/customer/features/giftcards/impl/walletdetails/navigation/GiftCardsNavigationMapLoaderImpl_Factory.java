/*
 * Supplies GiftCardsNavigationMapLoaderImpl objects, which take no dependencies, through a single
 * shared factory instance.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails.navigation;

import dagger.internal.Factory;

public final class GiftCardsNavigationMapLoaderImpl_Factory implements Factory<GiftCardsNavigationMapLoaderImpl> {
  @Override
  public GiftCardsNavigationMapLoaderImpl get() {
    // Each get() builds a new loader; only the factory object is shared.
    return newInstance();
  }

  public static GiftCardsNavigationMapLoaderImpl_Factory create() {
    // Touching InstanceHolder here triggers its class initialization, so the shared factory is
    // created only on the first call.
    return InstanceHolder.INSTANCE;
  }

  public static GiftCardsNavigationMapLoaderImpl newInstance() {
    return new GiftCardsNavigationMapLoaderImpl();
  }

  private static final class InstanceHolder {
    static final GiftCardsNavigationMapLoaderImpl_Factory INSTANCE = new GiftCardsNavigationMapLoaderImpl_Factory();
  }
}
