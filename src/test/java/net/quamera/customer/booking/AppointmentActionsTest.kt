/*
 * Drives an appointment's details screen through its action buttons and checks what the
 * replacement server reports afterwards: the status letter, or the new start time. Each test
 * builds the details activity from an entry object and waits for the view model to publish its
 * buttons. It then calls a button's onClick directly. Where the screen starts another activity for
 * a result, the test builds that activity from the recorded intent, acts on it, and hands its
 * result back with receiveResult. One server serves the whole class, and each test acts on a
 * different seed visit.
 */
package net.quamera.customer.booking

import android.content.Intent
import com.google.gson.JsonParser
import java.time.DayOfWeek
import java.time.LocalDate
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.appointment.AppointmentCancelConfirmationActivity
import net.quamera.customer.activities.appointment.AppointmentDetailsActivity
import net.quamera.customer.activities.booking.TimeSlotsActivity
import net.quamera.customer.activities.dialogs.ConfirmDialogActivity
import net.quamera.customer.R
import net.quamera.customer.mvvm.appointment.AppointmentDetailsViewModel
import net.quamera.customer.payments.PaymentsRun
import net.quamera.customer.views.compose.appointment.AppointmentButtonsParams
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What the customer does to an appointment from its details: cancel, change, accept a proposed change, claim a shared one. */
@RunWith(AppRunner::class)
class AppointmentActionsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    /**
     * Runs before each test and signs in through PaymentsRun against this class's server address.
     */
    @Before
    fun server() = PaymentsRun.signInWithConfig(server.address)

    /**
     * Runs the activity through setup() with the entry under "entry_data_object". It returns the
     * controller, so callers can reach the activity with get() and its shadow with shadowOf.
     */
    private fun details(entry: AppointmentDetailsViewModel.EntryDataObject) = Robolectric.buildActivity(
        AppointmentDetailsActivity::class.java,
        Intent(AppRun.app, AppointmentDetailsActivity::class.java).putExtra("entry_data_object", entry),
    ).setup()

    /**
     * Reads appointment.status from the server's me/appointments/<uid>/ response; the tests
     * compare this single letter with "C" or "A".
     */
    private fun status(uid: Int) =
        JsonParser.parseString(AppRun.serverGet("me/appointments/$uid/")).asJsonObject["appointment"].asJsonObject["status"].asString

    /**
     * Spins the app until the view model has published its buttons. Reading the value earlier
     * would fail on the !! below.
     */
    private fun buttons(model: AppointmentDetailsViewModel): AppointmentButtonsParams {
        AppRun.runUntil { model.buttonsParams.value != null }
        return model.buttonsParams.value!!
    }

    @Test
    fun cancelThroughTheConfirmationScreenCancelsOnTheServer() {
        val screen = details(AppointmentDetailsViewModel.EntryDataObject.Default(null, 5006))
        val model = screen.get().viewModel
        // The cancel button is found by its test tag, and its handler is invoked without touching
        // the view.
        buttons(model).bottomButtons.first { it.testTag == "appointment_buttons_cancel_button" }.buttonParams.onClick()
        var next: Intent? = null
        // nextStartedActivityForResult removes the start it returns, so the loop waits for the
        // first recorded start. Keeping its intent lets the result go back to that same request.
        AppRun.runUntil { next = shadowOf(screen.get()).nextStartedActivityForResult?.intent; next != null }
        assertEquals(AppointmentCancelConfirmationActivity::class.java.name, next!!.component?.className)

        // Robolectric does not run a started activity on its own, so the confirmation is built
        // from the captured intent.
        val confirm = Robolectric.buildActivity(AppointmentCancelConfirmationActivity::class.java, next).setup()
        confirm.get().viewModel.cancelClicked()
        // Once the confirmation is finishing, its result code and result intent are read from its
        // shadow.
        AppRun.runUntil { confirm.get().isFinishing }
        // Delivers the confirmation's result to the details screen as if the system had returned
        // it for that request.
        shadowOf(screen.get()).receiveResult(next, shadowOf(confirm.get()).resultCode, shadowOf(confirm.get()).resultIntent)

        // The details screen finishing shows it has handled the result; only then is the server
        // expected to report "C".
        AppRun.runUntil { screen.get().isFinishing }
        assertEquals("C", status(5006))
    }

    @Test
    fun acceptingAProposedChangeConfirmsIt() {
        // Seed visit 5004 is a change proposed by the business (status P).
        val screen = details(AppointmentDetailsViewModel.EntryDataObject.Default(null, 5004))
        // For seed 5004 the top large button must be the Accept kind. The class check fails if any
        // other kind is shown, or none.
        val accept = buttons(screen.get().viewModel).topLargeButton
        assertEquals(AppointmentButtonsParams.TopLargeButton.Accept::class, accept!!::class)
        // Accepting opens no further screen. The details screen finishing marks the end, and after
        // that the status must read "A".
        accept.onClick()
        AppRun.runUntil { screen.get().isFinishing }
        assertEquals("A", status(5004))
    }

    @Test
    fun sharedAppointmentIsClaimedThenShown() {
        // Seed visit 5005 belongs to nobody yet; opening its link with a secret makes it jane's.
        val model = details(AppointmentDetailsViewModel.EntryDataObject.WithSecret(5005, "link-secret")).get().viewModel
        // Waits for the summary, then checks both the service it shows and that the signed-in
        // account's me/appointments endpoint now reports the visit as "A".
        AppRun.runUntil { model.appointmentSummaryParams.value != null }
        assertEquals("Beard Trim", model.appointmentSummaryParams.value!!.services.single().serviceName)
        assertEquals("A", status(5005))
    }

    @Test
    fun changeThroughTheTimeSlotsMovesTheAppointmentOnTheServer() {
        val screen = details(AppointmentDetailsViewModel.EntryDataObject.Default(null, 5001))
        val change = AppRun.app.getString(R.string.change)
        // This button is matched by its localized R.string.change text rather than by a tag.
        buttons(screen.get().viewModel).bottomButtons.first { it.buttonParams.content.text == change }.buttonParams.onClick()
        var dialog: Intent? = null
        // Change first starts ConfirmDialogActivity for a result; its intent is captured like the
        // cancel confirmation's.
        AppRun.runUntil { dialog = shadowOf(screen.get()).nextStartedActivityForResult?.intent; dialog != null }
        assertEquals(ConfirmDialogActivity::class.java.name, dialog!!.component?.className)
        // "Are you sure?" - yes.
        val sure = Robolectric.buildActivity(ConfirmDialogActivity::class.java, dialog).setup()
        // secondButton is the "yes" answer to the dialog.
        sure.get().viewModel.secondButton!!.onClick()
        AppRun.runUntil { sure.get().isFinishing }
        shadowOf(screen.get()).receiveResult(dialog, shadowOf(sure.get()).resultCode, shadowOf(sure.get()).resultIntent)
        // After the compatibility check, the classic time slots open in edit mode for this appointment.
        var slots: Intent? = null
        // The dialog's intent was already taken from the queue, so this loop sees the next start
        // after the result came back: the time slots.
        AppRun.runUntil { slots = shadowOf(screen.get()).nextStartedActivityForResult?.intent; slots != null }
        assertEquals(TimeSlotsActivity::class.java.name, slots!!.component?.className)
        // Seed visit 5001 is at Studio Verde Hair, closed on Sundays; the new day is ten days on.
        val day = LocalDate.now().plusDays(10).let { if (it.dayOfWeek == DayOfWeek.SUNDAY) it.plusDays(1) else it }
        // ClassicTimeSlots calls run in order on the same screen: open, pick the day, pick the
        // first slot, book. For example, if ten days on is a Sunday, the following Monday is
        // picked.
        val edit = ClassicTimeSlots.open(slots!!)
        ClassicTimeSlots.pickDay(edit, day)
        val at = ClassicTimeSlots.pickFirstSlot(edit)
        ClassicTimeSlots.book(edit)
        // booked_from must equal the slot's toString() exactly, so the slot's text form has to
        // match the server's format.
        assertEquals(at.toString(), JsonParser.parseString(AppRun.serverGet("me/appointments/5001/")).asJsonObject["appointment"].asJsonObject["booked_from"].asString)
    }
}
