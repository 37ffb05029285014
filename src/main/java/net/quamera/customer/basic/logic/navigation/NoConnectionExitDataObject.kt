/*
 * Exit object for the no-connection screen that carries no fields of its own.
 */
package net.quamera.customer.basic.logic.navigation

import net.quamera.common.base.navigation.BaseExitDataObject

class NoConnectionExitDataObject : BaseExitDataObject()
