/*
 * Supplies fixed explore-screen test data and fakes for reverse geocoding and device location. The
 * search params combine the first category, the query, a date range and the custom location label.
 * The geocoder fake and the location resolver share USER_LATITUDE and USER_LONGITUDE. A location
 * reported by the resolver with location enabled is therefore mapped by the geocoder fake to
 * USER_LOCATION_LABEL, while any other point gets CUSTOM_LOCATION_LABEL.
 */
package net.quamera.customer.mvvm.base.mocks.explore

import android.location.Location
import java.util.Calendar
import net.quamera.common.base.utils.LocationUtils
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.data.ExploreSearchParams
import net.quamera.customer.lib.connection.request.utils.GeocoderReverseRequest
import net.quamera.customer.lib.connection.response.utils.GeocoderReverseResponse
import net.quamera.customer.lib.data.business.AppointmentTime
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockUtilsResolver
import retrofit2.Call

object MockedExploreHelper {

    val categories: List<Category> = listOf(
        Category(id = 134, name = "Haircut"),
        Category(id = 235, name = "Barbershop"),
        Category(id = 372, name = "Nails"),
        Category(id = 452, name = "Massage"),
        Category(id = 572, name = "Health"),
    )

    /**
     * Ids and names follow the index, giving ids 0 and 1, each named with its own number.
     */
    val subcategories: List<Category> = List(2) { i ->
        Category(id = i, name = "Subcategory #$i")
    }

    /**
     * Read once, when the object is first initialized, so every getExploreSearchParams call reuses
     * this same Calendar instance and date rather than the current time.
     */
    val availableForFrom = Calendar.getInstance()
    /**
     * Cloned before adding days so that availableForFrom is not shifted as well; with a start on
     * the 9th, the end falls on the 12th.
     */
    val availableForTo = (availableForFrom.clone() as Calendar).apply { add(Calendar.DATE, 3) }

    const val QUERY: String = "Manicure"
    const val WHEN_LABEL: String = "9 - 11 lut, Rano"
    const val CUSTOM_LOCATION_LABEL: String = "Example Street 1/2, 00-000 Sampleton"
    const val GEOCODER_COUNTRY_CODE: String = "us"
    const val USER_LATITUDE: Double = 5.0
    const val USER_LONGITUDE: Double = 15.0
    const val USER_LOCATION_LABEL: String = "Demo Avenue 5, Sample District, Sampleton"

    fun getExploreSearchParams(): ExploreSearchParams = ExploreSearchParams(
        category = categories[0],
        query = QUERY,
        availableFor = availableForFrom to availableForTo,
        appointmentTime = AppointmentTime.AFTERNOON,
        locationLabel = CUSTOM_LOCATION_LABEL,
    )

    /**
     * Returns the same resolver through apply so that calls can be chained.
     */
    fun MockRequestsResolver.mockGeocoderReverseRequest(): MockRequestsResolver = apply {
        mockRequests(
            object : GeocoderReverseRequest {
                override fun get(
                    latitude: Double,
                    longitude: Double,
                    decoder: String
                ): SimpleCall<GeocoderReverseResponse> {
                    // Ignores the coordinates and the decoder and sets only the country code.
                    return SimpleCall(GeocoderReverseResponse(countryCode = GEOCODER_COUNTRY_CODE))
                }

                override fun getWithHereDecoder(
                    latitude: Double,
                    longitude: Double
                ): Call<GeocoderReverseResponse> {
                    return SimpleCall(
                        GeocoderReverseResponse(
                            label = if (latitude == USER_LATITUDE && longitude == USER_LONGITUDE) {
                                USER_LOCATION_LABEL
                            } else {
                                CUSTOM_LOCATION_LABEL
                            }
                        )
                    )
                }
            },
        )
    }

    fun getMockUtilsResolverWithLocationRequest(locationEnabled: Boolean) =
        object : MockUtilsResolver() {
            override fun locationUtilsRequestLocation(
                showEnablePrompt: Boolean,
                showStandardDeclinedInfo: Boolean,
                resolutionRequestCode: Int,
                listener: LocationUtils.OnLocationListener
            ) {
                // The prompt flags and the request code are ignored, and the listener is called
                // synchronously, before this method returns.
                if (locationEnabled) {
                    listener.onLocationReady(
                        Location("").apply {
                            latitude = USER_LATITUDE
                            longitude = USER_LONGITUDE
                        }
                    )
                } else {
                    listener.onLocationFailed(LocationUtils.FailureReason.PERMISSION_DECLINED)
                }
            }
        }
}
