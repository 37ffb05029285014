/*
 * Registers StandaloneTipViewModel in Hilt's view model maps under one LazyClassKey. BindsModule
 * maps that key to the injected instance typed as ViewModel, and KeyModule puts true under the
 * same key in the key set, which marks the class as a Hilt view model.
 */
package net.quamera.customer.features.standalonetip.impl.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StandaloneTipViewModel_HiltModules {
  private StandaloneTipViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @LazyClassKey(StandaloneTipViewModel.class)
    public abstract ViewModel binds(StandaloneTipViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @LazyClassKey(StandaloneTipViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
