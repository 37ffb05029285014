package net.quamera.customer.basic.logic.navigation.login

import net.quamera.common.base.navigation.BaseExitDataObject

/**
 * Result of the email login welcome screen; only its type and result code tell it apart.
 */
class EmailLoginWelcomeActivityExitDataObject : BaseExitDataObject()
