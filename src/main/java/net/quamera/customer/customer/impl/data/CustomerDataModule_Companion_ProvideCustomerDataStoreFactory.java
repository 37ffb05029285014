/*
 * Supplies the customer DataStore to the dependency graph. get pulls a Context and a
 * DataStoreSerializerFactory from its two providers and passes them to the static
 * provideCustomerDataStore. That method delegates to CustomerDataModule.Companion and refuses to
 * hand back a null result.
 */
package net.quamera.customer.customer.impl.data;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.customer.impl.data.model.CustomerDto;
import net.quamera.shared.datastore.DataStoreSerializerFactory;

public final class CustomerDataModule_Companion_ProvideCustomerDataStoreFactory implements Factory<DataStore<CustomerDto>> {
  private final Provider<Context> contextProvider;

  private final Provider<DataStoreSerializerFactory> serializerFactoryProvider;

  private CustomerDataModule_Companion_ProvideCustomerDataStoreFactory(
      Provider<Context> contextProvider,
      Provider<DataStoreSerializerFactory> serializerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.serializerFactoryProvider = serializerFactoryProvider;
  }

  @Override
  public DataStore<CustomerDto> get() {
    // Each call reads both providers again and calls the module method again; this factory keeps
    // no DataStore of its own.
    return provideCustomerDataStore(contextProvider.get(), serializerFactoryProvider.get());
  }

  public static CustomerDataModule_Companion_ProvideCustomerDataStoreFactory create(
      Provider<Context> contextProvider,
      Provider<DataStoreSerializerFactory> serializerFactoryProvider) {
    return new CustomerDataModule_Companion_ProvideCustomerDataStoreFactory(contextProvider, serializerFactoryProvider);
  }

  public static DataStore<CustomerDto> provideCustomerDataStore(Context context,
      DataStoreSerializerFactory serializerFactory) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a caller never receives a null DataStore from here.
    return Preconditions.checkNotNullFromProvides(CustomerDataModule.Companion.provideCustomerDataStore(context, serializerFactory));
  }
}
