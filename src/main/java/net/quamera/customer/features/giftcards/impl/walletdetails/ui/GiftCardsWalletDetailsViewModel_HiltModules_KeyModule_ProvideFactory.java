/*
 * Exposes the constant from KeyModule as a Factory<Boolean>. get() goes through the static
 * provide, which delegates to KeyModule.provide. A single factory instance is shared through a
 * lazily initialized holder class.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails.ui;

import dagger.internal.Factory;

public final class GiftCardsWalletDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result so it fits the Factory<Boolean> return type.
    return provide();
  }

  public static GiftCardsWalletDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder's class initialization creates the factory once, on the first call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GiftCardsWalletDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final GiftCardsWalletDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GiftCardsWalletDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
