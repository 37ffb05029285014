/*
 * Registers CustomFormPopUpViewModel with Hilt's view model maps under a class key. BindsModule
 * puts the view model into the map Hilt builds view models from. KeyModule puts a true entry into
 * the key set under the same class key. The two annotations must name the same class, or the
 * lookups disagree.
 */
package net.quamera.customer.features.customforms.impl.ui.popup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CustomFormPopUpViewModel_HiltModules {
  private CustomFormPopUpViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @LazyClassKey(CustomFormPopUpViewModel.class)
    public abstract ViewModel binds(CustomFormPopUpViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @LazyClassKey(CustomFormPopUpViewModel.class)
    public static boolean provide() {
      // Only the key's presence counts; the value is always true.
      return true;
    }
  }
}
