/*
 * Groups the two Hilt modules that register GiftCardsViewModel: BindsModule binds it into a map of
 * ViewModel entries keyed by its class, and KeyModule adds a true entry under the same class key.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GiftCardsViewModel_HiltModules {
  /**
   * Private constructor, because the class only groups the nested modules.
   */
  private GiftCardsViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(GiftCardsViewModel.class)
    public abstract ViewModel binds(GiftCardsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(GiftCardsViewModel.class)
    public static boolean provide() {
      // Always true, so the entry records only that the class key is present.
      return true;
    }
  }
}
