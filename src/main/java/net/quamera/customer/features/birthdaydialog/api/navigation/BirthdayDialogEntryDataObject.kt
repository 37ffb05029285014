/*
 * Carries a possibly null starting birthday and an age-check flag into the birthday dialog.
 */
package net.quamera.customer.features.birthdaydialog.api.navigation

import java.util.Calendar

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

data class BirthdayDialogEntryDataObject(
    val birthday: Calendar?,
    val validateAge: Boolean,
) : CommonEntryDataObject()
