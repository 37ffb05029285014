/*
 * Provides a BooleanFlagDataSource for the has-ever-connected-user flag. The source is obtained
 * from a BooleanFlagDataSourceFactory through InTouchDataModule's companion. get() resolves the
 * factory provider on each call and passes it to the static provide method.
 */
package net.quamera.customer.features.intouchchat.impl.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.shared.datastore.BooleanFlagDataSource;
import net.quamera.shared.datastore.BooleanFlagDataSourceFactory;

public final class InTouchDataModule_Companion_ProvideHasEverConnectedUserFlagFactory implements Factory<BooleanFlagDataSource> {
  private final Provider<BooleanFlagDataSourceFactory> factoryProvider;

  private InTouchDataModule_Companion_ProvideHasEverConnectedUserFlagFactory(
      Provider<BooleanFlagDataSourceFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public BooleanFlagDataSource get() {
    return provideHasEverConnectedUserFlag(factoryProvider.get());
  }

  public static InTouchDataModule_Companion_ProvideHasEverConnectedUserFlagFactory create(
      Provider<BooleanFlagDataSourceFactory> factoryProvider) {
    return new InTouchDataModule_Companion_ProvideHasEverConnectedUserFlagFactory(factoryProvider);
  }

  public static BooleanFlagDataSource provideHasEverConnectedUserFlag(
      BooleanFlagDataSourceFactory factory) {
    // A null return from the companion method raises an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(InTouchDataModule.Companion.provideHasEverConnectedUserFlag(factory));
  }
}
