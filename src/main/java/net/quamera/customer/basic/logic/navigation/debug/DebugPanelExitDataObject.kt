/*
 * Exit data with no fields of its own beyond BaseExitDataObject.
 */
package net.quamera.customer.basic.logic.navigation.debug

import net.quamera.common.base.navigation.BaseExitDataObject

class DebugPanelExitDataObject : BaseExitDataObject()
