/*
 * Registers CustomFormSigningViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule adds the view model to the ViewModel map under its class key, and KeyModule adds a
 * true entry under the same key to the key set.
 */
package net.quamera.customer.features.customforms.impl.ui.signing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CustomFormSigningViewModel_HiltModules {
  private CustomFormSigningViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @LazyClassKey(CustomFormSigningViewModel.class)
    public abstract ViewModel binds(CustomFormSigningViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @LazyClassKey(CustomFormSigningViewModel.class)
    public static boolean provide() {
      // The value only marks that the key is present; the key itself carries the information.
      return true;
    }
  }
}
