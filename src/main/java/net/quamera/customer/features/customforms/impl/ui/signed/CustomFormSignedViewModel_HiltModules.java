/*
 * Registers CustomFormSignedViewModel with Hilt's view model support through two Dagger modules
 * that share its class as the key. BindsModule binds the view model, seen as a ViewModel, into the
 * HiltViewModelMap. KeyModule adds a Boolean entry under the same class key to the
 * HiltViewModelMap.KeySet map.
 */
package net.quamera.customer.features.customforms.impl.ui.signed;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CustomFormSignedViewModel_HiltModules {
  private CustomFormSignedViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @LazyClassKey(
        CustomFormSignedViewModel.class
    )
    public abstract ViewModel binds(CustomFormSignedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @LazyClassKey(
        CustomFormSignedViewModel.class
    )
    public static boolean provide() {
      // The value is always true. This entry differs from other KeySet entries only by its class
      // key.
      return true;
    }
  }
}
