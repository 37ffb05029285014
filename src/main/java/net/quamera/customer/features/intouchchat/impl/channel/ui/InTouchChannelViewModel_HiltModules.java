/*
 * Registers InTouchChannelViewModel with Hilt's view model map. BindsModule puts the instance
 * under its class key, and KeyModule records the same key in the key set.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InTouchChannelViewModel_HiltModules {
  private InTouchChannelViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @LazyClassKey(InTouchChannelViewModel.class)
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(InTouchChannelViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(InTouchChannelViewModel.class)
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean is always true; the entry's key is what the key set is built from.
      return true;
    }
  }
}
