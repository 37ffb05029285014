/*
 * Builds CustomFormPopUpProcessor objects from two providers: the pop-up entry data and a
 * CustomFormPopUpNotificationRepository. create stores both providers. get takes one value from
 * each and passes them to newInstance, which calls the processor's constructor, so every get
 * yields a new processor. newInstance can also be used directly when both values are already
 * available.
 */
package net.quamera.customer.features.customforms.impl.ui.popup;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.customforms.api.navigation.CustomFormPopUpEntryDataObject;
import net.quamera.customer.features.customforms.impl.domain.CustomFormPopUpNotificationRepository;

public final class CustomFormPopUpProcessor_Factory implements Factory<CustomFormPopUpProcessor> {
  private final Provider<CustomFormPopUpEntryDataObject> entryDataProvider;

  private final Provider<CustomFormPopUpNotificationRepository> popUpNotificationRepositoryProvider;

  private CustomFormPopUpProcessor_Factory(
      Provider<CustomFormPopUpEntryDataObject> entryDataProvider,
      Provider<CustomFormPopUpNotificationRepository> popUpNotificationRepositoryProvider) {
    this.entryDataProvider = entryDataProvider;
    this.popUpNotificationRepositoryProvider = popUpNotificationRepositoryProvider;
  }

  @Override
  public CustomFormPopUpProcessor get() {
    // Entry data comes first and the repository second, matching the order of the newInstance
    // parameters.
    return newInstance(entryDataProvider.get(), popUpNotificationRepositoryProvider.get());
  }

  public static CustomFormPopUpProcessor_Factory create(
      Provider<CustomFormPopUpEntryDataObject> entryDataProvider,
      Provider<CustomFormPopUpNotificationRepository> popUpNotificationRepositoryProvider) {
    return new CustomFormPopUpProcessor_Factory(entryDataProvider, popUpNotificationRepositoryProvider);
  }

  public static CustomFormPopUpProcessor newInstance(CustomFormPopUpEntryDataObject entryData,
      CustomFormPopUpNotificationRepository popUpNotificationRepository) {
    // Whatever repository instance is passed in is handed straight to the constructor, with
    // nothing wrapped or checked here.
    return new CustomFormPopUpProcessor(entryData, popUpNotificationRepository);
  }
}
