/*
 * Registers UserReviewsViewModel with Hilt's view-model maps through two nested modules keyed by
 * the view model's class: KeyModule adds a marker entry to the key set, and BindsModule maps the
 * same key to the injected instance typed as ViewModel.
 */
package net.quamera.customer.features.userreviews.impl.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UserReviewsViewModel_HiltModules {
  private UserReviewsViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @LazyClassKey(UserReviewsViewModel.class)
    public static boolean provide() {
      // The value is only a presence marker; the class key carries the meaning.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @LazyClassKey(UserReviewsViewModel.class)
    public abstract ViewModel binds(UserReviewsViewModel vm);
  }
}
