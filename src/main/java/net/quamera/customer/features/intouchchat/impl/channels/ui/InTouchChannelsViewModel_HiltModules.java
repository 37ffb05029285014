/*
 * Registers InTouchChannelsViewModel in Hilt's view model maps. KeyModule adds a true entry for
 * the class to the key set. BindsModule binds the view model into the ViewModel map under the same
 * lazy class key, so both entries refer to the same class.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InTouchChannelsViewModel_HiltModules {
  private InTouchChannelsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @LazyClassKey(InTouchChannelsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @LazyClassKey(InTouchChannelsViewModel.class)
    public abstract ViewModel binds(InTouchChannelsViewModel viewmodel);
  }
}
