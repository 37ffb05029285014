package net.quamera.customer.features.packages.impl.data

import javax.inject.Inject
import javax.inject.Singleton
import net.quamera.customer.features.packages.api.domain.PackagesRepository
import net.quamera.customer.features.packages.api.model.PackagesPage
import net.quamera.customer.features.packages.impl.data.model.toDomain

@Singleton
class RealPackagesRepository @Inject constructor(
    private val packagesService: PackagesService,
) : PackagesRepository {

    override suspend fun getPackages(
        businessId: Int,
        page: Int,
        perPage: Int,
    ): PackagesPage {
        val dto = packagesService.getPackages(businessId = businessId, page = page, perPage = perPage)
        // A null response becomes an empty page with totalCount 0, so callers never get null;
        // exceptions from the service call propagate uncaught.
        return dto?.toDomain() ?: PackagesPage(packages = emptyList(), totalCount = 0)
    }
}
