/*
 * Registers BusinessReviewsViewModel with Hilt's view model maps. BindsModule adds the view model
 * instance to the map under its class key. KeyModule adds a true flag to the key set under the
 * same key. Private constructors keep both holders from being instantiated.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BusinessReviewsViewModel_HiltModules {
  private BusinessReviewsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @LazyClassKey(BusinessReviewsViewModel.class)
    public abstract ViewModel binds(BusinessReviewsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @LazyClassKey(BusinessReviewsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
