/*
 * Checks what the appointments tab, an appointment's details and related screens show for the seed
 * account jane, and that a live-activity push posts a notification. Before each test the app is
 * pointed at the class-wide replacement server and signed in. Most tests build one screen with
 * Robolectric from an entry object. They wait with AppRun.runUntil until the view model publishes
 * the value under test, then assert on view-model values rather than drawn views. The review test
 * instead clicks through views, building each screen that another one starts from the intent
 * recorded for it.
 */
package net.quamera.customer.booking

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import net.quamera.customer.fcm.FcmMessagingService
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.MainActivity
import net.quamera.customer.R
import net.quamera.customer.ReplacementServer
import net.quamera.customer.account.AccountApp
import net.quamera.customer.activities.reviews.ReviewActivity
import net.quamera.customer.clickTag
import net.quamera.customer.clickText
import net.quamera.customer.views.TabBarView
import net.quamera.customer.scrollToText
import net.quamera.customer.waitForText
import net.quamera.customer.activities.appointment.AppointmentDetailsActivity
import net.quamera.customer.activities.appointment.AppointmentDiscountDetailsActivity
import net.quamera.customer.activities.appointment.NoShowConfirmationActivity
import net.quamera.customer.fragments.AppointmentsFragment
import net.quamera.customer.mvvm.appointment.AppointmentDetailsViewModel
import net.quamera.customer.mvvm.appointment.AppointmentsViewModel
import net.quamera.customer.mvvm.appointment.NoShowConfirmationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import android.provider.CalendarContract
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The appointments tab and an appointment's details, against the seed's visits of jane. */
@RunWith(AppRunner::class)
class AppointmentsTest {

    /**
     * A single server for the class, held static as JUnit 4 class rules require.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    /**
     * useServer runs before signIn, so the sign-in happens once the app already has this server's
     * address.
     */
    @Before
    fun server() {
        AppRun.useServer(server.address)
        AppRun.signIn()
    }

    /**
     * Opens the details of seed visit uid with a Default entry and no first argument, returning
     * the controller.
     */
    private fun details(uid: Int) = Robolectric.buildActivity(
        AppointmentDetailsActivity::class.java,
        Intent(AppRun.app, AppointmentDetailsActivity::class.java)
            .putExtra("entry_data_object", AppointmentDetailsViewModel.EntryDataObject.Default(null, uid)),
    ).setup()

    @Test
    fun appointmentsTabListsUpcomingThenPastVisits() {
        // The AppointmentsViewModel entry makes MainActivity show the appointments tab. The
        // fragment is then waited for rather than assumed to exist right after setup.
        val main = Robolectric.buildActivity(
            MainActivity::class.java,
            Intent(AppRun.app, MainActivity::class.java).putExtra("entry_data_object", AppointmentsViewModel.EntryDataObject()),
        ).setup()
        AppRun.runUntil { main.get().supportFragmentManager.fragments.any { it is AppointmentsFragment } }
        // If several AppointmentsFragment instances are present, the first one's view model is
        // used.
        val model = main.get().supportFragmentManager.fragments.filterIsInstance<AppointmentsFragment>().first().viewModel
        var mine: AppointmentsViewModel.Section.Data? = null
        // The state must be a Pager whose first section is Data. The loop ends only once that
        // section lists at least one past visit, so a section without its past visits is not
        // asserted on.
        AppRun.runUntil {
            mine = (model.state.value as? AppointmentsViewModel.State.Pager)?.sections?.firstOrNull() as? AppointmentsViewModel.Section.Data
            mine?.inactiveBookings?.isNotEmpty() == true
        }
        // Upcoming visits in time order (seed 5001, 5003, 5004, 5006), the past ones (5002, 5007, and 5101 that jane booked for a family member) below them, latest first.
        assertEquals(listOf("Women's Haircut", "Classic Cut", "Full Color", "Deep Tissue Massage"), mine!!.activeBookings.map { it.serviceName })
        // The past visits, latest first.
        assertEquals(listOf("Gel Manicure", "Full Color", "Women's Haircut"), mine!!.inactiveBookings.map { it.serviceName })
    }

    /** "add review" on a past visit's details, reached from the appointments tab, opens the review form for its business. */
    @Test
    fun addReviewOnAPastVisitOpensTheReviewFormForItsBusiness() {
        // runCatching turns a failing click into another try, so the loop ends on the first click
        // that succeeds.
        val main = AccountApp.home()
        AppRun.runUntil { runCatching { main.clickTag(TabBarView.Tab.APPOINTMENTS.name) }.isSuccess }
        // Scrolls first so the visit's row is on screen before it is clicked.
        main.scrollToText("Gel Manicure")
        main.clickText("Gel Manicure")

        // The click only records a start; the details screen is built from the intent recorded for
        // AppointmentDetailsActivity.
        val details = Robolectric.buildActivity(AppointmentDetailsActivity::class.java, AppRun.nextStarted(AppointmentDetailsActivity::class.java)).setup().get()
        val addReview = AppRun.app.getString(R.string.review_add_your_review)
        // The add-review text is clicked with the same retry until it succeeds.
        AppRun.runUntil { runCatching { details.clickText(addReview) }.isSuccess }

        // The review form is likewise built from the intent that the details screen started.
        val form = Robolectric.buildActivity(ReviewActivity::class.java, AppRun.nextStarted(ReviewActivity::class.java)).setup().get()
        // The visit's business name appearing on the form ties the form to that business.
        form.waitForText("Lumen Nails & Spa")
    }

    @Test
    fun detailsShowTheAppointmentFromTheServer() {
        // Waits for the summary before reading it, since it is empty until the appointment has
        // loaded.
        val model = details(5001).get().viewModel
        AppRun.runUntil { model.appointmentSummaryParams.value != null }
        // single() also requires seed 5001 to have exactly one service.
        val service = model.appointmentSummaryParams.value!!.services.single()
        assertEquals("Women's Haircut", service.serviceName)
        // The price is compared as formatted text, so the currency formatting is part of the
        // check.
        assertEquals("$55.00", service.servicePrice)
    }

    @Test
    fun addToCalendarOpensTheCalendarWithTheVisit() {
        val screen = details(5001)
        val model = screen.get().viewModel
        // The right header icon's onClick is nullable and is called directly once the icon is
        // published.
        AppRun.runUntil { model.headerRightIcon.value != null }
        model.headerRightIcon.value!!.onClick!!()
        var insert: Intent? = null
        // The calendar insert is started without a result request, so it is read from
        // nextStartedActivity.
        AppRun.runUntil { insert = shadowOf(screen.get()).nextStartedActivity; insert != null }
        assertEquals(Intent.ACTION_INSERT, insert!!.action)
        // The event title joins the business name and the service with ": ".
        assertEquals("Studio Verde Hair: Women's Haircut", insert!!.getStringExtra(CalendarContract.Events.TITLE))
    }

    @Test
    fun noShowConfirmationShowsTheMissedVisit() {
        val screen = Robolectric.buildActivity(
            NoShowConfirmationActivity::class.java,
            Intent(AppRun.app, NoShowConfirmationActivity::class.java).putExtra("entry_data_object", NoShowConfirmationViewModel.EntryDataObject(5002)),
        ).setup()
        val model = screen.get().viewModel
        // appointmentBoxParams is a plain property, not an observable value, so the loop polls it
        // until it is set.
        AppRun.runUntil { model.appointmentBoxParams != null }
        assertEquals("Gel Manicure", model.appointmentBoxParams!!.serviceName)
    }

    @Test
    fun discountDetailsShowThePromotionOfAVisit() {
        // Seed visit 5007: Full Color ($120) for $96 with a 20 % promotion.
        val screen = details(5007)
        val model = screen.get().viewModel
        // onDiscountClicked is called only after discountParams is published.
        AppRun.runUntil { model.discountParams.value != null }
        model.onDiscountClicked()
        var next: Intent? = null
        // The discount details are started for a result; the screen is built from that intent.
        AppRun.runUntil { next = shadowOf(screen.get()).nextStartedActivityForResult?.intent; next != null }
        val discount = Robolectric.buildActivity(AppointmentDiscountDetailsActivity::class.java, next).setup().get().viewModel
        // single() requires the visit to carry exactly one discounted item.
        val item = discount.items.single()
        assertEquals("Full Color" to "$96.00", item.name to item.price)
        // $120 less $96 is $24 saved, which the promotion text must contain. assertTrue shows the
        // text itself as its failure message.
        assertTrue(item.promotion, item.promotion.contains("24"))
    }

    @Test
    fun liveActivityPushShowsTheOngoingAppointment() {
        // FCM data values are strings, so the attributes arrive as JSON text inside one field.
        val push = RemoteMessage.Builder("quamera@fcm.googleapis.com").setData(mapOf(
            "event" to "start", "identifier_type" to "appointment", "identifier_id" to "5001",
            "attributes" to "{\"appointment_id\":5001,\"service_name\":\"Women's Haircut\"}",
        )).build()
        // Posting notifications needs POST_NOTIFICATIONS on Android 13 and later, so it is granted
        // before the message arrives.
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Robolectric creates the service, and onMessageReceived is called directly, the way FCM
        // would deliver the push.
        Robolectric.buildService(FcmMessagingService::class.java).create().get().onMessageReceived(push)
        val notifications = shadowOf(AppRun.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Waits until the notification manager holds any notification; the work may not finish
        // within the call.
        AppRun.runUntil { notifications.allNotifications.isNotEmpty() }
        // single() also checks that exactly one notification is shown; its body is read from
        // EXTRA_TEXT.
        val shown = notifications.allNotifications.single().extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString()
        assertTrue(shown, shown.contains("Women's Haircut"))
    }
}
