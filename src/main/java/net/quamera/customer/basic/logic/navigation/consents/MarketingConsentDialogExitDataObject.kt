/*
 * Exit data with a nullable accepted flag that stays null when omitted.
 */
package net.quamera.customer.basic.logic.navigation.consents

import net.quamera.common.base.navigation.BaseExitDataObject

data class MarketingConsentDialogExitDataObject(
    val accepted: Boolean? = null,
) : BaseExitDataObject()
