/*
 * Derives a gender stream from the customer repository's flow, mapping each emitted customer to
 * its gender or, when the emission is null, to a legacy lookup.
 */
package net.quamera.customer.customer.impl.domain

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.quamera.customer.customer.api.domain.CustomerRepository
import net.quamera.customer.customer.api.domain.GetGenderUseCase
import net.quamera.customer.customer.api.model.Gender
import net.quamera.customer.customer.impl.data.LegacyGenderDataSource

class RealGetGenderUseCase @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val legacyGenderDataSource: LegacyGenderDataSource,
) : GetGenderUseCase {

    // Falls back to the legacy source only while no customer is available
    override fun invoke(): Flow<Gender?> =
        customerRepository.flow.map {customer -> if (customer != null) customer.gender else legacyGenderDataSource.get() }
}
