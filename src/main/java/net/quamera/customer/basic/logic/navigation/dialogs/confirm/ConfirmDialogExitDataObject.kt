package net.quamera.customer.basic.logic.navigation.dialogs.confirm

import net.quamera.common.base.navigation.BaseExitDataObject

/**
 * Data object holding the button id which has been clicked while dismissing confirm Dialog
 */
class ConfirmDialogExitDataObject(
    val result: ConfirmDialogResult
) : BaseExitDataObject()
