/*
 * Supplies the DataStore that holds RecentLocationsDto by resolving an Android Context and a
 * DataStoreSerializerFactory, then delegating to the companion's provideRecentLocationsDataStore.
 * get pulls both dependencies from their providers. The static method does the delegation and the
 * null check, so callers that already hold the two values can skip the providers.
 */
package net.quamera.customer.features.searchhub.impl.where.data;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.features.searchhub.impl.where.data.model.recent.RecentLocationsDto;
import net.quamera.shared.datastore.DataStoreSerializerFactory;

public final class LocationHintDataModule_Companion_ProvideRecentLocationsDataStoreFactory implements Factory<DataStore<RecentLocationsDto>> {
  private final Provider<Context> contextProvider;

  private final Provider<DataStoreSerializerFactory> serializerFactoryProvider;

  private LocationHintDataModule_Companion_ProvideRecentLocationsDataStoreFactory(
      Provider<Context> contextProvider,
      Provider<DataStoreSerializerFactory> serializerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.serializerFactoryProvider = serializerFactoryProvider;
  }

  @Override
  public DataStore<RecentLocationsDto> get() {
    // Context is resolved before the serializer factory, and both are read again on every get
    // call.
    return provideRecentLocationsDataStore(contextProvider.get(), serializerFactoryProvider.get());
  }

  public static LocationHintDataModule_Companion_ProvideRecentLocationsDataStoreFactory create(
      Provider<Context> contextProvider,
      Provider<DataStoreSerializerFactory> serializerFactoryProvider) {
    return new LocationHintDataModule_Companion_ProvideRecentLocationsDataStoreFactory(contextProvider, serializerFactoryProvider);
  }

  public static DataStore<RecentLocationsDto> provideRecentLocationsDataStore(Context context,
      DataStoreSerializerFactory serializerFactory) {
    // A null DataStore from the companion raises a NullPointerException here rather than reaching
    // whatever injects this binding.
    return Preconditions.checkNotNullFromProvides(LocationHintDataModule.Companion.provideRecentLocationsDataStore(context, serializerFactory));
  }
}
