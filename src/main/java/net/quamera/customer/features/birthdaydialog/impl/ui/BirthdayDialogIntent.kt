/*
 * Lists the user actions the birthday dialog handles: back, save, screen start, and picking a day,
 * month or year by list index.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui

internal sealed interface BirthdayDialogIntent {
    data object BackClick : BirthdayDialogIntent
    data object SaveClick : BirthdayDialogIntent
    data object StartScreen : BirthdayDialogIntent
    data class DaySelectorSelect(val index: Int) : BirthdayDialogIntent
    data class MonthSelectorSelect(val index: Int) : BirthdayDialogIntent
    data class YearSelectorSelect(val index: Int) : BirthdayDialogIntent
}
