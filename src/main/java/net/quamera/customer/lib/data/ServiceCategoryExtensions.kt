package net.quamera.customer.lib.data

import net.quamera.common.base.utils.zeroIfLessOrNull

/**
 * The category's id, or 0 for the unnamed category of services that have none.
 */
fun ServiceCategory.idOrDefault(): Int = id.zeroIfLessOrNull()
