/*
 * Registers InTouchChannelsBlockedViewModel with Hilt's ViewModel maps under a lazy class key.
 * BindsModule puts the ViewModel into the HiltViewModelMap typed as ViewModel. KeyModule adds the
 * same key to the key set, which Hilt checks to know that the class is an injectable ViewModel.
 */
package net.quamera.customer.features.intouchchat.impl.channelsblocked.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InTouchChannelsBlockedViewModel_HiltModules {
  /**
   * The private constructor prevents instantiation; the class only groups the two nested modules.
   */
  private InTouchChannelsBlockedViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @LazyClassKey(InTouchChannelsBlockedViewModel.class)
    public abstract ViewModel binds(InTouchChannelsBlockedViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @LazyClassKey(InTouchChannelsBlockedViewModel.class)
    public static boolean provide() {
      // The Boolean is only a marker: the key's presence in the set is what registers the
      // ViewModel.
      return true;
    }
  }
}
