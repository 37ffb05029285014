/*
 * Registers FeedbackViewModel with Hilt's view model maps under its class key. KeyModule adds that
 * key to the key set map. BindsModule maps the same key to the instance, typed as a ViewModel.
 * Both entries use the same class key.
 */
package net.quamera.customer.features.feedback.impl.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FeedbackViewModel_HiltModules {
  /**
   * A private constructor stops instantiation; the class only groups the two nested modules.
   */
  private FeedbackViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @LazyClassKey(FeedbackViewModel.class)
    public static boolean provide() {
      // The value carries no information; only the presence of the key in the map matters.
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
    @LazyClassKey(FeedbackViewModel.class)
    public abstract ViewModel binds(FeedbackViewModel vm);
  }
}
