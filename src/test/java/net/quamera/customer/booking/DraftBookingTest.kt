package net.quamera.customer.booking

import android.app.Activity
import android.content.Intent
import java.io.Serializable
import java.time.LocalDate
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.dialogs.ConfirmDialogActivity
import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsEntryDataObject
import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsMode
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.booking.activities.BookingConfirmationActivity
import net.quamera.customer.booking.activities.MobileServiceAddressActivity
import net.quamera.customer.booking.activities.MobileServiceNewAddressActivity
import net.quamera.customer.booking.activities.QuestionFormActivity
import net.quamera.customer.booking.activities.StreamlinedTimeSlotsActivity
import net.quamera.customer.booking.activities.services.ServicesActivity
import net.quamera.customer.booking.mvvm.BookingConfirmationViewModel
import net.quamera.customer.booking.mvvm.StreamlinedTimeSlotsViewModel
import net.quamera.customer.booking.mvvm.mobileservicenewaddress.MobileServiceNewAddressViewModel
import net.quamera.customer.booking.networking.response.appointment.CustomerAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The streamlined booking flow on a server-side draft: time slots, booking questions, review (with the been-here-before question), schedule; also book again and change. */
@RunWith(AppRunner::class)
class DraftBookingTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() {
        AppRun.useServer(server.address)
        AppRun.signIn()
    }

    private val source = AnalyticsConstants.BookingSource.Undefined

    private fun <T : Activity> start(type: Class<T>, entry: Serializable) =
        Robolectric.buildActivity(type, Intent(AppRun.app, type).putExtra("entry_data_object", entry)).setup()

    private fun nextStarted(from: Activity): Intent {
        var next: Intent? = null
        AppRun.runUntil { next = shadowOf(from).nextStartedActivityForResult?.intent ?: shadowOf(from).nextStartedActivity; next != null }
        return next!!
    }

    /** Opens the time slots of a draft and clicks the first slot of [day]; gives the screen. */
    private fun clickFirstSlot(mode: StreamlinedTimeSlotsMode, variantId: Int?, businessId: Int, day: LocalDate): StreamlinedTimeSlotsActivity {
        val screen = start(StreamlinedTimeSlotsActivity::class.java, StreamlinedTimeSlotsEntryDataObject(businessId, variantId, source, mode)).get()
        val model = screen.viewModel
        AppRun.runUntil { model.uiState.value is StreamlinedTimeSlotsViewModel.UiState.Data }
        model.onDateSelected(day)
        var slots: StreamlinedTimeSlotsViewModel.TimeSlotsState.Data? = null
        AppRun.runUntil { slots = model.uiState.value.timeSlotsState as? StreamlinedTimeSlotsViewModel.TimeSlotsState.Data; slots?.timeSlots?.isNotEmpty() == true }
        slots!!.timeSlots.first().onClick()
        return screen
    }

    /** Opens the time slots of a draft, picks the first slot of [day] and continues; gives the review screen's intent. */
    private fun pickFirstSlot(mode: StreamlinedTimeSlotsMode, variantId: Int?, businessId: Int, day: LocalDate): Intent {
        val screen = clickFirstSlot(mode, variantId, businessId, day)
        val model = screen.viewModel
        AppRun.runUntil { (model.uiState.value.timeSlotsState as? StreamlinedTimeSlotsViewModel.TimeSlotsState.Data)?.timeSlots?.firstOrNull()?.isSelected == true }
        model.uiState.value.summaryParams!!.onButtonClicked()
        return nextStarted(screen)
    }

    private fun schedule(review: Intent, businessId: Int, mode: StreamlinedTimeSlotsMode) {
        // The review screen and its entry are internal to the booking module: read them by name.
        assertEquals("net.quamera.customer.booking.activities.ReviewAndConfirmActivity", review.component?.className)
        val entry = review.getSerializableExtra("entry_data_object")!!
        val draftId = entry.javaClass.getMethod("getDraftId").invoke(entry) as String
        val confirm = start(
            BookingConfirmationActivity::class.java,
            BookingConfirmationViewModel.BookingConfirmationEntryDataObject(draftId, source, businessId, null, mode),
        )
        AppRun.runUntil { confirm.get().viewModel.uiState.value !is BookingConfirmationViewModel.UiState.Loading }
    }

    @Test
    fun pickedSlotIsScheduledAfterReview() {
        val day = LocalDate.now().plusDays(5)
        schedule(pickFirstSlot(StreamlinedTimeSlotsMode.Create(), 9102, 2, day), 2, StreamlinedTimeSlotsMode.Create())
        // Beard Trim at the first hour of Oak & Blade (10:00) is now one of jane's visits.
        assertTrue(AppRun.serverGet("me/bookings/").contains("\"booked_from\":\"${day}T10:00\""))
    }

    @Test
    fun anotherServiceIsAddedAndOneRemovedBeforeTheReview() {
        // Women's Haircut at Studio Verde (closed on Sundays), at the first slot of the day.
        val day = LocalDate.now().plusDays(16).let { if (it.dayOfWeek.value == 7) it.plusDays(1) else it }
        val screen = clickFirstSlot(StreamlinedTimeSlotsMode.Create(), 9001, 1, day)
        val model = screen.viewModel
        fun services() = model.uiState.value.servicesState?.servicesParams.orEmpty()
        AppRun.runUntil { services().map { it.serviceName } == listOf("Women's Haircut") }

        // "Add service" lists the business's services; booking Full Color adds it to the draft, after the haircut.
        model.uiState.value.servicesState!!.onClickAddService!!()
        val pick = nextStarted(screen)
        val list = Robolectric.buildActivity(ServicesActivity::class.java, pick).setup().get()
        AppRun.runUntil { list.viewModel.uiState.value.serviceCategories.any { it.services.orEmpty().any { s -> s.serviceName == "Full Color" } } }
        list.viewModel.uiState.value.serviceCategories.flatMap { it.services.orEmpty() }.single { it.serviceName == "Full Color" }.singleServiceVariantParams!!.onBookClicked()
        AppRun.runUntil { list.isFinishing }
        shadowOf(screen).receiveResult(pick, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        AppRun.runUntil { services().map { it.serviceName } == listOf("Women's Haircut", "Full Color") }

        // Removing the haircut leaves Full Color, moved to the chosen time.
        services().first().onRemoveClick!!()
        AppRun.runUntil { services().map { it.serviceName } == listOf("Full Color") }
        model.uiState.value.summaryParams!!.onButtonClicked()
        val review = nextStarted(screen)
        val draftId = review.getSerializableExtra("entry_data_object")!!.let { it.javaClass.getMethod("getDraftId").invoke(it) as String }
        val held = AppRun.serverGet("drafts/$draftId/confirmation/")
        assertTrue(held, held.contains("\"service_summary\":[{\"name\":\"Full Color\",\"price\":\"$120.00\",\"staffer_info\":\"Sam Lee\",\"booked_from\":\"09:00\""))
    }

    @Test
    fun bookAgainRepeatsThePastVisitsService() {
        // Seed visit 5002: Gel Manicure at Lumen Nails & Spa (opens 09:00), ten days ago.
        val day = LocalDate.now().plusDays(6)
        schedule(pickFirstSlot(StreamlinedTimeSlotsMode.BookAgain(5002), null, 3, day), 3, StreamlinedTimeSlotsMode.BookAgain(5002))
        assertTrue(AppRun.serverGet("me/bookings/").contains("\"booked_from\":\"${day}T09:00\",\"booked_till\":\"${day}T09:45\""))
    }

    @Test
    fun rescheduleMovesTheAppointment() {
        // Seed visit 5001 (Studio Verde, in two days at 10:00) moves to the first slot a week from now.
        val day = LocalDate.now().plusDays(7).let { if (it.dayOfWeek.value == 7) it.plusDays(1) else it }
        schedule(pickFirstSlot(StreamlinedTimeSlotsMode.Edit(5001), null, 1, day), 1, StreamlinedTimeSlotsMode.Edit(5001))
        assertTrue(AppRun.serverGet("me/appointments/5001/").contains("\"booked_from\":\"${day}T09:00\""))
    }

    @Test
    fun bookingQuestionsAreAskedAndTheAnswersKept() {
        // Classic Cut (service 601) comes with two questions of the business.
        val form = pickFirstSlot(StreamlinedTimeSlotsMode.Create(), 9101, 2, LocalDate.now().plusDays(10))
        assertEquals(QuestionFormActivity::class.java.name, form.component?.className)
        val screen = Robolectric.buildActivity(QuestionFormActivity::class.java, form).setup()
        val model = screen.get().viewModel
        AppRun.runUntil { model.uiState.value.questions.isNotEmpty() }
        assertEquals(listOf("Any scalp allergies?", "Beard as well?"), model.uiState.value.questions.map { it.question })
        model.updateServiceQuestionAnswer(1, "Yes, a trim")
        model.onContinueClicked()
        val draftId = form.getSerializableExtra("entry_data_object")!!.let { it.javaClass.getMethod("getDraftId").invoke(it) as String }
        AppRun.runUntil { AppRun.serverGet("drafts/$draftId/service_questions/").contains("{\"question\":\"Beard as well?\",\"answer\":\"Yes, a trim\"}") }
        // Then on to the review of the draft.
        var next: String? = null
        AppRun.runUntil { next = shadowOf(screen.get()).nextStartedActivityForResult?.intent?.component?.className; next?.endsWith("ReviewAndConfirmActivity") == true }
    }

    @Test
    fun reviewAsksWhetherTheCustomerWasThereBeforeAndTellsTheBusiness() {
        val review = pickFirstSlot(StreamlinedTimeSlotsMode.Create(), 9102, 2, LocalDate.now().plusDays(11))
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(review.component!!.className) as Class<Activity>, review).setup()
        // The business's recurring-customer question, then jane's "yes" goes to its customer info.
        var dialog: Intent? = null
        AppRun.runUntil { dialog = shadowOf(screen.get()).nextStartedActivityForResult?.intent; dialog != null }
        assertEquals(ConfirmDialogActivity::class.java.name, dialog!!.component?.className)
        val question = Robolectric.buildActivity(ConfirmDialogActivity::class.java, dialog).setup()
        assertEquals("Have you been to Oak & Blade Barbers before?", question.get().viewModel.header)
        question.get().viewModel.firstButton.onClick()
        AppRun.runUntil { question.get().isFinishing }
        shadowOf(screen.get()).receiveResult(dialog, shadowOf(question.get()).resultCode, shadowOf(question.get()).resultIntent)
        AppRun.runUntil { AppRun.serverGet("businesses/2/bci_agreements/").contains("\"recurring\":true") }
    }

    // The review screen is internal to the booking module.
    private val review = Class.forName("net.quamera.customer.booking.activities.ReviewAndConfirmActivity")

    /** The address question of a Home Pedicure (variant 9203 at Lumen Nails & Spa, a travelling service) on [day], asked before the review. */
    private fun addressScreen(day: LocalDate): MobileServiceAddressActivity {
        val ask = pickFirstSlot(StreamlinedTimeSlotsMode.Create(), 9203, 3, day)
        assertEquals(MobileServiceAddressActivity::class.java.name, ask.component?.className)
        return Robolectric.buildActivity(MobileServiceAddressActivity::class.java, ask).setup().get()
    }

    /** Chooses "new address" (always the last choice) and types [street], [city], [zip] into the form it opens. */
    private fun typeNewAddress(screen: MobileServiceAddressActivity, street: String, city: String, zip: String, saveToProfile: Boolean = false): Pair<Intent, MobileServiceNewAddressActivity> {
        screen.viewModel.state.value.addressItems.last().radioParams.onClick()
        screen.viewModel.onContinueClicked()
        val form = AppRun.nextStarted(MobileServiceNewAddressActivity::class.java)
        val newAddress = Robolectric.buildActivity(MobileServiceNewAddressActivity::class.java, form).setup().get()
        newAddress.viewModel.run {
            onStreetChanged(street)
            onCityChanged(city)
            onPostCodeChanged(zip)
            if (saveToProfile) onSaveToProfileToggled()
            onContinueClick()
        }
        return form to newAddress
    }

    @Test
    fun mobileServiceAsksWhereTheVisitTakesPlace() {
        val screen = addressScreen(LocalDate.now().plusDays(12))
        val (form, newAddress) = typeNewAddress(screen, "Main Street 5", "Springfield", "12346")
        AppRun.runUntil { newAddress.isFinishing }
        // The draft holds the address at the point of the street that the typed address resolved to.
        val draft = (shadowOf(newAddress).resultIntent.getSerializableExtra("exit_data_object") as MobileServiceNewAddressViewModel.ExitDataObject).appointment!!
        assertEquals(CustomerAddress("Main Street 5", "", "Springfield", "12346", 40.71, -74.01), draft.mobileDetails!!.customerAddress)
        shadowOf(screen).receiveResult(form, shadowOf(newAddress).resultCode, shadowOf(newAddress).resultIntent)
        // Chosen on the address screen, and the booking goes on to the review.
        AppRun.nextStarted(review)
        assertEquals("Main Street 5, Springfield, 12346", screen.viewModel.state.value.addressItems.single { it.radioParams.selected }.paragraph)
    }

    @Test
    fun addressSavedToTheProfileIsOfferedForTheNextVisit() {
        val (_, newAddress) = typeNewAddress(addressScreen(LocalDate.now().plusDays(13)), "12 Elm Street", "Springfield", "12345", saveToProfile = true)
        val ask = AppRun.nextStarted(ConfirmDialogActivity::class.java)
        val dialog = Robolectric.buildActivity(ConfirmDialogActivity::class.java, ask).setup().get()
        dialog.viewModel.firstButton.onClick()
        AppRun.runUntil { dialog.isFinishing }
        shadowOf(newAddress).receiveResult(ask, shadowOf(dialog).resultCode, shadowOf(dialog).resultIntent)
        AppRun.runUntil { newAddress.isFinishing }
        assertTrue(AppRun.serverGet("me/").contains("\"address_line_1\":\"12 Elm Street\""))

        // The next travelling visit offers the profile's address, chosen already; it goes on to the review.
        val next = addressScreen(LocalDate.now().plusDays(14))
        assertEquals("12 Elm Street, Springfield, 12345", next.viewModel.state.value.addressItems.single { it.radioParams.selected }.paragraph)
        next.viewModel.onContinueClicked()
        AppRun.nextStarted(review)
    }
}
