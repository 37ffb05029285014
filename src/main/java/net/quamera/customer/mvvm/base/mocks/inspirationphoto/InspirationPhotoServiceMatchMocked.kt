/*
 * Fixed recommendation responses for the inspiration-photo matching request, plus extension
 * functions on MockRequestsResolver that register a request implementation returning a chosen
 * response and status code. fullMatchResponse has one service with one price variant and one
 * add-on. variantsOnlyMatchResponse drops the add-on, noVariantsResponse drops the variants,
 * photos and totals, matchWithoutRecommendationIdResponse only clears the id, and noMatchResponse
 * keeps the constructor defaults. The text constants are the values these responses carry, so
 * checks on displayed prices or durations can reuse them. Each As-function only forwards a
 * response to mockAppointmentRecommendationsFromInspoPhotosRequest. The error function pairs an
 * empty response with a status code.
 */
package net.quamera.customer.mvvm.base.mocks.inspirationphoto

import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.inspirationphoto.AppointmentRecommendationsFromInspoPhotosRequest
import net.quamera.customer.lib.connection.response.cust.inspirationphoto.AppointmentRecommendationsFromInspoPhotosResponse
import net.quamera.customer.lib.data.cust.inspirationphoto.InspirationPhotoRecommendedService
import net.quamera.customer.lib.data.cust.inspirationphoto.InspirationPhotoRecommendedServiceCatalog
import net.quamera.customer.lib.data.cust.inspirationphoto.InspirationPhotoRecommendedServiceCatalogTotals
import net.quamera.customer.lib.data.cust.inspirationphoto.InspirationPhotoRecommendedServiceItem
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import okhttp3.MultipartBody

/**
 * Canned responses for the inspiration photo service match request, registered on a
 * [MockRequestsResolver] as mocked requests.
 */
object InspirationPhotoServiceMatchMocked {

    const val INSPO_PHOTO_URL = "https://img.mocks.example/region3/test_pricing-env/us/414700/appointment_recommendation_photos/c41c572c5dfb4d0297226887b4ba38d9.jpeg"
    const val CURRENT_PHOTO_URL = "https://img.mocks.example/region3/test_pricing-env/us/414700/appointment_recommendation_photos/fcc687afabd540148904a4e6c1444ff8.jpeg"
    const val SUGGESTION_ID = "199ded9f-c803-4db6-b0b4-e06f67ae9d4f"

    /** Primary matched service and its price variant. */
    const val SERVICE_TITLE = "Gel Full Set"
    const val SERVICE_VARIANT_PRICE = "\$70.00"
    const val SERVICE_VARIANT_DURATION = "1h 45min"
    const val ADDON_TITLE = "3D Art"
    const val ADDON_PRICE = "\$20.00"
    const val ADDON_DURATION = "30min"
    /**
     * Equals the one variant row plus the one add-on row of fullMatchResponse, so it must change
     * together with those lists.
     */
    const val FULL_MATCH_SERVICE_ROW_COUNT = 2
    /**
     * Totals of the full match response (service variant + add-on).
     */
    const val FULL_MATCH_TOTAL_PRICE = "\$90.00"
    /**
     * Sum of the variant and the add-on: $70.00 + $20.00 = $90.00, and 1h 45min + 30min = 2h
     * 15min. These strings are written out, not computed, so they must be edited whenever a part
     * changes.
     */
    const val FULL_MATCH_TOTAL_DURATION = "2h 15min"

    /**
     * Each photo list holds one URL. The variant's name is empty here, while in
     * variantsOnlyMatchResponse it repeats SERVICE_TITLE.
     */
    val fullMatchResponse = AppointmentRecommendationsFromInspoPhotosResponse(
        id = SUGGESTION_ID,
        inspoPhotos = listOf(INSPO_PHOTO_URL),
        currentPhotos = listOf(CURRENT_PHOTO_URL),
        recommendedTreatment = InspirationPhotoRecommendedServiceCatalog(
            services = listOf(
                InspirationPhotoRecommendedService(
                    id = 2508973,
                    name = SERVICE_TITLE,
                    variants = listOf(
                        InspirationPhotoRecommendedServiceItem(
                            id = 3979134,
                            name = "",
                            price = SERVICE_VARIANT_PRICE,
                            duration = SERVICE_VARIANT_DURATION,
                        ),
                    ),
                    addons = listOf(
                        InspirationPhotoRecommendedServiceItem(
                            id = 1041,
                            name = ADDON_TITLE,
                            price = ADDON_PRICE,
                            duration = ADDON_DURATION,
                        ),
                    ),
                ),
            ),
            totals = InspirationPhotoRecommendedServiceCatalogTotals(
                price = FULL_MATCH_TOTAL_PRICE,
                duration = FULL_MATCH_TOTAL_DURATION,
            ),
        ),
    )

    /**
     * Every field takes its constructor default, so what this response carries depends wholly on
     * the defaults of AppointmentRecommendationsFromInspoPhotosResponse.
     */
    val noMatchResponse = AppointmentRecommendationsFromInspoPhotosResponse()

    /** 1 service row, no add-ons. */
    val variantsOnlyMatchResponse = AppointmentRecommendationsFromInspoPhotosResponse(
        id = SUGGESTION_ID,
        inspoPhotos = listOf(INSPO_PHOTO_URL),
        currentPhotos = listOf(CURRENT_PHOTO_URL),
        recommendedTreatment = InspirationPhotoRecommendedServiceCatalog(
            services = listOf(
                InspirationPhotoRecommendedService(
                    id = 2508973,
                    name = SERVICE_TITLE,
                    variants = listOf(
                        InspirationPhotoRecommendedServiceItem(
                            id = 3979134,
                            name = SERVICE_TITLE,
                            price = SERVICE_VARIANT_PRICE,
                            duration = SERVICE_VARIANT_DURATION,
                        ),
                    ),
                    addons = emptyList(),
                ),
            ),
            totals = InspirationPhotoRecommendedServiceCatalogTotals(
                price = SERVICE_VARIANT_PRICE,
                duration = SERVICE_VARIANT_DURATION,
            ),
        ),
    )

    /** Service with add-ons but no price variants, without photos and totals. */
    val noVariantsResponse = AppointmentRecommendationsFromInspoPhotosResponse(
        id = SUGGESTION_ID,
        recommendedTreatment = InspirationPhotoRecommendedServiceCatalog(
            services = listOf(
                InspirationPhotoRecommendedService(
                    id = 2508973,
                    name = SERVICE_TITLE,
                    variants = emptyList(),
                    addons = listOf(
                        InspirationPhotoRecommendedServiceItem(
                            id = 1041,
                            name = ADDON_TITLE,
                            price = ADDON_PRICE,
                            duration = ADDON_DURATION,
                        ),
                    ),
                ),
            ),
        ),
    )

    /**
     * The registered response has totals equal to the single variant's price and duration, because
     * there is no add-on to add.
     */
    fun MockRequestsResolver.mockAppointmentRecommendationsFromInspoPhotosRequestAsVariantsOnlyMatch() {
        mockAppointmentRecommendationsFromInspoPhotosRequest(response = variantsOnlyMatchResponse)
    }

    fun MockRequestsResolver.mockAppointmentRecommendationsFromInspoPhotosRequestAsNoVariants() {
        mockAppointmentRecommendationsFromInspoPhotosRequest(response = noVariantsResponse)
    }

    /** The full match response with a `null` id (suggestion id). */
    val matchWithoutRecommendationIdResponse =
        fullMatchResponse.copy(id = null)

    /**
     * The registered response is a copy of fullMatchResponse made while the object initializes. It
     * needs fullMatchResponse to be declared above it so that value already exists when copy runs.
     */
    fun MockRequestsResolver.mockAppointmentRecommendationsFromInspoPhotosRequestAsMatchWithoutRecommendationId() {
        mockAppointmentRecommendationsFromInspoPhotosRequest(response = matchWithoutRecommendationIdResponse)
    }

    fun MockRequestsResolver.mockAppointmentRecommendationsFromInspoPhotosRequestAsNoMatch() {
        mockAppointmentRecommendationsFromInspoPhotosRequest(response = noMatchResponse)
    }

    /**
     * Each call registers a new anonymous request. By default it pairs fullMatchResponse with
     * status 200, and the As-functions above only change the response.
     */
    fun MockRequestsResolver.mockAppointmentRecommendationsFromInspoPhotosRequest(
        response: AppointmentRecommendationsFromInspoPhotosResponse = fullMatchResponse,
        responseCode: Int = 200,
    ) {
        mockRequests(
            object : AppointmentRecommendationsFromInspoPhotosRequest {
                // businessId and both photo parts are not read, so any upload, including null
                // parts, gets the same captured response and status.
                override fun post(
                    businessId: Int,
                    inspoPhoto: MultipartBody.Part?,
                    currentPhoto: MultipartBody.Part?): SimpleCall<AppointmentRecommendationsFromInspoPhotosResponse> {
                    return SimpleCall(
                        response = response,
                        responseCode = responseCode,
                    )
                }
            },
        )
    }

    /**
     * Returns a response carrying the given HTTP status (400 by default) and an empty body —
     * mocked equivalent of an API error.
     */
    fun MockRequestsResolver.mockAppointmentRecommendationsFromInspoPhotosRequestAsError(
        responseCode: Int = 400,
    ) {
        mockRequests(
            object : AppointmentRecommendationsFromInspoPhotosRequest {
                override fun post(
                    businessId: Int,
                    inspoPhoto: MultipartBody.Part?,
                    currentPhoto: MultipartBody.Part?): SimpleCall<AppointmentRecommendationsFromInspoPhotosResponse> {
                    // The body is a default-constructed response, the same as noMatchResponse, so
                    // only responseCode separates this case from a no-match registered with status
                    // 200.
                    return SimpleCall(
                        response = AppointmentRecommendationsFromInspoPhotosResponse(),
                        responseCode = responseCode,
                    )
                }
            },
        )
    }
}
