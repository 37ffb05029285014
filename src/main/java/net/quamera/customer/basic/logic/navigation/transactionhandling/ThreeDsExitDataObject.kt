/*
 * Exit result for the ThreeDs step, adding no fields to its base.
 */
package net.quamera.customer.basic.logic.navigation.transactionhandling

import net.quamera.common.base.navigation.BaseExitDataObject

class ThreeDsExitDataObject : BaseExitDataObject()
