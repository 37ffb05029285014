/*
 * Builds fixed, fake business-details data and fake network answers for the business details
 * screen. getBusinessDetails makes an anonymous BusinessDetails subclass. Its identity, images,
 * location and visibility are fixed, while the constructor arguments and distance come from
 * defaulted parameters. The two shortcut builders only change the traveling or primary-category
 * argument. getEntryDataObject points view model entry data at the same BUSINESS_ID by default.
 * mockBusinessDetailsRequests sets up images on the resolver, then hands it fake request objects
 * that answer with the chosen details.
 */
package net.quamera.customer.mvvm.base.mocks.businessdetails

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.basic.logic.mocks.business.MockedServiceHelper
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.businessdetails.api.model.BusinessDetailsPage
import net.quamera.customer.lib.connection.request.cust.BusinessDetailsRequest
import net.quamera.customer.lib.connection.request.cust.OmnibusConsentContentRequest
import net.quamera.customer.lib.connection.response.cust.BusinessDetailsResponse
import net.quamera.customer.lib.connection.response.cust.OmnibusConsentContentResponse
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.BusinessDetails
import net.quamera.customer.lib.data.Location
import net.quamera.customer.lib.data.ServiceCategory
import net.quamera.customer.lib.data.business.SimplifiedBookingFeatureChecklist
import net.quamera.customer.lib.data.business.Traveling
import net.quamera.customer.lib.data.cust.BusinessContactInfoResponse
import net.quamera.customer.lib.data.cust.BusinessId
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.mvvm.base.mocks.business.MockedBusinessHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel

import retrofit2.Call

object BusinessDetailsMocked {
    
    /**
     * Every object from getBusinessDetails has this id, and getEntryDataObject uses it as its
     * default businessId, so the entry data and the mocked response match unless a caller
     * overrides one of them.
     */
    const val BUSINESS_ID = 135
    const val SHORT_ADDRESS = "165 S. Allport St."
    const val PRIMARY_CATEGORY_ID = 456
    const val PRIMARY_CATEGORY_INTERNAL_NAME = "Haircut"
    const val NAILS_CATEGORY_ID = 372
    const val NAILS_CATEGORY_INTERNAL_NAME = "Nail salons"
    
    /**
     * When a caller passes no categories, this is the only category, holding the single service
     * from MockedServiceHelper.
     */
    val defaultServiceCategory = ServiceCategory(
        id = 1,
        name = "Nails",
        order = 1,
        services = listOf(MockedServiceHelper.mockService)
    )
    
    /**
     * Every parameter has a default, so getBusinessDetails() alone gives a visible, active
     * business with one category, no vouchers, no traveling and a distance of 792.2.
     */
    fun getBusinessDetails(
        serviceCategories: List<ServiceCategory> = listOf(defaultServiceCategory),
        hasOnlineVouchers: Boolean = false,
        posPayByAppEnabled: Boolean = false,
        eCommerceLink: String? = null,
        contractors: List<Int>? = null,
        distance: Double = 792.2,
        traveling: Traveling? = null,
        primaryCategory: Int? = null,
        simplifiedBookingFeatureChecklist: SimplifiedBookingFeatureChecklist? = null
    ): BusinessDetails = object : BusinessDetails(
            staff = MockedBusinessHelper.staff,
            serviceCategories = serviceCategories,
            hasOnlineVouchers = hasOnlineVouchers,
            contractors = contractors,
            eCommerceLink = eCommerceLink,
            posPayByAppEnabled = posPayByAppEnabled,
            simplifiedBookingFeatureChecklist = simplifiedBookingFeatureChecklist,
            traveling = traveling,
            primaryCategory = primaryCategory
        ) {
        // These overrides are the same on every call, so two results differ only in their
        // constructor arguments and distance.
        override val id = BUSINESS_ID
        override val name = "Atelier Mariposa"
        override val businessImages = MockedBusinessHelper.getBusinessImages()
        // The location text begins with SHORT_ADDRESS, followed by the floor and city.
        override val location = Location(SHORT_ADDRESS + ", 1st Floor, Chicago 606")
        override val active: Boolean = true
        override val visible: Boolean = true
        // The parameter is a non-null Double, so this nullable property is never null when built
        // here.
        override val distance: Double? = distance
    }
    
    /**
     * Only traveling differs from the defaults; isTravelingOnly is true.
     */
    fun getTravelingOnlyBusinessDetails(): BusinessDetails = getBusinessDetails(
            traveling = Traveling(
                isTravelingOnly = true
            )
    )

    fun getBusinessDetailsWithPrimaryCategory(): BusinessDetails = getBusinessDetails(primaryCategory = PRIMARY_CATEGORY_ID)
    
    /**
     * bookingSource is always Placeholder, whatever the other arguments are.
     */
    fun getEntryDataObject(
        businessId: Int = BUSINESS_ID,
        highlightedServiceId: Int? = null,
        initialPage: BusinessDetailsPage? = null,
        businessStub: Business? = null
    ) = BusinessDetailsViewModel.EntryDataObject(
        businessId = businessId,
        bookingSource = AnalyticsConstants.BookingSource.Placeholder,
        highlightedServiceId = highlightedServiceId,
        initialPage = initialPage,
        businessStub = businessStub
    )
    
    /**
     * isError only affects the response code of the details call; the consent call keeps
     * SimpleCall's default code.
     */
    fun MockRequestsResolver.mockBusinessDetailsRequests(
        businessDetails: BusinessDetails = getBusinessDetails(),
        isError: Boolean = false
    ) {
        // Images are set up on the same resolver before the detail requests are handed over.
        BusinessImagesMocked.mockBusinessImages(this)
        mockRequests(
            object : BusinessDetailsRequest {
                // All arguments are ignored, so get(999, null, null, null, null) still answers
                // with the businessDetails captured above.
                override fun get(id: Int, gender: Gender?, stafferId: Int?, categoryId: Int?, treatmentId: Int?) =
                    SimpleCall(
                        BusinessDetailsResponse(businessDetails),
                        responseCode = HttpStatusUtils.getStatus(isError)
                    )
                
                // Contact info is never meant to be requested in these mocks; any call throws.
                override fun postRetrieveContactInfo(businessId: BusinessId): Call<BusinessContactInfoResponse> =
                    throw ShouldNotBeCalledException()
            },
            object : OmnibusConsentContentRequest {
                // Answers with an empty consent content object.
                override fun get(): SimpleCall<OmnibusConsentContentResponse> =
                    SimpleCall(
                        OmnibusConsentContentResponse(),
                    )
            }
        )
    }
}
