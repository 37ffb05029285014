/*
 * Empty Dagger module whose only role is to include BirthdayDialogNavigationModule.
 */
package net.quamera.customer.features.birthdaydialog.impl.navigation;

@dagger.Module(includes = BirthdayDialogNavigationModule.class)
public final class HiltWrapper_BirthdayDialogNavigationModule {
}
