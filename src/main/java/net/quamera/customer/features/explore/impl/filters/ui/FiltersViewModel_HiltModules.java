/*
 * Registers FiltersViewModel with Hilt's view model maps. BindsModule puts the injected instance
 * into the ViewModel map, and KeyModule adds an entry whose value is true to the key set, under
 * the same class key. Both use LazyClassKey, so the key is carried as a class-name string.
 */
package net.quamera.customer.features.explore.impl.filters.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FiltersViewModel_HiltModules {
  private FiltersViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @LazyClassKey(FiltersViewModel.class)
    public abstract ViewModel binds(FiltersViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @LazyClassKey(FiltersViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
