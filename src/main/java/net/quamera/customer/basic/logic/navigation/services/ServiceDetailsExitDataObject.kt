/*
 * Result returned from service details, where the variant defaults to null unless supplied.
 */
package net.quamera.customer.basic.logic.navigation.services

import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.lib.data.cust.Variant

class ServiceDetailsExitDataObject(
    val variant: Variant? = null,
) : BaseExitDataObject()
