/*
 * Registers WhereViewModel with Hilt's view-model lookup through two map entries keyed by its
 * class. BindsModule maps the key to the WhereViewModel instance typed as ViewModel, and KeyModule
 * puts the same key into a key set.
 */
package net.quamera.customer.features.searchhub.impl.where.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WhereViewModel_HiltModules {
  private WhereViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WhereViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(WhereViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WhereViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key of this entry is read; the true value serves as a marker.
      return true;
    }
  }
}
