/*
 * A CommonExitDataObject subtype that adds no fields or behaviour of its own.
 */
package net.quamera.customer.basic.logic.navigation

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class StreamlinedTimeSlotsExitDataObject : CommonExitDataObject()
