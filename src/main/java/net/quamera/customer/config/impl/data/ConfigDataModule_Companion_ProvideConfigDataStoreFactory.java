/*
 * Supplies the DataStore<ConfigDto> binding to Dagger: get resolves a Context and a
 * DataStoreSerializerFactory from the two providers, in that order, and hands both to
 * ConfigDataModule.Companion.provideConfigDataStore. The static provideConfigDataStore can also be
 * called directly with ready instances. Nothing is cached here, so each get call runs the module
 * method again.
 */
package net.quamera.customer.config.impl.data;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.config.impl.data.model.ConfigDto;
import net.quamera.shared.datastore.DataStoreSerializerFactory;

public final class ConfigDataModule_Companion_ProvideConfigDataStoreFactory implements Factory<DataStore<ConfigDto>> {
  private final Provider<Context> contextProvider;

  private final Provider<DataStoreSerializerFactory> serializerFactoryProvider;

  private ConfigDataModule_Companion_ProvideConfigDataStoreFactory(Provider<Context> contextProvider,
      Provider<DataStoreSerializerFactory> serializerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.serializerFactoryProvider = serializerFactoryProvider;
  }

  @Override
  public DataStore<ConfigDto> get() {
    return provideConfigDataStore(contextProvider.get(), serializerFactoryProvider.get());
  }

  public static ConfigDataModule_Companion_ProvideConfigDataStoreFactory create(
      Provider<Context> contextProvider, Provider<DataStoreSerializerFactory> serializerFactoryProvider) {
    return new ConfigDataModule_Companion_ProvideConfigDataStoreFactory(contextProvider, serializerFactoryProvider);
  }

  public static DataStore<ConfigDto> provideConfigDataStore(Context context,
      DataStoreSerializerFactory serializerFactory) {
    // A null result from the module method becomes a NullPointerException at this point instead of
    // being handed on to whatever asked for the DataStore.
    return Preconditions.checkNotNullFromProvides(ConfigDataModule.Companion.provideConfigDataStore(context, serializerFactory));
  }
}
