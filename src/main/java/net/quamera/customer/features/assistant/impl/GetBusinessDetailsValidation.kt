/*
 * Returns the business id, throwing IllegalArgumentException when it is zero or negative.
 */
package net.quamera.customer.features.assistant.impl

import net.quamera.customer.features.assistant.impl.model.GetBusinessDetailsParams

fun GetBusinessDetailsParams.validatedBusinessId(): Int {
    require(businessId > 0) { "businessId must be a positive id" }
    return businessId
}
