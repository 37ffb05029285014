/*
 * Hilt modules that register BirthdayDialogViewModel for view model lookup. BindsModule binds the
 * view model into a ViewModel map under its class key. KeyModule adds an entry under the same
 * class key to a separate key-set map.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BirthdayDialogViewModel_HiltModules {
  private BirthdayDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @LazyClassKey(BirthdayDialogViewModel.class)
    public abstract ViewModel binds(BirthdayDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @LazyClassKey(BirthdayDialogViewModel.class)
    public static boolean provide() {
      // Always true; the entry is keyed by BirthdayDialogViewModel.class, like the binding in
      // BindsModule.
      return true;
    }
  }
}
