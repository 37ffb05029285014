/*
 * Entry data with no fields of its own beyond CommonEntryDataObject.
 */
package net.quamera.customer.basic.logic.navigation.debug

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

class DebugPanelEntryDataObject : CommonEntryDataObject()
