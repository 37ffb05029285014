/*
 * Loads one business over the network and maps the response to the domain model. It returns null
 * when the response has no usable business. The Boolean combos flag becomes the 1 or 0 the service
 * expects, and the other query flags keep their default of 1.
 */
package net.quamera.customer.features.businessdetails.impl.data

import javax.inject.Inject
import javax.inject.Singleton
import net.quamera.customer.features.businessdetails.api.BusinessDetailsRepository
import net.quamera.customer.features.businessdetails.api.model.BusinessDetails
import net.quamera.customer.features.businessdetails.impl.data.model.toDomain

@Singleton
class RealBusinessDetailsRepository @Inject constructor(
    private val businessDetailsService: BusinessDetailsService,
) : BusinessDetailsRepository {

    /**
     * Network or parsing exceptions from the service are not caught here and propagate to the
     * caller.
     */
    override suspend fun getBusinessDetails(
        id: Int,
        withCombos: Boolean,
    ): BusinessDetails? = businessDetailsService.getBusinessDetails(
        id = id,
        withCombos = if (withCombos) 1 else 0,
    ).toDomain()
}
