/*
 * Registers SortViewModel with Hilt's view model lookup through two map entries keyed by its
 * class. One entry binds the instance as a ViewModel, and the other marks the key as present.
 */
package net.quamera.customer.features.explore.impl.sort.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SortViewModel_HiltModules {
  private SortViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @LazyClassKey(SortViewModel.class)
    public abstract ViewModel binds(SortViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value only records that the key exists. Hilt uses the key set to know which view
     * models it may create.
     */
    @Provides
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @LazyClassKey(SortViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
