/*
 * Registers WhatViewModel with Hilt's view model map. BindsModule binds the injected WhatViewModel
 * into the map of ViewModel instances, and KeyModule puts a true entry under the same class key
 * into the key set. Both use LazyClassKey, so the map key is the class name string rather than a
 * Class reference.
 */
package net.quamera.customer.features.searchhub.impl.what.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt modules for WhatViewModel.
 */
public final class WhatViewModel_HiltModules {
  /**
   * Private constructor; the outer class only groups the two nested modules.
   */
  private WhatViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WhatViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(WhatViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WhatViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a presence marker; the key is what matters.
      return true;
    }
  }
}
