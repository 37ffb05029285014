/*
 * Result type for the hint dialog; it adds no fields to its base type.
 */
package net.quamera.customer.basic.logic.navigation.dialogs.hint

import net.quamera.common.base.navigation.BaseExitDataObject

class HintDialogExitDataObject : BaseExitDataObject()
