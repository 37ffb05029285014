/*
 * Registers the new-provider promotion view model in the view-model map and its key set. Both
 * entries use the same lazy class key. BindsModule exposes the view model as a ViewModel, and
 * KeyModule adds a true marker for the same key.
 */
package net.quamera.customer.features.booksyclub.impl.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NewProviderPromotionSheetViewModel_HiltModules {
  private NewProviderPromotionSheetViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Binds the concrete view model to the ViewModel type. The map entry is keyed by class, not by
     * a string literal.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @LazyClassKey(NewProviderPromotionSheetViewModel.class)
    public abstract ViewModel binds(NewProviderPromotionSheetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @LazyClassKey(NewProviderPromotionSheetViewModel.class)
    public static boolean provide() {
      // The marker value is constant; its key is what registers the view model.
      return true;
    }
  }
}
