/*
 * Supplies the WhereEntryDataObject by passing a SavedStateHandle to
 * WhereEntryDataModule.INSTANCE.provideWhereEntryData.
 */
package net.quamera.customer.features.searchhub.impl.where.navigation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.features.searchhub.api.where.navigation.WhereEntryDataObject;

public final class WhereEntryDataModule_ProvideWhereEntryDataFactory implements Factory<WhereEntryDataObject> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private WhereEntryDataModule_ProvideWhereEntryDataFactory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public WhereEntryDataObject get() {
    // The SavedStateHandle is resolved on each get, so the entry data comes from whichever handle
    // the provider returns at that moment.
    return provideWhereEntryData(savedStateHandleProvider.get());
  }

  public static WhereEntryDataModule_ProvideWhereEntryDataFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new WhereEntryDataModule_ProvideWhereEntryDataFactory(savedStateHandleProvider);
  }

  public static WhereEntryDataObject provideWhereEntryData(SavedStateHandle savedStateHandle) {
    // INSTANCE is the module's single object, and the null check turns a null result into an
    // immediate NullPointerException at injection.
    return Preconditions.checkNotNullFromProvides(WhereEntryDataModule.INSTANCE.provideWhereEntryData(savedStateHandle));
  }
}
