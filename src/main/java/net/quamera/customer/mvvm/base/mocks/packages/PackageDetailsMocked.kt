/*
 * Supplies fixed test data and a fake package-details request for tests of the package details
 * screen. getEntryDataObject builds the screen's entry object, packageDetailsResponse builds the
 * server reply, and mockPackageDetails hands the resolver a PackageDetailsRequest stub that
 * returns that reply. The entry object's default packageId and the reply's id both come from
 * PACKAGE_ID, so by default they describe the same package.
 */
package net.quamera.customer.mvvm.base.mocks.packages

import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.packages.PackageDetailsRequest
import net.quamera.customer.lib.connection.response.cust.packages.PackageDetailsResponse
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.business.packages.ExpirationPeriod
import net.quamera.customer.lib.data.business.packages.ServiceVariant
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.packages.PackageDetailsViewModel

object PackageDetailsMocked {

    const val BUSINESS_ID = 1000
    const val PACKAGE_ID = 1
    const val BUSINESS_NAME = "Blind Barber Shop"
    const val BUSINESS_ADDRESS = "123 Example St, New York"

    val DEFAULT_SERVICE_VARIANTS = listOf(
        ServiceVariant(name = "Hot Stone Massage", amount = 5),
        ServiceVariant(name = "Herbal Therapy", amount = 4),
        ServiceVariant(name = "Deep Tissue", amount = 5),
        ServiceVariant(name = "Aromatherapy", amount = 3),
        ServiceVariant(name = "Sports Massage", amount = 2),
    )
    /**
     * These take the first two and the first three default variants, so tests can use lists of
     * different lengths that still match the start of the full list.
     */
    val FEW_SERVICE_VARIANTS = DEFAULT_SERVICE_VARIANTS.take(2)
    val AT_CAP_SERVICE_VARIANTS = DEFAULT_SERVICE_VARIANTS.take(3)

    /**
     * Covers both ways an amount can be missing: an explicit zero and a null.
     */
    val SERVICE_VARIANTS_WITHOUT_BILLABLE_AMOUNT = listOf(
        ServiceVariant(name = "Consultation", amount = 0),
        ServiceVariant(name = "Follow-up", amount = null),
    )

    fun getEntryDataObject(
        businessId: Int = BUSINESS_ID,
        packageId: Int = PACKAGE_ID,
        businessName: String = BUSINESS_NAME,
        businessLogoUrl: String? = null,
        businessAddress: String = BUSINESS_ADDRESS,
    ) = PackageDetailsViewModel.EntryDataObject(
        businessId = businessId,
        packageId = packageId,
        businessName = businessName,
        businessLogoUrl = businessLogoUrl,
        businessAddress = businessAddress,
    )

    /**
     * Uses apply so the resolver itself is returned and more mock calls can be chained. The stub
     * ignores businessId and packageId, so every get returns the same response, and
     * HttpStatusUtils picks its status from isError.
     */
    fun MockRequestsResolver.mockPackageDetails(
        response: PackageDetailsResponse = packageDetailsResponse(),
        isError: Boolean = false,
    ) = apply {
        mockRequests(
            object : PackageDetailsRequest {
                override fun get(businessId: Int, packageId: Int) = SimpleCall(
                    response = response,
                    responseCode = HttpStatusUtils.getStatus(isError),
                )
            },
        )
    }

    /**
     * The id is always PACKAGE_ID. Only the variant list and the description can be changed; every
     * other field is fixed.
     */
    fun packageDetailsResponse(
        variants: List<ServiceVariant> = DEFAULT_SERVICE_VARIANTS,
        description: String = "Package covers different types of our best massages and grooming services.",
    ) = PackageDetailsResponse(
        id = PACKAGE_ID,
        name = "Gentleman's Special",
        itemPrice = 80.0,
        expirationPeriod = ExpirationPeriod.MONTHS_6,
        sessions = 14,
        serviceVariants = variants,
        description = description,
    )
}
