/*
 * Robolectric tests for booking and paying a deposit in one flow, with the feature flag turned on
 * through the server and the Eppo client before each test and turned off after. reviewAndPay takes
 * the first slot on a given day for the deposit service and returns the review & pay screen. From
 * there a test pays with the default card, or through payWithBlik with a BLIK code, and then waits
 * on the confirm screen. bookedOn and depositPaid read the booking's status and its deposit
 * transaction back from the server.
 */
package net.quamera.customer.payments

import cloud.brireto.android.EppoClient
import java.time.LocalDate
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.bookingpayment.BookingConfirmActivity
import net.quamera.customer.activities.bookingpayment.BookingSummaryAndTransactionActivity
import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsEntryDataObject
import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsMode
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.booking.activities.StreamlinedTimeSlotsActivity
import net.quamera.customer.booking.mvvm.StreamlinedTimeSlotsViewModel
import net.quamera.customer.mvvm.bookingpayment.BookingConfirmViewModel
import net.quamera.customer.payments.android.activities.paymentoptions.SelectPaymentOptionActivity
import net.quamera.shared.resources.text.textResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Booking with payment in one flow (flag Feature_SimplifiedBookingWithPayments): review & pay, then the confirm screen books and pays. */
@RunWith(AppRunner::class)
class PayWhileBookingTest {

    /**
     * A single ReplacementServer serves all tests of this class through the ClassRule, so bookings
     * from earlier tests remain on it.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() {
        PaymentsRun.signInWithConfig(server.address)
        // The flag is turned on after sign-in and before any screen is built, so every screen
        // reads it as on.
        flag(true)
    }

    /**
     * Turns the flag off again after each test, since the Eppo client is a process-wide instance
     * that would otherwise keep it on.
     */
    @After
    fun flagOff() = flag(false)

    private fun flag(on: Boolean) {
        // The flag config is written to the server, then get() blocks until the client has
        // reloaded it, so the new value is in effect when the call returns.
        AppRun.serverPut("flag-config", """{"Feature_SimplifiedBookingWithPayments": $on}""")
        EppoClient.getInstance().loadConfigurationAsync().get()
    }

    /** Picks the first slot on [day] for a Gel Manicure (variant 9201) at Lumen Nails & Spa, which asks a $10 deposit: the review & pay screen. */
    private fun reviewAndPay(day: LocalDate): BookingSummaryAndTransactionActivity {
        val slots = Robolectric.buildActivity(StreamlinedTimeSlotsActivity::class.java, PaymentsRun.intent<StreamlinedTimeSlotsActivity>(
            StreamlinedTimeSlotsEntryDataObject(3, 9201, AnalyticsConstants.BookingSource.Undefined, StreamlinedTimeSlotsMode.Create()))).setup().get().viewModel
        // Waits until the slots screen has loaded its data before choosing a day.
        AppRun.runUntil { slots.uiState.value is StreamlinedTimeSlotsViewModel.UiState.Data }
        slots.onDateSelected(day)
        // The safe cast and `== true` keep the loop waiting while the day's slots are loading or
        // the list is empty.
        AppRun.runUntil { (slots.uiState.value.timeSlotsState as? StreamlinedTimeSlotsViewModel.TimeSlotsState.Data)?.timeSlots?.isNotEmpty() == true }
        (slots.uiState.value.timeSlotsState as StreamlinedTimeSlotsViewModel.TimeSlotsState.Data).timeSlots.first().onClick()
        // The tap is applied asynchronously, so the test waits until the first slot shows as
        // selected before pressing the summary button.
        AppRun.runUntil { (slots.uiState.value.timeSlotsState as? StreamlinedTimeSlotsViewModel.TimeSlotsState.Data)?.timeSlots?.firstOrNull()?.isSelected == true }
        slots.uiState.value.summaryParams!!.onButtonClicked()

        val screen = Robolectric.buildActivity(BookingSummaryAndTransactionActivity::class.java,
            AppRun.nextStarted(BookingSummaryAndTransactionActivity::class.java)).setup().get()
        // The payment method row and the pay button both load asynchronously; both are needed by
        // the callers.
        AppRun.runUntil { screen.viewModel.paymentMethodItemParams.value != null && screen.viewModel.paymentButton.value != null }
        // The last summary row is the amount due now, the $10 deposit.
        assertEquals("$10.00", screen.viewModel.paymentSummaryItemsParams.value.last().value)
        return screen
    }

    /** Chooses BLIK on [screen]'s payment method picker, types [code] into its BLIK field and pays: the confirm screen. */
    private fun payWithBlik(screen: BookingSummaryAndTransactionActivity, code: String): BookingConfirmViewModel {
        val summary = screen.viewModel
        // Opens the method picker; the `!!` fails if the row has no click handler.
        summary.paymentMethodItemParams.value!!.onMethodClick!!()
        val pick = AppRun.nextStarted(SelectPaymentOptionActivity::class.java)
        val options = Robolectric.buildActivity(SelectPaymentOptionActivity::class.java, pick).setup().get()
        options.viewModel.paymentOptionsList.single { it.mainText == "BLIK" }.onClick()
        // The picker's result is handed to the summary screen by hand, because Robolectric does
        // not deliver activity results between separately built activities.
        shadowOf(screen).receiveResult(pick, shadowOf(options).resultCode, shadowOf(options).resultIntent)
        // The BLIK code field appears only once the chosen method has been applied, so the test
        // waits for its state.
        AppRun.runUntil { summary.blikCodeState.value != null }
        summary.onBlikCodeChanged(code)
        // Paying starts the confirm screen, which is built and returned for the caller to wait on.
        summary.paymentButton.value!!.onClick()
        return Robolectric.buildActivity(BookingConfirmActivity::class.java, AppRun.nextStarted(BookingConfirmActivity::class.java)).setup().get().viewModel
    }

    /** The visit booked on [day] at 09:00: its uid and status. */
    private fun bookedOn(day: LocalDate) = Regex("\"appointment_uid\":(\\d+),\"appointment_id\":\\d+,\"status\":\"(\\w)\",\"booked_from\":\"${day}T09:00")
        .find(AppRun.serverGet("me/bookings/"))!!.groupValues

    /**
     * Searches the transactions for a $10.00 deposit of type D whose own object (no closing brace
     * in between) holds this appointment_uid followed by a comma, so uid 12 will not match 123.
     */
    private fun depositPaid(uid: String) =
        AppRun.serverGet("me/transactions/").contains(Regex("\"total\":\"\\$10.00\",\"transaction_type\":\"D\"[^}]*\"appointment_uid\":$uid,"))

    @Test
    fun depositIsPaidWithTheDefaultCardWhenTheBookingIsConfirmed() {
        // Each test books on its own day (9, 10 or 11 days ahead), so bookedOn finds that test's
        // visit among those the shared server already holds; bookedOn also expects the first slot
        // to start at 09:00.
        val day = LocalDate.now().plusDays(9)
        reviewAndPay(day).viewModel.paymentButton.value!!.onClick()

        val confirm = Robolectric.buildActivity(BookingConfirmActivity::class.java,
            AppRun.nextStarted(BookingConfirmActivity::class.java)).setup().get().viewModel
        // The confirm screen books and pays asynchronously; the test waits for its Success state.
        AppRun.runUntil { confirm.uiState.value is BookingConfirmViewModel.UiState.Success }

        // The visit is booked (accepted once paid) and its $10 deposit kept as a paid transaction of it.
        val booked = bookedOn(day)
        // In bookedOn's match, group 2 is the status letter and group 1 the appointment uid used
        // to find the deposit.
        assertEquals("A", booked[2])
        assertTrue(depositPaid(booked[1]))
    }

    @Test
    fun depositIsPaidWithABlikCodeTheBankIssued() {
        val day = LocalDate.now().plusDays(10)
        // The code "481516" is one the bank accepts, so this booking ends as accepted and paid,
        // like the card case.
        val confirm = payWithBlik(reviewAndPay(day), "481516")
        AppRun.runUntil { confirm.uiState.value is BookingConfirmViewModel.UiState.Success }

        val booked = bookedOn(day)
        assertEquals("A", booked[2])
        assertTrue(depositPaid(booked[1]))
    }

    @Test
    fun aBlikCodeTheBankDidNotIssueIsRefusedAndTheVisitStaysUnpaid() {
        val day = LocalDate.now().plusDays(11)
        // The code "135790" is one the bank refuses, so the confirm screen is expected to end in
        // its Error state.
        val confirm = payWithBlik(reviewAndPay(day), "135790")
        AppRun.runUntil { confirm.uiState.value is BookingConfirmViewModel.UiState.Error }

        // The error must be the invalid BLIK code text resource.
        assertEquals(textResource("invalid_blik_code"), (confirm.uiState.value as BookingConfirmViewModel.UiState.Error).fullScreenErrorParams.descriptionRes)
        val booked = bookedOn(day)
        // The visit still exists but with a status other than the accepted "A", and no deposit
        // transaction is recorded for it.
        assertEquals("O", booked[2])
        assertFalse(depositPaid(booked[1]))
    }
}
