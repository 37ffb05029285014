/*
 * Empty Dagger module whose only role is to include BirthdayDialogDataModule.
 */
package net.quamera.customer.features.birthdaydialog.impl.data;

@dagger.Module(includes = BirthdayDialogDataModule.class)
public final class HiltWrapper_BirthdayDialogDataModule {
}
