/*
 * Registers InTouchOnboardingViewModel with Hilt's view model lookup through two Dagger map
 * contributions that share the same lazy class key. BindsModule maps the key to the view model
 * itself, typed as ViewModel. KeyModule adds the same key to a separate key set with the value
 * true.
 */
package net.quamera.customer.features.intouchchat.impl.onboarding.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InTouchOnboardingViewModel_HiltModules {
  /**
   * Private constructor: the class only groups the two nested modules and is never instantiated.
   */
  private InTouchOnboardingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @LazyClassKey(InTouchOnboardingViewModel.class)
    public abstract ViewModel binds(InTouchOnboardingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @LazyClassKey(InTouchOnboardingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
