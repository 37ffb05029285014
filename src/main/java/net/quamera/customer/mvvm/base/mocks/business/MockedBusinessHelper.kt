/*
 * Supplies fixed sample values and factory functions for building business models in tests and
 * previews. The constants hold a default id, name, address, staff and image names.
 * getBusinessSimplified and getBusinessDetails use them as parameter defaults, so a caller
 * overrides only the fields a case needs and every other field stays the same across calls.
 */
package net.quamera.customer.mvvm.base.mocks.business

import net.quamera.customer.lib.data.BusinessDetails
import net.quamera.customer.lib.data.Location
import net.quamera.customer.lib.data.business.BusinessImage
import net.quamera.customer.lib.data.business.BusinessImages
import net.quamera.customer.lib.data.business.resource.Resource
import net.quamera.customer.lib.data.cust.review.BusinessSimplified

/**
 * Pre-defined mocked model's fields helper, that can be used in mocking.
 * There is no need to use all the fields but only the ones that you need
 *
 */
object MockedBusinessHelper {

    const val BUSINESS_ID = 135
    const val BUSINESS_NAME = "Atelier Mariposa"
    const val BUSINESS_ADDRESS = "100 Example Ave., 1st Floor, Springfield 000"
    /**
     * Refers to BUSINESS_LOGO and BUSINESS_COVER, which are declared further down. This works
     * because const vals are compile-time constants inlined at the point of use, so declaration
     * order does not matter here.
     */
    val businessImages = BusinessImages(
        logo = listOf(BusinessImage(image = BUSINESS_LOGO)),
        cover = listOf(BusinessImage(image = BUSINESS_COVER))
    )
    const val STAFFER_NAME = "Jane Doe"
    const val STAFFER_PHOTO = "staffer_photo.jpg"
    /**
     * A single staffer built from the two constants above, used as the default staff list for
     * getBusinessDetails.
     */
    val staff = listOf(Resource(name = STAFFER_NAME, photoUrl = STAFFER_PHOTO))
    const val BUSINESS_DISTANCE = 792.2

    const val BUSINESS_LOGO = "business_logo.jpg"
    const val BUSINESS_COVER = "business_cover.jpg"

    fun getBusinessSimplified(
        id: Int = BUSINESS_ID,
        name: String = BUSINESS_NAME
    ): BusinessSimplified =
        BusinessSimplified(
            id = id,
            name = name
        )

    /**
     * Builds an anonymous BusinessDetails subclass that passes staff through the constructor and
     * supplies every other field as an override. Address and distance are not parameters, so every
     * result has BUSINESS_ADDRESS and a distance of 792.2. The flags default to active and
     * visible, with the others off.
     */
    fun getBusinessDetails(
        id: Int = BUSINESS_ID,
        name: String = BUSINESS_NAME,
        businessImages: BusinessImages = this.businessImages,
        staff: List<Resource> = this.staff,
        active: Boolean = true,
        visible: Boolean = true,
        selectedForYou: Boolean = false,
        bookmarked: Boolean = false,
        promoted: Boolean = false,
        acceptQuameraGiftCards: Boolean = false
    ): BusinessDetails {
        return object : BusinessDetails(
            staff = staff
        ) {
            override val id: Int = id
            override val name: String = name
            override val businessImages: BusinessImages = businessImages
            override val location: Location = Location(BUSINESS_ADDRESS)
            override val active: Boolean = active
            override val visible: Boolean = visible
            override val distance: Double = BUSINESS_DISTANCE
            override val isSelectedForYou: Boolean = selectedForYou
            override val bookmarked: Boolean = bookmarked
            override val promoted: Boolean = promoted
            override val acceptQuameraGiftCards: Boolean = acceptQuameraGiftCards
        }
    }
}
