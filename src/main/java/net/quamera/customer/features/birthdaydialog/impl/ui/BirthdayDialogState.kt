/*
 * Holds the immutable state that the reducer replaces on each result.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui

import java.time.LocalDate
import net.quamera.customer.features.birthdaydialog.impl.ui.model.BirthdaySelection

/**
 * The selection may be null, but both results only ever set it to a non-null value.
 */
internal data class BirthdayDialogState(
    val selection: BirthdaySelection?,
    val maxDate: LocalDate,
    val isDayBeforeMonthDateFormat: Boolean,
    val validateAge: Boolean,
    val isAgeAccepted: Boolean,
)
