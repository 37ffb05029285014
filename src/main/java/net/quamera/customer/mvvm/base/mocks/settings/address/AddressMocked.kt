/*
 * Builds address and account fixtures for tests and registers stub backend calls on
 * MockCacheResolver and MockRequestsResolver. The constants feed defaultCustomer and
 * defaultBookingLocation, which describe the same address, so a test can compare what a screen
 * builds against either one. Each request mock registers an anonymous request object whose answers
 * are fixed SimpleCall replies that ignore the call's arguments, and returns the resolver through
 * apply so that setups chain. Request methods that a flow is not expected to use throw
 * ShouldNotBeCalledException, which turns an unexpected call into a test failure.
 */
package net.quamera.customer.mvvm.base.mocks.settings.address

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.request.cust.ResolveSearchStreetHintsRequest
import net.quamera.customer.lib.connection.request.cust.SearchStreetHintsRequest
import net.quamera.customer.lib.connection.request.utils.GeocoderReverseRequest
import net.quamera.customer.lib.connection.response.cust.AccountResponse
import net.quamera.customer.lib.connection.response.cust.ResolveSearchStreetHintsResponse
import net.quamera.customer.lib.connection.response.cust.SearchStreetHintsResponse
import net.quamera.customer.lib.connection.response.utils.GeocoderReverseResponse
import net.quamera.customer.lib.data.Location
import net.quamera.customer.lib.data.LanguageInput
import net.quamera.customer.lib.data.LoginParams
import net.quamera.customer.lib.data.cust.Coordinate
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.CustomerPreferences
import net.quamera.customer.lib.data.cust.EmailParams
import net.quamera.customer.lib.data.cust.FacebookLogin
import net.quamera.customer.lib.data.cust.GoogleLogin
import net.quamera.customer.lib.data.cust.Match
import net.quamera.customer.lib.data.cust.StreetHint
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import retrofit2.Call

object AddressMocked {

    const val CITY = "Warsaw"
    const val ZIP = "00-001"
    const val LATITUDE = 52.230000
    const val LONGITUDE = 21.010000
    const val STREET = "Main Street"
    const val APARTMENT = "Apt 5"
    const val HINT_LOCATION_ID = "loc-1"
    const val ACCESS_TOKEN = "access-token"

    const val RESOLVED_CITY = "Warsaw"
    const val RESOLVED_ZIP = "00-001"

    /**
     * Trimming leading and trailing whitespace from the padded query gives SEARCH_QUERY_EXPECTED:
     * "  Main  " becomes "Main". SEARCH_QUERY_ONLY_WHITESPACES trims to an empty string.
     */
    const val SEARCH_QUERY_WITH_PADDING = "  Main  "
    const val SEARCH_QUERY_EXPECTED = "Main"
    const val SEARCH_QUERY_ONLY_WHITESPACES = "     "

    val DEFAULT_STREET_HINTS = listOf(
        StreetHint(streetName = "Oak Ave"),
        StreetHint(streetName = "Midnight Ave"),
    )

    /**
     * Uses the same coordinates as defaultCustomer, so a resolved match points at the customer's
     * own position.
     */
    val RESOLVED_MATCH = Match(
        latitude = LATITUDE,
        longitude = LONGITUDE,
    )

    /**
     * A hint that carries a location id, unlike DEFAULT_STREET_HINTS, which set only street names.
     */
    val RESOLVE_STREET_HINT = StreetHint(
        streetName = RESOLVED_CITY,
        locationId = HINT_LOCATION_ID,
    )

    /**
     * Its address, city and zip differ from the other constants, and it has no coordinate or
     * apartment, so fields filled from the geocoder stub can be told apart from those of
     * defaultCustomer. Because this is a function, each call returns a fresh Location.
     */
    fun defaultLocation() = Location(
        address = "A",
        city = "Default",
        zipCode = "D02",
    )


    fun defaultCustomer() = Customer(
        city = CITY,
        zipCode = ZIP,
        latitude = LATITUDE,
        longitude = LONGITUDE,
        addressLine1 = STREET,
        apartmentNumber = APARTMENT,
    )

    /**
     * Holds the same address as defaultCustomer, expressed as a Location with the latitude and
     * longitude packed into a Coordinate.
     */
    fun defaultBookingLocation() = Location(
        address = STREET,
        coordinate = Coordinate(LATITUDE, LONGITUDE),
        city = CITY,
        zipCode = ZIP,
        apartment = APARTMENT
    )

    fun MockCacheResolver.mockLoggedInAccount(
        customer: Customer = defaultCustomer(),
    ) = this.apply {
        // Stores the customer in the cache stub; mockNotLoggedIn sets the same field to null.
        mockedCustomer = customer
    }

    fun MockCacheResolver.mockNotLoggedIn() = this.apply {
        mockedCustomer = null
    }

    fun MockRequestsResolver.mockGeocoderReverse(
        location: Location = defaultLocation(),
    ) = this.apply {
        mockRequests(object : GeocoderReverseRequest {
            // Both decoder variants return the same reply built from location, whatever
            // coordinates or decoder name are passed. The Location's coordinate and apartment are
            // not part of the reply.
            override fun get(latitude: Double, longitude: Double, decoder: String) = SimpleCall(
                GeocoderReverseResponse(
                    address = location.address,
                    city = location.city,
                    zipCode = location.zipCode,
                )
            )

            override fun getWithHereDecoder(
                latitude: Double,
                longitude: Double,
            ): Call<GeocoderReverseResponse> = SimpleCall(
                GeocoderReverseResponse(
                    address = location.address,
                    city = location.city,
                    zipCode = location.zipCode,
                )
            )
        })
    }

    fun MockRequestsResolver.mockSearchStreetHints(
        hints: List<StreetHint> = DEFAULT_STREET_HINTS,
    ) = this.apply {
        mockRequests(object : SearchStreetHintsRequest {
            // Both variants return the same hints regardless of the query, the city and zip flags
            // and the coordinates, so filtering by query cannot be observed through this stub.
            override fun get(query: String, onlyCity: Int, onlyZip: Int) =
                SimpleCall(SearchStreetHintsResponse(hints = hints))

            override fun getWithLocation(
                query: String,
                onlyCity: Int,
                onlyZip: Int,
                latitude: Double?,
                longitude: Double?) = SimpleCall(SearchStreetHintsResponse(hints = hints))
        })
    }

    fun MockRequestsResolver.mockResolveSearchStreetHints(
        city: String = RESOLVED_CITY,
        zip: String = RESOLVED_ZIP,
        match: Match? = null,
    ) = this.apply {
        mockRequests(object : ResolveSearchStreetHintsRequest {
            // query and locationId are ignored, so every call returns the same reply.
            override fun get(query: String, locationId: String?) = SimpleCall(
                ResolveSearchStreetHintsResponse(
                    city = city,
                    zip = zip,
                    match = match,
                )
            )
        })
    }

    fun MockRequestsResolver.mockAccountUpdateRequest(
        customer: Customer = defaultCustomer(),
        accessToken: String = ACCESS_TOKEN,
    ) = this.apply {
        // Only putUpdateAccount answers; the registration, login, social connect, deletion and
        // preference calls all throw.
        mockRequests(object : AccountRequest {
            override fun postRegistration(customer: Customer) = throw ShouldNotBeCalledException()

            override fun postLogin(params: LoginParams) = throw ShouldNotBeCalledException()

            // The reply echoes back the Customer given to putUpdateAccount, paired with
            // accessToken, so a test sees exactly what the code under test sent.
            override fun putUpdateAccount(customer: Customer) =
                SimpleCall(AccountResponse(accessToken = accessToken, customer = customer))

            override fun putUpdateLanguage(languageInput: LanguageInput) = throw ShouldNotBeCalledException()

            override fun getAccountDetails() = throw ShouldNotBeCalledException()

            override fun postGoogleConnect(googleLogin: GoogleLogin) = throw ShouldNotBeCalledException()

            override fun postFacebookConnect(facebookLogin: FacebookLogin) = throw ShouldNotBeCalledException()

            override fun postFacebookLogin(facebookLogin: FacebookLogin) = throw ShouldNotBeCalledException()

            override fun postGoogleOneTap(googleLogin: GoogleLogin) = throw ShouldNotBeCalledException()

            override fun postSmsCode(customer: Customer) = throw ShouldNotBeCalledException()

            override fun postPasswordReset(email: EmailParams) = throw ShouldNotBeCalledException()

            override fun getAccountExists(email: String) = throw ShouldNotBeCalledException()

            override fun getAccountDeletion() = throw ShouldNotBeCalledException()

            override fun postAccountDeletion() = throw ShouldNotBeCalledException()

            override fun postQuickSignInUp(customer: Customer) = throw ShouldNotBeCalledException()

            override fun postCustomerPreferences(customerPreferences: CustomerPreferences) =
                throw ShouldNotBeCalledException()
        })
    }
}
