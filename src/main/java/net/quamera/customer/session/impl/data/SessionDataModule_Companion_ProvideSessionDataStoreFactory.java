/*
 * Supplies the DataStore of AccessTokenDto by delegating to
 * SessionDataModule.Companion.provideSessionDataStore with an Android Context and a
 * DataStoreSerializerFactory. get() resolves both providers each time and forwards them to the
 * static provideSessionDataStore, which rejects a null result.
 */
package net.quamera.customer.session.impl.data;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.session.impl.data.model.AccessTokenDto;
import net.quamera.shared.datastore.DataStoreSerializerFactory;

public final class SessionDataModule_Companion_ProvideSessionDataStoreFactory implements Factory<DataStore<AccessTokenDto>> {
  private final Provider<Context> contextProvider;

  private final Provider<DataStoreSerializerFactory> serializerFactoryProvider;

  private SessionDataModule_Companion_ProvideSessionDataStoreFactory(
      Provider<Context> contextProvider,
      Provider<DataStoreSerializerFactory> serializerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.serializerFactoryProvider = serializerFactoryProvider;
  }

  @Override
  public DataStore<AccessTokenDto> get() {
    // This factory holds no store itself, so each get() calls the module method again with freshly
    // resolved arguments.
    return provideSessionDataStore(contextProvider.get(), serializerFactoryProvider.get());
  }

  public static SessionDataModule_Companion_ProvideSessionDataStoreFactory create(
      Provider<Context> contextProvider,
      Provider<DataStoreSerializerFactory> serializerFactoryProvider) {
    return new SessionDataModule_Companion_ProvideSessionDataStoreFactory(contextProvider, serializerFactoryProvider);
  }

  public static DataStore<AccessTokenDto> provideSessionDataStore(Context context,
      DataStoreSerializerFactory serializerFactory) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null. A
    // null store therefore fails at injection time rather than at its first read or write.
    return Preconditions.checkNotNullFromProvides(SessionDataModule.Companion.provideSessionDataStore(context, serializerFactory));
  }
}
