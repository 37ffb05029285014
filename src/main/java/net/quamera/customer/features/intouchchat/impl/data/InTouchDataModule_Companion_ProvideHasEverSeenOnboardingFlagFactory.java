/*
 * Provides a BooleanFlagDataSource for the has-ever-seen-onboarding flag. The source is obtained
 * from a BooleanFlagDataSourceFactory through InTouchDataModule's companion. get() resolves the
 * factory provider on each call and passes it to the static provide method.
 */
package net.quamera.customer.features.intouchchat.impl.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.shared.datastore.BooleanFlagDataSource;
import net.quamera.shared.datastore.BooleanFlagDataSourceFactory;

public final class InTouchDataModule_Companion_ProvideHasEverSeenOnboardingFlagFactory implements Factory<BooleanFlagDataSource> {
  private final Provider<BooleanFlagDataSourceFactory> factoryProvider;

  private InTouchDataModule_Companion_ProvideHasEverSeenOnboardingFlagFactory(
      Provider<BooleanFlagDataSourceFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public BooleanFlagDataSource get() {
    return provideHasEverSeenOnboardingFlag(factoryProvider.get());
  }

  public static InTouchDataModule_Companion_ProvideHasEverSeenOnboardingFlagFactory create(
      Provider<BooleanFlagDataSourceFactory> factoryProvider) {
    return new InTouchDataModule_Companion_ProvideHasEverSeenOnboardingFlagFactory(factoryProvider);
  }

  public static BooleanFlagDataSource provideHasEverSeenOnboardingFlag(
      BooleanFlagDataSourceFactory factory) {
    // A null return from the companion method raises an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(InTouchDataModule.Companion.provideHasEverSeenOnboardingFlag(factory));
  }
}
