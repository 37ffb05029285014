/*
 * Registers PackagesViewModel under its class key in two maps. BindsModule maps the class to the
 * injected view model, and KeyModule maps the same class key to true.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt modules that register {@link PackagesViewModel} in the view model map.
 */
public final class PackagesViewModel_HiltModules {
  private PackagesViewModel_HiltModules() {
  }

  /**
   * The class is abstract with a private constructor, so Dagger only reads the binds declaration
   * and never makes an instance.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PackagesViewModel.class)
    public abstract ViewModel binds(PackagesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true, so the entry records only that the class key is present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PackagesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
