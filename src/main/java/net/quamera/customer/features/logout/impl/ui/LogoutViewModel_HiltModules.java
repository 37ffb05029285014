package net.quamera.customer.features.logout.impl.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LogoutViewModel_HiltModules {
  private LogoutViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers LogoutViewModel in the ViewModel map under a lazy class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LogoutViewModel.class)
    public abstract ViewModel binds(LogoutViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds a true entry under the same class key in a separate map. Both keys must name
     * LogoutViewModel.class to line up.
     */
    @Provides
    @IntoMap
    @LazyClassKey(LogoutViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
