/*
 * Holds two Hilt modules that register SearchHubViewModel. BindsModule puts the view model into
 * the Hilt view model map, keyed by its class. KeyModule adds the same class key to the key set.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SearchHubViewModel_HiltModules {
  private SearchHubViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SearchHubViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(SearchHubViewModel searchHubViewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SearchHubViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters here, and the value is always true.
      return true;
    }
  }
}
