/*
 * Registers CustomFormsViewModel with Hilt's view model maps under a class key. BindsModule adds
 * the view model itself to the map Hilt draws view models from. KeyModule adds an entry under the
 * same key to the key set. The two annotations must name the same class, or the lookups disagree.
 */
package net.quamera.customer.features.customforms.impl.ui.forms;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CustomFormsViewModel_HiltModules {
  private CustomFormsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @LazyClassKey(CustomFormsViewModel.class)
    public abstract ViewModel binds(CustomFormsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @LazyClassKey(CustomFormsViewModel.class)
    public static boolean provide() {
      // Only the presence of the key matters; the value is fixed at true.
      return true;
    }
  }
}
