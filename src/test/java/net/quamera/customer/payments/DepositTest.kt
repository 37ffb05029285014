/*
 * Books a visit at a business that asks a deposit, then checks that the deposit ends up paid with
 * the default card. The request a time-slots screen would send is replayed as a dry run through
 * the app's async connection handler. Its appointment details and payment fill
 * BookingNavigationParams, which open the summary screen. Paying there starts the confirm screen,
 * and the test waits for its Success state before reading the server's bookings and transactions.
 */
package net.quamera.customer.payments

import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import net.quamera.common.base.networking.RequestType
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.QuameraApplication
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.booking.OldBookingConfirmActivity
import net.quamera.customer.activities.bookingpayment.OldBookingSummaryAndTransactionActivity
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.data.BookingNavigationParams
import net.quamera.customer.lib.connection.RequestResultListener
import net.quamera.customer.lib.connection.request.cust.CreateAppointmentRequest
import net.quamera.customer.lib.connection.response.cust.appointment.AppointmentResponse
import net.quamera.customer.lib.data.ServiceVariantMultiMode
import net.quamera.customer.lib.data.cust.AppointmentParams
import net.quamera.customer.lib.data.cust.SubbookingParams
import net.quamera.customer.mvvm.booking.OldBookingConfirmViewModel
import net.quamera.customer.mvvm.bookingpayment.OldBookingSummaryAndTransactionViewModel
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The deposit of a classic booking: the summary after the time slots' dry run, paid with the default card on confirming. */
@RunWith(AppRunner::class)
class DepositTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() = PaymentsRun.signInWithConfig(server.address)

    @Test
    fun depositIsPaidWithTheDefaultCardOnBooking() {
        // A Gel Manicure with Mia Chen at Lumen Nails & Spa, which the seed has ask a $10 deposit.
        val day = LocalDate.now().plusDays(4)
        // The slot is four days ahead at 11:00 in the device's zone, turned into a Date. The same
        // day and hour are matched later in the server's booked_from, so both must stay in step.
        val sub = SubbookingParams.Builder().bookedFrom(Date.from(day.atTime(11, 0).atZone(ZoneId.systemDefault()).toInstant()))
            .stafferId(31).serviceVariantMultiMode(ServiceVariantMultiMode(9201, "Gel Manicure", null)).build()
        val params = AppointmentParams(subbookings = mutableListOf(sub))
        // The dry run the time slots screen sends (TimeSlotsActivity.requestDryRun), then its navigation params.
        var dry: AppointmentResponse? = null
        // The CreateAppointmentRequest endpoint is resolved from the handler and its dry run
        // posted for business 3. The listener stores the response, which arrives asynchronously,
        // hence the wait below.
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            QuameraApplication.getConnectionHandlerAsync().getRequestEndpoint(CreateAppointmentRequest::class.java, RequestType.Quamera(true)).postDryRun(3, params),
            RequestResultListener { dry = it as AppointmentResponse },
        )
        AppRun.runUntil { dry != null }
        // Business 3 here must match the dry run's business id, and the dry run's details and
        // payment carry the deposit into the summary.
        val navigation = BookingNavigationParams(
            businessData = BookingNavigationParams.BusinessData(3, "Lumen Nails & Spa", "", false, null, null, false),
            appointmentDetails = dry!!.appointmentDetails, appointmentParams = params, appointmentPayment = dry!!.appointmentPayment,
            eventProperties = mapOf("booking_source" to AnalyticsConstants.BookingSource.Undefined),
        )

        val summary = Robolectric.buildActivity(OldBookingSummaryAndTransactionActivity::class.java,
            PaymentsRun.intent<OldBookingSummaryAndTransactionActivity>(OldBookingSummaryAndTransactionViewModel.EntryDataObject(navigation))).setup().get().viewModel
        // The pay button is used only once the payment-method row has loaded, so the deposit is
        // charged to the default card.
        AppRun.runUntil { summary.paymentMethodItemParams.value != null }
        summary.paymentButton.value!!.onClick()
        val confirm = Robolectric.buildActivity(OldBookingConfirmActivity::class.java,
            AppRun.nextStarted(OldBookingConfirmActivity::class.java)).setup().get().viewModel
        AppRun.runUntil { confirm.state.value is OldBookingConfirmViewModel.State.Success }

        // The visit is booked and its $10 deposit kept as a paid transaction of it.
        val booked = AppRun.serverGet("me/bookings/").let { Regex("\"appointment_uid\":(\\d+)[^{]*?\"booked_from\":\"${day}T11:00").find(it)!!.groupValues[1] }
        // The regex finds a $10.00 transaction of type D tied to the booked appointment uid. The
        // trailing comma keeps a uid of 12 from matching 123.
        assertTrue(AppRun.serverGet("me/transactions/").contains(Regex("\"total\":\"\\$10.00\",\"transaction_type\":\"D\"[^}]*\"appointment_uid\":$booked,")))
    }
}
