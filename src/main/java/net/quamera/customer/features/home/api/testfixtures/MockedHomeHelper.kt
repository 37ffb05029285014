/*
 * Builds HomeBusiness and HomeFavoriteAppointment test values from shared defaults, so a test
 * overrides only the fields it cares about through named arguments. The value from
 * getFavoriteAppointment can be passed as the appointment argument of getHomeBusiness to build a
 * business with a favourite appointment. By default a business has no appointment.
 */
package net.quamera.customer.features.home.api.testfixtures

import net.quamera.customer.features.home.api.model.HomeAppointmentType
import net.quamera.customer.features.home.api.model.HomeBusiness
import net.quamera.customer.features.home.api.model.HomeFavoriteAppointment

object MockedHomeHelper {

    /**
     * These constants are public so that tests can assert against the same values the builders use
     * as defaults.
     */
    const val BUSINESS_ID = 9
    const val BUSINESS_NAME = "Studio"
    const val ADDRESS = "Main 1"
    const val APPOINTMENT_UID = 42
    const val APPOINTMENT_ID = 7
    const val SERVICE_NAME = "Haircut"
    const val STAFFER_NAME = "Ada"
    const val REVIEWS_RANK = 4.5
    const val REVIEWS_COUNT = 12

    /**
     * Other defaults: bookmarked and bookable are true, isSelectedForYou is false, and distance,
     * cover photo and category are null.
     */
    fun getHomeBusiness(
        id: Int = BUSINESS_ID,
        name: String = BUSINESS_NAME,
        address: String? = ADDRESS,
        distance: Double? = null,
        coverPhotoUrl: String? = null,
        primaryCategoryId: Int? = null,
        reviewsRank: Double = REVIEWS_RANK,
        reviewsCount: Int = REVIEWS_COUNT,
        bookmarked: Boolean = true,
        isBookable: Boolean = true,
        isSelectedForYou: Boolean = false,
        appointment: HomeFavoriteAppointment? = null
    ) = HomeBusiness(
        id = id,
        name = name,
        address = address,
        distance = distance,
        coverPhotoUrl = coverPhotoUrl,
        primaryCategoryId = primaryCategoryId,
        reviewsRank = reviewsRank,
        reviewsCount = reviewsCount,
        bookmarked = bookmarked,
        isBookable = isBookable,
        isSelectedForYou = isSelectedForYou,
        appointment = appointment
    )

    /**
     * The default appointment is of type Single, has an active service and has no staffer photo.
     */
    fun getFavoriteAppointment(
        appointmentUid: Int = APPOINTMENT_UID,
        appointmentId: Int = APPOINTMENT_ID,
        appointmentType: HomeAppointmentType? = HomeAppointmentType.Single,
        serviceName: String = SERVICE_NAME,
        stafferName: String? = STAFFER_NAME,
        stafferPhotoUrl: String? = null,
        hasActiveService: Boolean = true
    ) = HomeFavoriteAppointment(
        appointmentUid = appointmentUid,
        appointmentId = appointmentId,
        appointmentType = appointmentType,
        serviceName = serviceName,
        stafferName = stafferName,
        stafferPhotoUrl = stafferPhotoUrl,
        hasActiveService = hasActiveService
    )
}
