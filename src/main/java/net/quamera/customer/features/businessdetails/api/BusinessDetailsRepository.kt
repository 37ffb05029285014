/*
 * Suspending lookup of a business's details by id; the result is nullable and withCombos defaults
 * to true.
 */
package net.quamera.customer.features.businessdetails.api

import net.quamera.customer.features.businessdetails.api.model.BusinessDetails

interface BusinessDetailsRepository {
    suspend fun getBusinessDetails(id: Int, withCombos: Boolean = true): BusinessDetails?
}
