/*
 * Reports whether a tip was added; false unless set when constructed.
 */
package net.quamera.customer.payments.logic.navigation.standalonetip

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class StandaloneTipExitDataObject(
    val tipAdded: Boolean = false,
) : CommonExitDataObject()
