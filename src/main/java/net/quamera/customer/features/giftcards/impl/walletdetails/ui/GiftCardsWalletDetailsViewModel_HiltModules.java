/*
 * Registers GiftCardsWalletDetailsViewModel with Hilt's view model maps. KeyModule marks its class
 * key as present in the key set map. BindsModule maps that same class key to the instance, typed
 * as a ViewModel.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GiftCardsWalletDetailsViewModel_HiltModules {
  /**
   * A private constructor stops instantiation; the class exists only to hold the nested modules.
   */
  private GiftCardsWalletDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @LazyClassKey(GiftCardsWalletDetailsViewModel.class)
    public static boolean provide() {
      // The constant true only marks the entry; lookups care whether the key exists.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @LazyClassKey(GiftCardsWalletDetailsViewModel.class)
    public abstract ViewModel binds(GiftCardsWalletDetailsViewModel vm);
  }
}
