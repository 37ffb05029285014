/*
 * Test fixtures and request mocks for the review-and-confirm booking screen: fixed values feed
 * prebuilt confirmation and recurring-customer responses, and extension functions register stub
 * request objects on a BasicMockRequestsResolver that return those responses. Every extension
 * returns the resolver so calls can be chained, and mockReviewAndConfirmPreview chains four of
 * them for a preview. Each stub passes its error flag to HttpStatusUtils.getStatus to pick the
 * response code, so a test can fail one request while the others are built unchanged. Non-const
 * vals in the object depend on earlier ones, so their top-to-bottom order matters.
 */
package net.quamera.customer.booking.mvvm.mocks.reviewconfirm

import java.time.LocalDate
import java.time.LocalTime
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsMode
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.booking.mvvm.reviewconfirm.ReviewAndConfirmViewModel
import net.quamera.customer.booking.networking.request.api.confirmation.GetConfirmationInfoRequest
import net.quamera.customer.booking.networking.response.confirmation.ConfirmationInfoResponse
import net.quamera.customer.booking.networking.response.confirmation.MobileSummary
import net.quamera.customer.booking.networking.response.confirmation.ServiceSummary
import net.quamera.customer.booking.networking.response.confirmation.TotalSummary
import net.quamera.customer.lib.connection.request.cust.bci.BciRequest
import net.quamera.customer.lib.connection.request.cust.medicalagreements.MedicalAgreementsRequest
import net.quamera.customer.lib.connection.request.utils.UiTextRequest
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.bci.RecurringCustomerInfo
import net.quamera.customer.lib.connection.response.cust.bci.RecurringResponse
import net.quamera.customer.lib.connection.response.cust.medicalagreements.MedicalAgreementsResponse
import net.quamera.customer.lib.connection.response.utils.UiTextResponse
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.booking.networking.request.params.bci.RecurringAnswerParameters
import net.quamera.customer.lib.data.cust.Agreement
import net.quamera.customer.lib.data.cust.UiTextType
import net.quamera.customer.lib.data.cust.medicalagreements.MedicalAgreementsParams

/**
 * Properties initialise in declaration order, so a val built from another val, such as
 * defaultConfirmationInfoResponse from defaultServiceSummary, must stay below it, or it reads null
 * when the object initialises.
 */
object ReviewAndConfirmMocked {

    // Base Mock Data
    const val MOCK_DRAFT_ID = "draft_123"
    /**
     * These IDs only fill the defaults of getEntryDataObject; the stubs below ignore the draft and
     * business IDs they receive.
     */
    const val MOCK_VERSION_ID = "version_456"
    const val MOCK_LISTING_ID = "listing_789"
    const val MOCK_BUSINESS_ID = 100

    // Mock Confirmation Info (Summary Screen Data)
    val MOCK_DATE: LocalDate = LocalDate.of(2025, 10, 2)
    val MOCK_START_TIME: LocalTime = LocalTime.of(10, 0)
    val MOCK_END_TIME: LocalTime = LocalTime.of(11, 0)
    const val MOCK_HEADER = "Review and confirm"
    const val MOCK_SUBHEADER = "Subheader"
    const val MOCK_BUSINESS_INFO = "Sample Studio • 30088, Stone Mountain, GA"
    const val MOCK_SERVICE_NAME = "Pedicure"
    /**
     * The backslash escapes the dollar sign so Kotlin does not read it as the start of a string
     * template; the price strings are shown as given and never parsed.
     */
    const val MOCK_SERVICE_PREVIOUS_PRICE = "\$40.00"
    const val MOCK_SERVICE_PRICE = "\$10.00"
    /**
     * The time strings use the narrow no-break space escape between time and AM/PM, so assertions
     * against formatted output must use the same character.
     */
    const val MOCK_TIME_INFO = "10:00\u202FAM - 11:00\u202FAM"
    const val MOCK_STAFFER_INFO = "Staff: no preference"
    const val MOCK_MOBILE_SUMMARY_NAME = "Mobile service fee"
    const val MOCK_MOBILE_SUMMARY_PRICE = "\$15.00"
    const val MOCK_MOBILE_SUMMARY_POLICY = "Cancellation policy applies"

    /**
     * Its title and description repeat the literals in MOCK_MEDICAL_CONSENT_TITLE and
     * MOCK_MEDICAL_CONSENT_DESCRIPTION instead of referencing them, so a change to one must be
     * mirrored in the other to keep such assertions matching.
     */
    val medicalDataConsentAgreement = Agreement(
        name = "medical_data_consent",
        title = "Medical consent title",
        description = "Medical consent description",
    )

    /**
     * Shared base for every service entry below; variants come from copy(), so changing a field
     * here changes all derived responses.
     */
    val defaultServiceSummary = ServiceSummary(
        name = MOCK_SERVICE_NAME,
        previousPrice = MOCK_SERVICE_PREVIOUS_PRICE,
        price = MOCK_SERVICE_PRICE,
        stafferInfo = MOCK_STAFFER_INFO,
        bookedFrom = MOCK_START_TIME,
        bookedTill = MOCK_END_TIME,
    )

    /**
     * Has one service and a subtotal equal to that service's price, with no mobileSummary; the
     * mobile variants below are copies of this object.
     */
    val defaultConfirmationInfoResponse = ConfirmationInfoResponse(
        header = MOCK_HEADER,
        subheader = MOCK_SUBHEADER,
        date = MOCK_DATE,
        time = MOCK_START_TIME,
        businessInfo = MOCK_BUSINESS_INFO,
        serviceSummary = listOf(defaultServiceSummary),
        totalSummary = TotalSummary(
            name = "Subtotal:",
            price = MOCK_SERVICE_PRICE,
        ),
    )

    val defaultMobileSummary = MobileSummary(
        name = MOCK_MOBILE_SUMMARY_NAME,
        price = MOCK_MOBILE_SUMMARY_PRICE,
        policy = MOCK_MOBILE_SUMMARY_POLICY,
    )

    /**
     * Adds the mobile fee but keeps the $10.00 subtotal and leaves the service without the
     * isMobileService flag.
     */
    val confirmationInfoResponseMobileService = defaultConfirmationInfoResponse.copy(
        mobileSummary = defaultMobileSummary,
    )

    /**
     * The service is flagged isMobileService and the fee's policy is blanked, while the fee name and
     * price stay.
     */
    val confirmationInfoMobileServiceWithBadgeNoPolicy = confirmationInfoResponseMobileService.copy(
        serviceSummary = listOf(defaultServiceSummary.copy(isMobileService = true)),
        mobileSummary = defaultMobileSummary.copy(policy = ""),
    )

    /**
     * Built from confirmationInfoResponseMobileService, so it keeps the full fee with its policy
     * and the single-service subtotal even though it lists two services. The names are const vals
     * declared further down; const values are inlined at compile time, so using them before their
     * declaration works, and making them plain vals would turn them null at this point.
     */
    val confirmationInfoTwoMobileServices = confirmationInfoResponseMobileService.copy(
        serviceSummary = listOf(
            defaultServiceSummary.copy(name = MOBILE_SERVICE_PREVIEW_NAME_FIRST, isMobileService = true),
            defaultServiceSummary.copy(name = MOBILE_SERVICE_PREVIEW_NAME_SECOND, isMobileService = true),
        ),
    )

    // Mock Recurring Response (BCI / Medical Data Consent)
    val newCustomerResponse = RecurringResponse()

    /**
     * Five recurring appointments and askForConsent set to true. The single agreement has no
     * title.
     */
    val existingCustomerWithConsentResponse = RecurringResponse(
        customerInfo = RecurringCustomerInfo(
            recurring = true,
            askForConsent = true,
            appointmentsNumber = 5,
        ),
        bciAgreements = listOf(
            Agreement(
                name = "web_communication_agreement",
                description = "Marketing communication consent",
            )
        ),
    )

    /**
     * askForConsent is false, and the appointment count defaults to 0 unless given.
     */
    fun existingCustomerNoConsentResponse(numberOfAppointments: Int = 0) =
        RecurringResponse(
            customerInfo = RecurringCustomerInfo(
                recurring = true,
                askForConsent = false,
                appointmentsNumber = numberOfAppointments,
            ),
        )

    // Mock Recurring UI Text
    const val MOCK_UI_TEXT = "Have you used {business_name} before?"

    // Mock Stream Data (Entry Point Data)
    const val MOCK_BUSINESS_NAME = "Test Business"
    /**
     * The entry-point defaults below feed getEntryDataObject and the screen's header data.
     */
    const val MOCK_BUSINESS_LOGO_URL = "https://example.com/logo.jpg"
    const val MOCK_NOTES = "Test notes"
    const val MOCK_MEDICAL_CONSENT_TITLE = "Medical consent title"
    const val MOCK_MEDICAL_CONSENT_DESCRIPTION = "Medical consent description"

    /**
     * Service names used only by confirmationInfoTwoMobileServices.
     */
    const val MOBILE_SERVICE_PREVIEW_NAME_FIRST = "Mobile haircut"
    const val MOBILE_SERVICE_PREVIEW_NAME_SECOND = "Beard trim"
    /**
     * A ready-formatted date-and-time string for comparison in tests; nothing in this object
     * produces it from MOCK_DATE and MOCK_START_TIME.
     */
    const val MOCKED_FORMATTED_DATE = "Thu, Oct 2 • 10:00\u202FAM"

    /**
     * Creates EntryDataObject for ReviewAndConfirmViewModel initialization.
     */
    internal fun getEntryDataObject(
        draftId: String = MOCK_DRAFT_ID,
        versionId: String = MOCK_VERSION_ID,
        businessId: Int = MOCK_BUSINESS_ID,
        listingId: String? = MOCK_LISTING_ID,
        bookingSource: AnalyticsConstants.BookingSource = AnalyticsConstants.BookingSource.Undefined,
        businessName: String? = MOCK_BUSINESS_NAME,
        businessLogoUrl: String? = MOCK_BUSINESS_LOGO_URL,
        showMedicalConsent: Boolean = false,
    ) = ReviewAndConfirmViewModel.EntryDataObject(
        draftId = draftId,
        versionId = versionId,
        businessId = businessId,
        listingId = listingId,
        bookingSource = bookingSource,
        businessName = businessName,
        businessLogoUrl = businessLogoUrl,
        mode = StreamlinedTimeSlotsMode.Create(),
        showMedicalConsent = showMedicalConsent,
    )

    /**
     * Mocks GetConfirmationInfoRequest.
     */
    fun BasicMockRequestsResolver.mockConfirmationInfo(
        response: ConfirmationInfoResponse = defaultConfirmationInfoResponse,
        isError: Boolean = false
    ): BasicMockRequestsResolver {
        // The stub ignores draftId, so every draft gets the same response object.
        mockRequests(
            object : GetConfirmationInfoRequest {
                override fun getConfirmationInfo(draftId: String): SimpleCall<ConfirmationInfoResponse> =
                    SimpleCall(
                        response = response,
                        responseCode = HttpStatusUtils.getStatus(isError),
                    )
            },
        )
        // Returning the receiver lets these mock calls be chained on one resolver.
        return this
    }

    /**
     * Mocks BciRequest.postBCI.
     */
    fun BasicMockRequestsResolver.mockCreateBCI(
        isError: Boolean = false
    ): BasicMockRequestsResolver {
        // Only postBCI uses isError; the other two methods pass no flag to getStatus and always
        // return an empty RecurringResponse or BaseResponse.
        mockRequests(
            object : BciRequest {
                override fun postBCI(businessId: Int): SimpleCall<BaseResponse> =
                    SimpleCall(
                        response = BaseResponse(),
                        responseCode = HttpStatusUtils.getStatus(isError),
                    )

                // Implemented only because BciRequest requires it; for a specific recurring
                // response use mockBCIConsents.
                override fun getRecurringParameters(businessId: Int): SimpleCall<RecurringResponse> =
                    SimpleCall(
                        response = RecurringResponse(),
                        responseCode = HttpStatusUtils.getStatus(),
                    )

                override fun putRecurringAnswer(
                    businessId: Int,
                    parameters: RecurringAnswerParameters,
                ): SimpleCall<BaseResponse> =
                    SimpleCall(
                        response = BaseResponse(),
                        responseCode = HttpStatusUtils.getStatus(),
                    )
            }
        )
        // Chaining return, as in mockConfirmationInfo.
        return this
    }

    /**
     * Mocks BciRequest.getRecurringParameters.
     */
    fun BasicMockRequestsResolver.mockBCIConsents(
        response: RecurringResponse = newCustomerResponse,
        isError: Boolean = false
    ): BasicMockRequestsResolver {
        // Registers a second complete BciRequest whose postBCI and putRecurringAnswer pass no flag
        // to getStatus; only getRecurringParameters uses isError and returns the given response.
        mockRequests(
            object : BciRequest{
                override fun postBCI(businessId: Int): SimpleCall<BaseResponse> =
                    SimpleCall(
                        response = BaseResponse(),
                        responseCode = HttpStatusUtils.getStatus(),
                    )

                // With the default newCustomerResponse, the customer info is whatever
                // RecurringResponse's defaults give, in contrast to the two existing-customer
                // fixtures.
                override fun getRecurringParameters(businessId: Int): SimpleCall<RecurringResponse> =
                    SimpleCall(
                        response = response,
                        responseCode = HttpStatusUtils.getStatus(isError),
                    )

                override fun putRecurringAnswer(
                    businessId: Int,
                    parameters: RecurringAnswerParameters,
                ): SimpleCall<BaseResponse> =
                    SimpleCall(
                        response = BaseResponse(),
                        responseCode = HttpStatusUtils.getStatus(),
                    )
            },
        )
        // Chaining return.
        return this
    }

    /**
     * Mocks UiTextRequest.
     */
    fun BasicMockRequestsResolver.mockRecurringQuestion(
        uiText: String = MOCK_UI_TEXT,
        isError: Boolean = false
    ): BasicMockRequestsResolver {
        // MOCK_UI_TEXT keeps its {business_name} placeholder unreplaced here; any substitution
        // happens in the code that consumes the response.
        mockRequests(
            object : UiTextRequest {
                // Both type and businessId are ignored, so every UI text type requested through
                // this stub gets the same string.
                override fun get(
                    type: UiTextType,
                    businessId: Int,
                ): SimpleCall<UiTextResponse> =
                    SimpleCall(
                        response = UiTextResponse(uiText = uiText),
                        responseCode = HttpStatusUtils.getStatus(isError),
                    )
            }
        )
        // Chaining return.
        return this
    }

    /**
     * Mocks MedicalAgreementsRequest.
     */
    fun BasicMockRequestsResolver.mockMedicalAgreements(
        agreements: List<Agreement>? = listOf(medicalDataConsentAgreement),
        getError: Boolean = false,
        patchError: Boolean = false,
    ):BasicMockRequestsResolver {
        // agreements may be null, which passes a null agreements list into
        // MedicalAgreementsResponse and differs from an empty list. The get and patch flags are
        // independent, so a test can let loading succeed and saving fail.
        mockRequests(
            object : MedicalAgreementsRequest {
                override fun get(): SimpleCall<MedicalAgreementsResponse> =
                    SimpleCall(
                        response = MedicalAgreementsResponse(agreements = agreements),
                        responseCode = HttpStatusUtils.getStatus(getError),
                    )
                // The params sent by the screen are discarded; a test can observe only the
                // response code chosen by patchError.
                override fun patch(params: MedicalAgreementsParams): SimpleCall<EmptyResponse> =
                    SimpleCall(
                        response = EmptyResponse(),
                        responseCode = HttpStatusUtils.getStatus(patchError),
                    )
            }
        )
        // Chaining return.
        return this
    }

    /**
     * Mocks all the default requests called by review and confirm preview
     */
    fun BasicMockRequestsResolver.mockReviewAndConfirmPreview(
        confirmationResponse: ConfirmationInfoResponse
    ): BasicMockRequestsResolver {
        // The confirmation response has no default here, so each preview must choose one of the
        // confirmation fixtures above.
        mockConfirmationInfo(confirmationResponse)
        // mockCreateBCI and mockBCIConsents both register a BciRequest; with no arguments, neither
        // passes true to getStatus.
        mockCreateBCI()
        mockBCIConsents()
        // Medical agreements are not mocked by this chain; call mockMedicalAgreements on the same
        // resolver when showMedicalConsent is true.
        mockRecurringQuestion()
        // Returns the same resolver so more mocks can be added after the preview set.
        return this
    }
}
