/*
 * Declares the source that loads a licence's content and reports any failure through Result.
 */
package net.quamera.customer.features.licences.impl.domain

import net.quamera.customer.features.licences.api.domain.Licence

internal interface LicencesRepository {

    suspend fun getLicenceContent(licence: Licence): Result<LicenceContent>

}
