/*
 * Empty Dagger module whose only role is to include BirthdayDialogEntryDataModule.
 */
package net.quamera.customer.features.birthdaydialog.impl.navigation;

@dagger.Module(includes = BirthdayDialogEntryDataModule.class)
public final class HiltWrapper_BirthdayDialogEntryDataModule {
}
