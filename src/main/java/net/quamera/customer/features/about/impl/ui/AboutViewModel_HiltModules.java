/*
 * Registers AboutViewModel with the view model maps. BindsModule maps AboutViewModel's class key
 * to the instance as a ViewModel. KeyModule puts true under the same key in the key-set map. Both
 * keys use LazyClassKey, so each key is held as a class name string.
 */
package net.quamera.customer.features.about.impl.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AboutViewModel_HiltModules {
  private AboutViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds AboutViewModel as a ViewModel, with no wrapping.
     */
    @Binds
    @LazyClassKey(AboutViewModel.class)
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(AboutViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key matters. The value is true for every call.
     */
    @Provides
    @LazyClassKey(AboutViewModel.class)
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
