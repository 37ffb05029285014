/*
 * Result of an input sheet; value defaults to null when none is given.
 */
package net.quamera.customer.basic.logic.navigation

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class InputSheetExitDataObject(
    val value: String? = null,
) : CommonExitDataObject()
