/*
 * Registers WhenViewModel with Hilt's view-model map through two modules. BindsModule maps the
 * class key to the WhenViewModel instance as a ViewModel, and KeyModule adds the same key with the
 * value true to the key set. Both use LazyClassKey, so the key is a class-name string rather than
 * a Class reference.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WhenViewModel_HiltModules {
  private WhenViewModel_HiltModules() { }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() { }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @LazyClassKey(WhenViewModel.class)
    public abstract ViewModel binds(WhenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() { }

    @Provides
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @LazyClassKey(WhenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
