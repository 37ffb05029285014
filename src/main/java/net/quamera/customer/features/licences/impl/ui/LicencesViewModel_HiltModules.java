/*
 * Registers LicencesViewModel for Hilt's view model lookup through two map contributions keyed by
 * its class. One contribution maps the class to the instance, and the other marks the class as
 * present.
 */
package net.quamera.customer.features.licences.impl.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LicencesViewModel_HiltModules {
  private LicencesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the view model map under its class key.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @LazyClassKey(LicencesViewModel.class)
    public abstract ViewModel binds(LicencesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class to the key set; the true value only marks that the class is present.
     */
    @Provides
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @LazyClassKey(LicencesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
