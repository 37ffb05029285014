/*
 * Registers CustomFormSignViewModel with Hilt's view model support through two Dagger modules,
 * both keyed by the view model's class. BindsModule binds the view model, seen as a ViewModel,
 * into the HiltViewModelMap. KeyModule puts a Boolean under the same class key into the
 * HiltViewModelMap.KeySet map.
 */
package net.quamera.customer.features.customforms.impl.ui.sign;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CustomFormSignViewModel_HiltModules {
  private CustomFormSignViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @LazyClassKey(
        CustomFormSignViewModel.class
    )
    public abstract ViewModel binds(CustomFormSignViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @LazyClassKey(
        CustomFormSignViewModel.class
    )
    public static boolean provide() {
      // The value is always true. This entry differs from other KeySet entries only by its class
      // key.
      return true;
    }
  }
}
