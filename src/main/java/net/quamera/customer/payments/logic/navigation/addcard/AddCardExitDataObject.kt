/*
 * Exit data for the add-card flow, saying whether a card was added.
 */
package net.quamera.customer.payments.logic.navigation.addcard

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class AddCardExitDataObject(
    val cardAdded: Boolean
) : CommonExitDataObject()
