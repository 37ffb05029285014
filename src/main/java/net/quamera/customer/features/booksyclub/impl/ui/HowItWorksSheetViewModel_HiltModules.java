/*
 * Registers the how-it-works view model with two map entries that share one lazy class key.
 * BindsModule maps the key to the view model itself. KeyModule maps the same key to true in the
 * key-set map. The two entries must use the same key for a lookup to match them.
 */
package net.quamera.customer.features.booksyclub.impl.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HowItWorksSheetViewModel_HiltModules {
  private HowItWorksSheetViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @LazyClassKey(HowItWorksSheetViewModel.class)
    public abstract ViewModel binds(HowItWorksSheetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @LazyClassKey(HowItWorksSheetViewModel.class)
    public static boolean provide() {
      // The constant true is only a marker. The information is carried by the entry's key.
      return true;
    }
  }
}
