package net.quamera.customer.booking

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.YearMonth
import java.util.Calendar
import net.quamera.customer.AppRun
import net.quamera.customer.R
import net.quamera.customer.activities.booking.OldBookingConfirmActivity
import net.quamera.customer.activities.booking.TimeSlotsActivity
import net.quamera.customer.activities.bookingpayment.OldBookingSummaryAndTransactionActivity
import net.quamera.customer.activities.dialogs.ConfirmDialogActivity
import net.quamera.customer.activities.dialogs.MarketingConsentDialogActivity
import net.quamera.customer.basic.android.views.ProgressDialogView
import net.quamera.customer.calendar.views.CalendarContentView
import net.quamera.customer.clickTag
import net.quamera.customer.mvvm.booking.OldBookingConfirmViewModel
import net.quamera.customer.texts
import net.quamera.customer.views.TimeSlotView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The classic time slots screen (activities/booking/TimeSlotsActivity) as a user goes through it: day, slot, then booking. */
object ClassicTimeSlots {

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun TimeSlotsActivity.views() = window.decorView.all()

    private fun TimeSlotsActivity.slots() = views().filterIsInstance<TimeSlotView>().filter { it.isShown }

    private fun View.time(): LocalDateTime = LocalDateTime.ofInstant((tag as Calendar).toInstant(), ZoneId.systemDefault())

    /** Builds the time slots screen that the app started with [intent] and waits for the slots it shows first. */
    fun open(intent: Intent): TimeSlotsActivity {
        val screen = Robolectric.buildActivity(TimeSlotsActivity::class.java, intent).setup().get()
        AppRun.runUntil { screen.slots().isNotEmpty() }
        return screen
    }

    /** Turns the calendar to [day]'s month with its next-month arrow (each month shows its first free slots), taps [day] and waits for that day's slots. */
    fun pickDay(screen: TimeSlotsActivity, day: LocalDate) {
        var shown = YearMonth.from(screen.slots().first().time())
        while (shown != YearMonth.from(day)) {
            screen.views().first { it.id == R.id.nextMonth }.performClick()
            shown = shown.plusMonths(1)
            AppRun.runUntil { screen.slots().any { YearMonth.from(it.time()) == shown } }
        }
        // The month grid starts on the locale's first day of the week, one square cell per day.
        val grid = screen.views().filterIsInstance<CalendarContentView>().first { it.isShown }
        val firstDay = day.withDayOfMonth(1).dayOfWeek.value % 7 + 1
        val cell = (firstDay - Calendar.getInstance().firstDayOfWeek + 7) % 7 + day.dayOfMonth - 1
        val size = grid.width / 7
        val x = (cell % 7) * size + size / 2f
        val y = (cell / 7) * size + size / 2f
        val t = SystemClock.uptimeMillis()
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        AppRun.runUntil { screen.slots().any { it.time().toLocalDate() == day } }
    }

    /** Taps the first slot shown and waits until the server's dry run lets the booking go on; gives the slot's time. */
    fun pickFirstSlot(screen: TimeSlotsActivity): LocalDateTime {
        val slot = screen.slots().first()
        val at = slot.time()
        slot.performClick()
        // The screen shows its loader until the dry run's answer is in.
        val confirm = screen.views().first { it.id == R.id.confirmButton }
        AppRun.runUntil { screen.views().none { it is ProgressDialogView && it.isShown } && confirm.isEnabled }
        return at
    }

    /** The next screen [from] starts for a result, of [type] (others started meanwhile are passed over). */
    private fun <A : Activity> next(from: Activity, type: Class<A>): Pair<Intent, A> {
        var next: Intent? = null
        AppRun.runUntil { next = shadowOf(from).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == type.name }; next != null }
        return next!! to Robolectric.buildActivity(type, next).setup().get()
    }

    /** Answers a dialog that [from] opened with its button [tag] and hands [from] the answer. */
    private fun <A : Activity> answer(from: Activity, type: Class<A>, tag: String) {
        val (intent, dialog) = next(from, type)
        AppRun.runUntil { dialog.texts().isNotEmpty() }
        dialog.clickTag(tag)
        AppRun.runUntil { dialog.isFinishing }
        shadowOf(from).receiveResult(intent, shadowOf(dialog).resultCode, shadowOf(dialog).resultIntent)
    }

    /** Confirms the chosen slot: "been here before?" yes, the business's news yes, then the summary's button; waits for the booking screen's success. */
    fun book(screen: TimeSlotsActivity) {
        screen.views().first { it.id == R.id.confirmButton }.performClick()
        answer(screen, ConfirmDialogActivity::class.java, "confirm_dialog_first_button")
        answer(screen, MarketingConsentDialogActivity::class.java, "marketing_consent_dialog_first_button")
        val summary = next(screen, OldBookingSummaryAndTransactionActivity::class.java).second.viewModel
        // A visit with a prepayment offers to add a card until the saved cards are in; the user pays with the saved card.
        val addCard = AppRun.app.getString(R.string.pos_card_add)
        AppRun.runUntil { summary.paymentButton.value.let { it != null && it.content.text != addCard } }
        summary.paymentButton.value!!.onClick()
        val booking = Robolectric.buildActivity(OldBookingConfirmActivity::class.java, AppRun.nextStarted(OldBookingConfirmActivity::class.java)).setup().get().viewModel
        AppRun.runUntil { booking.state.value !is OldBookingConfirmViewModel.State.Loading }
        assertTrue(booking.state.value.toString(), booking.state.value is OldBookingConfirmViewModel.State.Success)
    }
}
