/*
 * Holds the birthday the dialog hands back; unlike the entry data, it cannot be null.
 */
package net.quamera.customer.features.birthdaydialog.api.navigation

import java.util.Calendar

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

data class BirthdayDialogExitDataObject(
    val birthday: Calendar,
) : CommonExitDataObject()
