/*
 * Supplies fake network request implementations for the new mobile-service address flow. Each fake
 * returns a SimpleCall with a canned response and code 200, whatever arguments it is given.
 * Private factory functions wrap a given response in an anonymous implementation of one request
 * interface. The public extension functions on BasicMockRequestsResolver group these fakes into
 * sets and pass each set to mockRequests. mockAccountRequest builds a single account-update call,
 * either successful or failing, and makes every other account method throw.
 */
package net.quamera.customer.booking.mvvm.mocks.mobileserviceaddress

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.booking.networking.request.api.address.AddCustomerAddressRequest
import net.quamera.customer.booking.networking.request.params.address.AddCustomerAddressParams
import net.quamera.customer.booking.networking.response.appointment.AppointmentResponse
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.request.cust.ResolveSearchStreetHintsRequest
import net.quamera.customer.lib.connection.request.cust.SearchStreetHintsRequest
import net.quamera.customer.lib.connection.request.utils.GeocoderReverseRequest
import net.quamera.customer.lib.connection.response.cust.ResolveSearchStreetHintsResponse
import net.quamera.customer.lib.connection.response.cust.SearchStreetHintsResponse
import net.quamera.customer.lib.connection.response.utils.GeocoderReverseResponse
import net.quamera.customer.lib.data.Error
import net.quamera.customer.lib.data.LanguageInput
import net.quamera.customer.lib.data.LoginParams
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.CustomerPreferences
import net.quamera.customer.lib.data.cust.EmailParams
import net.quamera.customer.lib.data.cust.FacebookLogin
import net.quamera.customer.lib.data.cust.GoogleLogin
import net.quamera.customer.lib.data.cust.Match
import retrofit2.Call

/**
 * Fixed match coordinates, declared public at top level so code outside this file can reuse them.
 */
val matchWarsawCoords = Match(
    latitude = 52.23,
    longitude = 21.01,
)

/**
 * Canned reverse-geocoding result, used only by the defaults set. Its label repeats the city and
 * zip code fields.
 */
private val previewGeocoderResponse = GeocoderReverseResponse(
    address = "100 Example Street",
    city = "New York",
    zipCode = "10011",
    label = "New York, 10011",
)

/**
 * Public, unlike the other factories, so callers can supply their own geocoder response. Both
 * methods ignore the coordinates and decoder argument and return a new call wrapping the same
 * response object.
 */
fun geocoderReverseRequest(response: GeocoderReverseResponse): GeocoderReverseRequest {
    return object : GeocoderReverseRequest {
        override fun get(
            latitude: Double,
            longitude: Double,
            decoder: String,
        ): Call<GeocoderReverseResponse> =
            SimpleCall(response = response, responseCode = 200) as Call<GeocoderReverseResponse>

        override fun getWithHereDecoder(
            latitude: Double,
            longitude: Double,
        ): Call<GeocoderReverseResponse> =
            SimpleCall(response = response, responseCode = 200) as Call<GeocoderReverseResponse>
    }
}

/**
 * Both search variants ignore the query, the filter flags and the optional location, so any input
 * yields the same hint response.
 */
private fun searchStreetHintsRequest(response: SearchStreetHintsResponse): SearchStreetHintsRequest {
    return object : SearchStreetHintsRequest {
        override fun get(
            query: String,
            onlyCity: Int,
            onlyZip: Int,
        ): Call<SearchStreetHintsResponse> =
            SimpleCall(response = response, responseCode = 200) as Call<SearchStreetHintsResponse>

        override fun getWithLocation(
            query: String,
            onlyCity: Int,
            onlyZip: Int,
            latitude: Double?,
            longitude: Double?,
        ): Call<SearchStreetHintsResponse> =
            SimpleCall(response = response, responseCode = 200) as Call<SearchStreetHintsResponse>
    }
}

/**
 * With no argument the resolver returns an empty ResolveSearchStreetHintsResponse. The query and
 * locationId are ignored.
 */
private fun resolveSearchStreetHintsRequest(
    response: ResolveSearchStreetHintsResponse = ResolveSearchStreetHintsResponse(),
): ResolveSearchStreetHintsRequest {
    return object : ResolveSearchStreetHintsRequest {
        override fun get(
            query: String,
            locationId: String?,
        ): Call<ResolveSearchStreetHintsResponse> =
            SimpleCall(response = response, responseCode = 200) as Call<ResolveSearchStreetHintsResponse>
    }
}

/**
 * The draft id and address params are never inspected, so every post returns the supplied
 * appointment response.
 */
private fun addCustomerAddressRequest(
    response: AppointmentResponse,
): AddCustomerAddressRequest {
    return object : AddCustomerAddressRequest {
        override fun postAddCustomerAddress(
            draftId: String,
            params: AddCustomerAddressParams,
        ): Call<AppointmentResponse> {
            return SimpleCall(response = response, responseCode = 200) as Call<AppointmentResponse>
        }
    }
}

/**
 * Registers geocoding, hint search and hint resolution, using the preview geocoder result and
 * empty hint responses. The add-address request is not part of this set.
 */
fun BasicMockRequestsResolver.mockMobileServiceNewAddressPreviewDefaults() {
    mockRequests(
        geocoderReverseRequest(response = previewGeocoderResponse),
        searchStreetHintsRequest(response = SearchStreetHintsResponse()),
        resolveSearchStreetHintsRequest(),
    )
}

/**
 * Overrides only the hint search and resolution responses, which are empty by default, for cases
 * that need specific hints.
 */
fun BasicMockRequestsResolver.mockMobileServiceNewAddressHintsRequests(
    searchResponse: SearchStreetHintsResponse = SearchStreetHintsResponse(),
    resolveResponse: ResolveSearchStreetHintsResponse = ResolveSearchStreetHintsResponse(),
) {
    mockRequests(
        searchStreetHintsRequest(response = searchResponse),
        resolveSearchStreetHintsRequest(response = resolveResponse),
    )
}

/**
 * Pairs hint resolution with the add-address call. Both responses are default-constructed unless
 * the caller passes them.
 */
fun BasicMockRequestsResolver.mockMobileServiceNewAddressContinueRequests(
    resolveResponse: ResolveSearchStreetHintsResponse = ResolveSearchStreetHintsResponse(),
    draftResponse: AppointmentResponse = AppointmentResponse(),
) {
    mockRequests(
        resolveSearchStreetHintsRequest(response = resolveResponse),
        addCustomerAddressRequest(response = draftResponse),
    )
}

/**
 * The success flag chooses between an OK response and an error response. When captureCustomer is
 * set, it receives each customer passed to putUpdateAccount.
 */
fun BasicMockRequestsResolver.mockAccountRequest(
    success: Boolean,
    captureCustomer: ((Customer) -> Unit)? = null,
) {
    // The call is built once, and the same instance is returned from every putUpdateAccount
    // invocation.
    val putCall = if (success) {
        SimpleCall<net.quamera.customer.lib.connection.response.cust.AccountResponse>(
            response = net.quamera.customer.lib.connection.response.cust.AccountResponse(
                accessToken = "token",
                customer = Customer(),
            ),
            responseCode = 200,
        )
    } else {
        // The failing variant uses code 400 and a single error with code account_update_failed,
        // and it is built without a response argument.
        SimpleCall<net.quamera.customer.lib.connection.response.cust.AccountResponse>(
            responseCode = 400,
            errors = listOf(Error(code = "account_update_failed")),
        )
    }
    mockRequests(
        object : AccountRequest {
            override fun putUpdateAccount(
                customer: Customer,
            ): Call<net.quamera.customer.lib.connection.response.cust.AccountResponse> {
                // The callback runs before the call is returned, so the customer is captured in
                // the failing variant too.
                captureCustomer?.invoke(customer)
                return putCall as Call<net.quamera.customer.lib.connection.response.cust.AccountResponse>
            }

            // Every other account method throws ShouldNotBeCalledException, so any use of them
            // under this mock fails at once instead of returning data.
            override fun postRegistration(customer: Customer) = throw ShouldNotBeCalledException()
            override fun postLogin(params: LoginParams) = throw ShouldNotBeCalledException()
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
            override fun postCustomerPreferences(
                customerPreferences: CustomerPreferences,
            ) = throw ShouldNotBeCalledException()
        },
    )
}
