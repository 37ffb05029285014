/*
 * Runs the customer-side Quamera Pay flows on behalf of a view model or navigator: paying for an
 * existing appointment, building the attention-getter banner, and opening the Klarna marketing
 * sheet. Appointment payment is a chain of requests: a dry run returns the appointment and payment
 * data, then the business details are fetched, then the payment screen opens with all of it packed
 * into BookingNavigationParams. Each link in that chain runs only when the previous response
 * carries the data it needs. The banner request wraps the callback-based resolve in a suspending
 * call that resumes with banner params or with null. The object keeps no state of its own, so
 * every call relies only on the view model, navigator and resolvers passed in.
 */
package net.quamera.customer.utils

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import net.quamera.common.base.navigation.Navigator
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.customer.R
import net.quamera.customer.analytics.features.booksypay.QuameraPayEventAction
import net.quamera.customer.analytics.features.booksypay.QuameraPayScreenName
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.data.BookingNavigationParams
import net.quamera.customer.lib.connection.request.cust.BusinessDetailsRequest
import net.quamera.customer.lib.connection.request.cust.payments.PaymentsAttentionGetterRequest
import net.quamera.customer.lib.connection.request.cust.pos.QuameraPayRequest
import net.quamera.customer.lib.connection.response.cust.BusinessDetailsResponse
import net.quamera.customer.lib.data.cust.AppointmentParams
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.lib.data.cust.booking.QuameraPayPayment
import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetterBackgroundType
import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetterImageType
import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetterStep
import net.quamera.customer.mvvm.MarketingSheetViewModel
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.mvvm.booksypay.QuameraPayViewModel
import net.quamera.customer.utils.analytics.AnalyticsResolver
import net.quamera.customer.views.compose.booksypay.QuameraPayBannerParams
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Util object to assist with the QuameraPay flow
 */
object QuameraPayUtils {

    /**
     * Call for a QuameraPay payment for an appointment
     *
     */
    fun requestAppointmentPayAndHandle(
        viewModel: BaseViewModel<*>,
        appointmentId: Int,
        paymentSource: String,
        shouldRestartAppAfterSuccessPayment: Boolean = false,
        bookingSource: AnalyticsConstants.BookingSource? = null,
        utilsResolver: UtilsResolver,
    ) {
        // Inside with(viewModel), resolve and getRequestEndpoint run on the caller's view model,
        // and the private extension requestBusinessDetailsAndNavigateToAppointmentPayment is
        // called with that view model as its receiver, so the business details request and the
        // later navigation go through the same view model. Only a success callback is passed to
        // resolve here.
        with(viewModel) {
            // A dry run fetches the appointment and payment data before anything is charged. If
            // either appointmentDetails or quameraPayPayment is null, safeLet skips the block, so
            // the flow stops silently with no navigation and no error.
            resolve(
                getRequestEndpoint(QuameraPayRequest::class.java).postAppointmentInfoDryRun(
                    appointmentId,
                    AppointmentParams()
                ),
                { response ->
                    safeLet(response.appointmentDetails, response.quameraPayPayment) { appointmentDetails, quameraPayPaymentData ->
                        requestBusinessDetailsAndNavigateToAppointmentPayment(
                            appointmentDetails = appointmentDetails,
                            quameraPayPayment = quameraPayPaymentData,
                            shouldRestartAppAfterSuccessPayment = shouldRestartAppAfterSuccessPayment,
                            bookingSource = bookingSource,
                            paymentSource = paymentSource,
                            utilsResolver = utilsResolver
                        )
                    }
                }
            )
        }
    }

    /**
     * Call for a QuameraPay attention getter and create a params for the banner
     *
     */
    suspend fun requestAttentionGetterAndCreateBannerParams(
        viewModel: BaseViewModel<*>,
        appointmentUid: Int,
        step: AttentionGetterStep,
    ): QuameraPayBannerParams? = suspendCancellableCoroutine { cancellableContinuation ->
        viewModel.resolve(
            viewModel.getRequestEndpoint(PaymentsAttentionGetterRequest::class.java).get(appointmentUid, step),
            { response ->

                if (cancellableContinuation.isActive) {
                    // Each callback checks isActive before resuming, so a coroutine that was
                    // already cancelled is not resumed. A null content title gives an empty title.
                    // The description joins only the non-null lines with newlines: line1 "A",
                    // line2 null and line3 "C" give "A\nC", and all three null give "". The terms
                    // link exists only when both policyUrl and policyUrlText are non-null. Tapping
                    // it opens policyUrl in a web view through the same view model.
                    cancellableContinuation.resume(
                        value = QuameraPayBannerParams(
                            title = response.content?.title ?: "",
                            description = listOfNotNull(response.content?.line1, response.content?.line2, response.content?.line3).joinToString("\n"),
                            image = when (response.content?.images?.firstOrNull()?.type) {
                                // Only the first image's type is checked. The BLIK cashback, intro
                                // and cashback types each map to their own animation from the raw
                                // resources. Any other type, an empty or null image list, or null
                                // content falls through to the static payment-method drawable.
                                AttentionGetterImageType.CASHBACK_BLIK -> QuameraPayBannerParams.Image.Animation(R.raw.quamera_pay_blik_cashback_attention_getter)
                                AttentionGetterImageType.INTRO -> QuameraPayBannerParams.Image.Animation(R.raw.quamera_pay_intro_attention_getter)
                                AttentionGetterImageType.CASHBACK -> QuameraPayBannerParams.Image.Animation(R.raw.quamera_pay_cashback_gif)
                                else -> QuameraPayBannerParams.Image.Static(R.drawable.quamera_pay_payment_method_attention_getter)
                            },
                            cashbackTermsParams = safeLet(
                                response.content?.policyUrl,
                                response.content?.policyUrlText
                            ) { policyUrl, policyText ->
                                ClickableContent(
                                    content = policyText,
                                    onClick = { viewModel.navigateTo(WebViewEntryDataObject(url = policyUrl)) }
                                )
                            },
                            backgroundColor = when (response.backgroundType) {
                                // The four light background types each map to the QuameraColor
                                // background of the same name. A null backgroundType, or any other
                                // value, gives the sea light background, so the banner always has
                                // a colour.
                                AttentionGetterBackgroundType.NEGATIVE_LIGHT -> QuameraColor.BackgroundNegativeLight
                                AttentionGetterBackgroundType.WARNING_LIGHT -> QuameraColor.BackgroundWarningLight
                                AttentionGetterBackgroundType.POSITIVE_LIGHT -> QuameraColor.BackgroundPositiveLight
                                AttentionGetterBackgroundType.VIOLET_LIGHT -> QuameraColor.BackgroundVioletLight
                                else -> QuameraColor.BackgroundSeaLight
                            }
                        )
                    )
                }
            },
            errorCallback = {
                if (cancellableContinuation.isActive) {
                    // A bad request or a connection error also resolves to null, which the caller
                    // treats as having no banner to show.
                    cancellableContinuation.resume(null)
                }
            },
            nullResponseCallback = {
                if (cancellableContinuation.isActive) {
                    // A missing response resumes with null too, so the caller gets no banner
                    // instead of staying suspended.
                    cancellableContinuation.resume(null)
                }
            },
        )
    }

    /**
     * Open the Klarna marketing sheet from a business's Klarna badge, reported as a view of the
     * Quamera Pay badge
     *
     */
    fun navigateToKlarnaMarketingSheet(
        navigator: Navigator,
        businessId: Int,
        source: String,
        analyticsResolver: AnalyticsResolver,
    ) {
        // The event is reported before the sheet opens. It is logged as VIEW_OPENED on the Quamera
        // Pay badge screen, with the business id and click source, even though the sheet shown is
        // the Klarna one.
        analyticsResolver.reportCustomerQuameraPayAction(
            eventAction = QuameraPayEventAction.VIEW_OPENED,
            screenName = QuameraPayScreenName.QUAMERA_PAY_BADGE,
            businessId = businessId,
            clickSource = source,
        )
        // The sheet gets only fixed resource ids for its image, title and description, so its
        // content is the same for every business. businessId and source are used only by the
        // analytics event above.
        navigator.navigateTo(
            MarketingSheetViewModel.EntryDataObject(
                imageResId = R.drawable.quamera_pay_x_klarna,
                title = R.string.quamera_pay_x_klarna_banner_title,
                description = R.string.quamera_pay_x_klarna_banner_dsc,
            )
        )
    }

    /**
     * Call for a business details and then navigate to a payment screen with the provided payment method
     *
     */
    private fun <T : CommonEntryDataObject> BaseViewModel<T>.requestBusinessDetailsAndNavigateToAppointmentPayment(
        appointmentDetails: AppointmentDetails,
        quameraPayPayment: QuameraPayPayment,
        shouldRestartAppAfterSuccessPayment: Boolean,
        bookingSource: AnalyticsConstants.BookingSource?,
        paymentSource: String,
        utilsResolver: UtilsResolver,
    ) {
        // The business id comes from the appointment returned by the dry run, not from the caller.
        // The details request and the later navigation run only inside letMoreThanZero's block.
        // The parameters are forwarded unchanged to tryToNavigateToBookingPayment, along with the
        // response, which may be null.
        appointmentDetails.business?.id.letMoreThanZero { businessId ->
            resolve(
                getRequestEndpoint(BusinessDetailsRequest::class.java).get(businessId),
                { response ->
                    tryToNavigateToBookingPayment(
                        businessDetailsResponse = response,
                        appointmentDetails = appointmentDetails,
                        quameraPayPayment = quameraPayPayment,
                        paymentSource = paymentSource,
                        shouldRestartAppAfterSuccessPayment = shouldRestartAppAfterSuccessPayment,
                        bookingSource = bookingSource,
                        utilsResolver = utilsResolver,
                    )
                }
            )
        }
    }

    /**
     * Try to navigate to booking payment screen with the provided payment method
     *
     */
    private fun Navigator.tryToNavigateToBookingPayment(
        businessDetailsResponse: BusinessDetailsResponse?,
        appointmentDetails: AppointmentDetails,
        quameraPayPayment: QuameraPayPayment,
        paymentSource: String,
        shouldRestartAppAfterSuccessPayment: Boolean = false,
        bookingSource: AnalyticsConstants.BookingSource? = null,
        utilsResolver: UtilsResolver
    ) {
        // If the response or its businessDetails is null, the block is skipped and no screen
        // opens. The AppointmentParams passed on is a fresh default instance, the same kind the
        // dry run sent. eventProperties holds one entry when bookingSource is set: a source whose
        // value is "x" gives a map from "booking_source" to "x". With no bookingSource the map is
        // empty.
        businessDetailsResponse?.businessDetails?.let { businessDetailsData ->

            val data = BookingNavigationParams(
                businessDetails = businessDetailsData,
                appointmentDetails = appointmentDetails,
                appointmentParams = AppointmentParams(),
                appointmentPayment = quameraPayPayment,
                eventProperties = bookingSource?.let { mapOf("booking_source" to it.value) }.orEmpty(),
                paymentSource = paymentSource,
                utilsResolver = utilsResolver,
            )

            // bookingSource reaches the payment screen twice: once in eventProperties under
            // "booking_source" and once directly in the entry data.
            navigateTo(
                another = QuameraPayViewModel.EntryDataObject(
                    bookingNavigationParams = data,
                    shouldRestartAppAfterSuccessPayment = shouldRestartAppAfterSuccessPayment,
                    bookingSource = bookingSource
                )
            )
        }
    }
}
