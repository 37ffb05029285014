/*
 * Builds CustomFormsProcessor objects from a provider of CustomFormsEntryDataObject. create stores
 * the provider. get pulls the entry data from it on each call and passes that data to newInstance,
 * so every get returns a new processor.
 */
package net.quamera.customer.features.customforms.impl.ui.forms;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.customforms.api.navigation.CustomFormsEntryDataObject;

public final class CustomFormsProcessor_Factory implements Factory<CustomFormsProcessor> {
  private final Provider<CustomFormsEntryDataObject> entryDataProvider;

  private CustomFormsProcessor_Factory(Provider<CustomFormsEntryDataObject> entryDataProvider) {
    this.entryDataProvider = entryDataProvider;
  }

  @Override
  public CustomFormsProcessor get() {
    return newInstance(entryDataProvider.get());
  }

  public static CustomFormsProcessor_Factory create(
      Provider<CustomFormsEntryDataObject> entryDataProvider) {
    return new CustomFormsProcessor_Factory(entryDataProvider);
  }

  /**
   * Can be called directly when the entry data is already at hand, without going through a
   * provider.
   */
  public static CustomFormsProcessor newInstance(CustomFormsEntryDataObject entryData) {
    return new CustomFormsProcessor(entryData);
  }
}
