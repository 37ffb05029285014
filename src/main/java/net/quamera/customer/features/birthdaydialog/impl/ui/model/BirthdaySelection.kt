/*
 * Holds a picked birthday date plus a flag marking its year as unset.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui.model

import java.time.LocalDate

internal data class BirthdaySelection(
    val date: LocalDate,
    val yearUnset: Boolean
)
