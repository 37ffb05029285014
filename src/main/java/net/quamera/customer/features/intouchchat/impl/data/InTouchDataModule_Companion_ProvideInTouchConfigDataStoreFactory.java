/*
 * Provides the DataStore that holds InTouchConfigDto, built by InTouchDataModule's companion from
 * an Android Context and a DataStoreSerializerFactory. get() resolves both providers and calls the
 * static method, which throws rather than return null. Whether repeated calls share one DataStore
 * depends on the companion method and on how the binding is scoped, not on this factory.
 */
package net.quamera.customer.features.intouchchat.impl.data;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.features.intouchchat.impl.data.model.InTouchConfigDto;
import net.quamera.shared.datastore.DataStoreSerializerFactory;

public final class InTouchDataModule_Companion_ProvideInTouchConfigDataStoreFactory implements Factory<DataStore<InTouchConfigDto>> {
  private final Provider<Context> contextProvider;

  private final Provider<DataStoreSerializerFactory> serializerFactoryProvider;

  private InTouchDataModule_Companion_ProvideInTouchConfigDataStoreFactory(
      Provider<Context> contextProvider,
      Provider<DataStoreSerializerFactory> serializerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.serializerFactoryProvider = serializerFactoryProvider;
  }

  @Override
  public DataStore<InTouchConfigDto> get() {
    // The Context is resolved before the serializer factory, matching the parameter order of the
    // provide method.
    return provideInTouchConfigDataStore(contextProvider.get(), serializerFactoryProvider.get());
  }

  public static InTouchDataModule_Companion_ProvideInTouchConfigDataStoreFactory create(
      Provider<Context> contextProvider,
      Provider<DataStoreSerializerFactory> serializerFactoryProvider) {
    return new InTouchDataModule_Companion_ProvideInTouchConfigDataStoreFactory(contextProvider, serializerFactoryProvider);
  }

  public static DataStore<InTouchConfigDto> provideInTouchConfigDataStore(Context context,
      DataStoreSerializerFactory serializerFactory) {
    // A null from the companion fails fast here, before any consumer tries to read the
    // configuration.
    return Preconditions.checkNotNullFromProvides(InTouchDataModule.Companion.provideInTouchConfigDataStore(context, serializerFactory));
  }
}
