/*
 * Supplies the DataStore of RecentSearchesDto to Dagger by delegating to
 * SearchDataModule.Companion.provideRecentSearchesDataStore with an Android Context and a
 * DataStoreSerializerFactory. get() resolves both providers and calls the static
 * provideRecentSearchesDataStore. That method forwards to the module method and rejects a null
 * result. The resulting DataStore has the type that RecentSearchesLocalDataSource_Factory takes.
 */
package net.quamera.customer.features.searchhub.impl.search.data;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.features.searchhub.impl.search.data.model.recent.RecentSearchesDto;
import net.quamera.shared.datastore.DataStoreSerializerFactory;

public final class SearchDataModule_Companion_ProvideRecentSearchesDataStoreFactory implements Factory<DataStore<RecentSearchesDto>> {
  private final Provider<Context> contextProvider;

  private final Provider<DataStoreSerializerFactory> serializerFactoryProvider;

  private SearchDataModule_Companion_ProvideRecentSearchesDataStoreFactory(
      Provider<Context> contextProvider,
      Provider<DataStoreSerializerFactory> serializerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.serializerFactoryProvider = serializerFactoryProvider;
  }

  @Override
  public DataStore<RecentSearchesDto> get() {
    // Both the Context and the serializer factory are resolved anew on each call before
    // delegating, so repeated calls reach the module method each time.
    return provideRecentSearchesDataStore(contextProvider.get(), serializerFactoryProvider.get());
  }

  public static SearchDataModule_Companion_ProvideRecentSearchesDataStoreFactory create(
      Provider<Context> contextProvider,
      Provider<DataStoreSerializerFactory> serializerFactoryProvider) {
    return new SearchDataModule_Companion_ProvideRecentSearchesDataStoreFactory(contextProvider, serializerFactoryProvider);
  }

  public static DataStore<RecentSearchesDto> provideRecentSearchesDataStore(Context context,
      DataStoreSerializerFactory serializerFactory) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null. A
    // missing DataStore therefore fails here, when it is injected, rather than later inside the
    // local data source.
    return Preconditions.checkNotNullFromProvides(SearchDataModule.Companion.provideRecentSearchesDataStore(context, serializerFactory));
  }
}
