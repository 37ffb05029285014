/*
 * Builds InTouchLocalDataSource from the InTouchConfigDto DataStore and two BooleanFlagDataSource
 * instances. Both flags have the same type, so only their position tells them apart. The second
 * argument is the has-ever-connected-user flag and the third is the has-ever-seen-onboarding flag.
 * get() resolves all three providers on every call and passes the results to newInstance.
 */
package net.quamera.customer.features.intouchchat.impl.data;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.intouchchat.impl.data.model.InTouchConfigDto;
import net.quamera.shared.datastore.BooleanFlagDataSource;

public final class InTouchLocalDataSource_Factory implements Factory<InTouchLocalDataSource> {
  private final Provider<DataStore<InTouchConfigDto>> configDataStoreProvider;

  /**
   * Holds the same type as the next field; each must be bound to the matching flag source.
   */
  private final Provider<BooleanFlagDataSource> hasEverConnectedUserProvider;

  private final Provider<BooleanFlagDataSource> hasEverSeenOnboardingFlagProvider;

  private InTouchLocalDataSource_Factory(
      Provider<DataStore<InTouchConfigDto>> configDataStoreProvider,
      Provider<BooleanFlagDataSource> hasEverConnectedUserProvider,
      Provider<BooleanFlagDataSource> hasEverSeenOnboardingFlagProvider) {
    this.configDataStoreProvider = configDataStoreProvider;
    this.hasEverConnectedUserProvider = hasEverConnectedUserProvider;
    this.hasEverSeenOnboardingFlagProvider = hasEverSeenOnboardingFlagProvider;
  }

  @Override
  public InTouchLocalDataSource get() {
    // Swapping the two flag providers here or in create would still compile, but each flag would
    // read and write the other's storage.
    return newInstance(configDataStoreProvider.get(), hasEverConnectedUserProvider.get(), hasEverSeenOnboardingFlagProvider.get());
  }

  public static InTouchLocalDataSource_Factory create(
      Provider<DataStore<InTouchConfigDto>> configDataStoreProvider,
      Provider<BooleanFlagDataSource> hasEverConnectedUserProvider,
      Provider<BooleanFlagDataSource> hasEverSeenOnboardingFlagProvider) {
    return new InTouchLocalDataSource_Factory(configDataStoreProvider, hasEverConnectedUserProvider, hasEverSeenOnboardingFlagProvider);
  }

  /**
   * Takes ready-made instances and bypasses the providers.
   */
  public static InTouchLocalDataSource newInstance(DataStore<InTouchConfigDto> configDataStore,
      BooleanFlagDataSource hasEverConnectedUser,
      BooleanFlagDataSource hasEverSeenOnboardingFlag) {
    return new InTouchLocalDataSource(configDataStore, hasEverConnectedUser, hasEverSeenOnboardingFlag);
  }
}
