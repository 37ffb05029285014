package net.quamera.customer.basic.logic.navigation.login

import net.quamera.common.base.navigation.BaseExitDataObject

/**
 * Result of the phone login welcome screen; only its type and result code tell it apart.
 */
class PhoneLoginWelcomeExitDataObject : BaseExitDataObject()
