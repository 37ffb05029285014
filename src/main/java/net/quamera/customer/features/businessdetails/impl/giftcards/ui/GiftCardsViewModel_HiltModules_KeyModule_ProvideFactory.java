/*
 * Dagger factory for the KeyModule entry. It delegates to KeyModule.provide() and shares one
 * factory instance through create().
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui;

import dagger.internal.Factory;

public final class GiftCardsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result so it fits the Factory<Boolean> contract.
    return provide();
  }

  public static GiftCardsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GiftCardsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The single factory is created lazily, on the first create() call.
   */
  private static final class InstanceHolder {
    static final GiftCardsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GiftCardsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
