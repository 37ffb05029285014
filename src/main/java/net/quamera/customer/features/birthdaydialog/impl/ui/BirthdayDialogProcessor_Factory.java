/*
 * Dagger factory that builds BirthdayDialogProcessor from the dialog's entry data and a
 * TimeProvider. create stores both providers. Each get call asks them for values, entry data
 * first, and hands the pair to newInstance, which calls the processor constructor. Because the
 * entry data provider is consulted on every get, each new processor receives whatever entry data
 * that provider returns at that moment.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.birthdaydialog.api.navigation.BirthdayDialogEntryDataObject;
import net.quamera.customer.features.birthdaydialog.impl.data.TimeProvider;

public final class BirthdayDialogProcessor_Factory implements Factory<BirthdayDialogProcessor> {
  private final Provider<BirthdayDialogEntryDataObject> entryDataProvider;

  private final Provider<TimeProvider> timeProvider;

  private BirthdayDialogProcessor_Factory(
      Provider<BirthdayDialogEntryDataObject> entryDataProvider,
      Provider<TimeProvider> timeProvider) {
    this.entryDataProvider = entryDataProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public BirthdayDialogProcessor get() {
    return newInstance(entryDataProvider.get(), timeProvider.get());
  }

  public static BirthdayDialogProcessor_Factory create(
      Provider<BirthdayDialogEntryDataObject> entryDataProvider,
      Provider<TimeProvider> timeProvider) {
    return new BirthdayDialogProcessor_Factory(entryDataProvider, timeProvider);
  }

  public static BirthdayDialogProcessor newInstance(BirthdayDialogEntryDataObject entryData,
      TimeProvider timeProvider) {
    return new BirthdayDialogProcessor(entryData, timeProvider);
  }
}
