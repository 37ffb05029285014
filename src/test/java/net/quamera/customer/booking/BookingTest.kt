/*
 * Exercises booking flows against a class-wide replacement server: book again and business-profile
 * bookings through the classic time slots, and saves through the old confirm screen. It also
 * covers the notifications prompt after booking, a family-member booking, the wait list, the
 * provider-discovery poll and add-ons. Each test signs in through PaymentsRun and builds screens
 * with Robolectric, either from entry objects or from intents a previous screen started. It waits
 * with AppRun.runUntil for view-model state, then checks that state or the text a me/ endpoint
 * returns. The confirmed helper builds a fixed Classic Cut subbooking and lets a test adjust the
 * AppointmentParams first; confirm keeps only the resulting state.
 */
package net.quamera.customer.booking

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import androidx.activity.ComponentActivity
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.clickTag
import net.quamera.customer.waitForTag
import net.quamera.customer.activities.appointment.AppointmentDetailsActivity
import net.quamera.customer.activities.booking.BookingNavigatorActivity
import net.quamera.customer.activities.booking.OldBookingConfirmActivity
import net.quamera.customer.activities.booking.TimeSlotsActivity
import net.quamera.customer.activities.booking.WaitListConfirmActivity
import net.quamera.customer.activities.businessdetails.BusinessDetailsActivity
import net.quamera.customer.activities.booking.WaitListConfirmViewModel
import net.quamera.customer.activities.dialogs.AddOnsDialogActivity
import net.quamera.customer.activities.poll.PollActivity
import net.quamera.customer.lib.data.SubbookingDetails
import net.quamera.customer.lib.data.business.addons.AddOn
import net.quamera.customer.texts
import net.quamera.customer.utils.mvvm.RealResourcesResolver
import net.quamera.customer.views.ComboServiceItemView
import net.quamera.customer.mvvm.addons.AddOnsDialogViewModel
import net.quamera.customer.basic.logic.navigation.poll.PollEntryDataObject
import net.quamera.customer.basic.logic.navigation.poll.PollType
import net.quamera.customer.lib.connection.response.cust.Poll
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.data.BookingEventParams
import net.quamera.customer.data.BookingNavigationParams
import net.quamera.customer.lib.data.ServiceVariantMultiMode
import net.quamera.customer.lib.data.cust.AppointmentParams
import net.quamera.customer.lib.data.cust.SubbookingParams
import net.quamera.customer.lib.data.cust.WaitList
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsBookForParams
import net.quamera.customer.mvvm.appointment.AppointmentDetailsViewModel
import net.quamera.customer.mvvm.booking.OldBookingConfirmViewModel
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.payments.PaymentsRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starting a booking and saving it (classic flow), against the seed's businesses. */
@RunWith(AppRunner::class)
class BookingTest {

    /**
     * JUnit 4 class rules must be static; this getter gives one server to every test in the class.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    /**
     * Signs in through PaymentsRun against this class's server before each test.
     */
    @Before
    fun server() = PaymentsRun.signInWithConfig(server.address)

    /**
     * Every booking event and the poll entry here carry the Undefined booking source.
     */
    private val source = AnalyticsConstants.BookingSource.Undefined

    /**
     * A past visit's "Book again": the booking navigator asks whether the business takes bookings, then (the simplified
     * book again being off) opens the classic time slots, which fetch the visit to repeat (me/book_again); a day, its
     * first slot, the booking.
     */
    @Test
    fun bookAgainFromAPastVisitBooksItsServiceThroughTheTimeSlots() {
        // Seed visit 5002: Gel Manicure at Lumen Nails & Spa (opens 09:00), ten days ago.
        val details = Robolectric.buildActivity(
            AppointmentDetailsActivity::class.java,
            Intent(AppRun.app, AppointmentDetailsActivity::class.java).putExtra("entry_data_object", AppointmentDetailsViewModel.EntryDataObject.Default(null, 5002)),
        ).setup().get()
        // The buttons are published after the visit loads; until then buttonsParams holds null.
        AppRun.runUntil { details.viewModel.buttonsParams.value != null }
        // Book again is found by its test tag and its handler is invoked directly.
        details.viewModel.buttonsParams.value!!.bottomButtons.first { it.testTag == "appointment_buttons_book_again_button" }.buttonParams.onClick()
        // The click starts the navigator for a result. The navigator is built from that intent
        // and, once set up, starts the time slots itself.
        val navigator = Robolectric.buildActivity(BookingNavigatorActivity::class.java, startedBy(details)).setup().get()
        val slots = ClassicTimeSlots.open(startedBy(navigator))
        // The day is an offset from today, so the slot is in the future whatever date the test
        // runs on.
        val day = LocalDate.now().plusDays(6)
        ClassicTimeSlots.pickDay(slots, day)
        // pickFirstSlot returns the start of the chosen slot, which the booking must then carry.
        val at = ClassicTimeSlots.pickFirstSlot(slots)
        ClassicTimeSlots.book(slots)
        // The bookings response is searched as raw text for "booked_from":"<at>". The check needs
        // at's string form to match the server's JSON exactly, with no space after the colon.
        assertTrue(AppRun.serverGet("me/bookings/").contains("\"booked_from\":\"$at\""))
    }

    /**
     * Waits until the screen has started an activity for a result and returns its intent. The call
     * removes that start, so a second call waits for the next one.
     */
    private fun startedBy(screen: Activity): Intent {
        var next: Intent? = null
        AppRun.runUntil { next = shadowOf(screen).nextStartedActivityForResult?.intent; next != null }
        return next!!
    }

    /** The business profile's Classic Cut opens the classic time slots; a day four days on, its first slot, then the booking. */
    @Test
    fun classicBookingThroughTheTimeSlotsIsOnTheServer() {
        // Opens the profile of business 2 with no other entry fields set.
        val profile = Robolectric.buildActivity(
            BusinessDetailsActivity::class.java,
            Intent(AppRun.app, BusinessDetailsActivity::class.java).putExtra("entry_data_object", BusinessDetailsViewModel.EntryDataObject(businessId = 2)),
        ).setup().get().viewModel
        // serviceCategories is read only after businessDetails has arrived from the server.
        AppRun.runUntil { profile.businessDetails.value != null }
        // The first category, its first service and that service's first variant are selected, so
        // the seed's order decides which service is booked.
        val barbering = profile.serviceCategories.first()
        val cut = barbering.services!!.first()
        profile.onServiceSelected(cut, cut.variants!!.first(), barbering)
        // Selecting a service records a start of TimeSlotsActivity, from whose intent the slots
        // screen is built.
        val slots = ClassicTimeSlots.open(AppRun.nextStarted(TimeSlotsActivity::class.java))
        ClassicTimeSlots.pickDay(slots, LocalDate.now().plusDays(4))
        val at = ClassicTimeSlots.pickFirstSlot(slots)
        ClassicTimeSlots.book(slots)
        assertTrue(AppRun.serverGet("me/bookings/").contains("\"booked_from\":\"$at\""))
    }

    /** Saves a Classic Cut (variant 9101) with staffer 21 at Oak & Blade (open 10-19 every day) through the confirm screen. */
    private fun confirm(day: LocalDate, hour: Int, params: AppointmentParams.() -> Unit = {}): OldBookingConfirmViewModel.State =
        confirmed(day, hour, params).viewModel.state.value

    private fun confirmed(day: LocalDate, hour: Int, params: AppointmentParams.() -> Unit = {}): OldBookingConfirmActivity {
        // The day and hour become a Date in the device's zone. For example, five days on at 17
        // gives 17:00 local time that day.
        val from = Date.from(day.atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant())
        // A single subbooking for variant 9101 with staffer 21, starting at that time.
        val sub = SubbookingParams.Builder().bookedFrom(from).stafferId(21)
            .serviceVariantMultiMode(ServiceVariantMultiMode(9101, "Classic Cut", null)).build()
        // The params lambda runs on AppointmentParams after the subbooking list is set. A caller
        // can add fields, such as the family member, without replacing the subbooking.
        val navigation = BookingNavigationParams(
            businessData = BookingNavigationParams.BusinessData(2, "Oak & Blade Barbers", "", false, null, null, false),
            appointmentParams = AppointmentParams(subbookings = mutableListOf(sub)).apply(params),
        )
        // The event params name business 2 again and use the class-wide source.
        val entry = OldBookingConfirmViewModel.EntryDataObject(navigation, BookingEventParams(bookingSource = source, businessId = 2))
        val screen = Robolectric.buildActivity(
            OldBookingConfirmActivity::class.java,
            Intent(AppRun.app, OldBookingConfirmActivity::class.java).putExtra("entry_data_object", entry),
        ).setup()
        val model = screen.get().viewModel
        // Returns once the state has left Loading, so callers see the outcome of the save rather
        // than the initial load.
        AppRun.runUntil { model.state.value !is OldBookingConfirmViewModel.State.Loading }
        return screen.get()
    }

    @Test
    fun turningOnNotificationsAfterBookingAsksForThePermissionThenSwitchesThemOnAtTheServer() {
        // The notification tests book 5, 6, 7 and 8 days on at 17:00, so no two of their bookings
        // share a start time.
        val screen = confirmed(LocalDate.now().plusDays(5), 17)
        // The alert appears after saving; the tag wait then makes sure the button is on screen
        // before the click.
        AppRun.runUntil { screen.viewModel.enableNotificationsAlertVisible.value }
        screen.waitForTag(OldBookingConfirmActivity.EspressoTestTags.TURN_ON_NOTIFICATIONS_BUTTON)
        screen.clickTag(OldBookingConfirmActivity.EspressoTestTags.TURN_ON_NOTIFICATIONS_BUTTON)
        // Answers the permission request the button raised, here as granted.
        AppRun.answerPermissionRequest(screen, granted = true)

        // The alert hiding marks that the notification settings have been handled.
        AppRun.runUntil { !screen.viewModel.enableNotificationsAlertVisible.value }
        // The seed has e-mails about booking changes off; now push and e-mail are on.
        val statusChanges = JsonParser.parseString(AppRun.serverGet("me/notifications/")).asJsonObject["notifications"].asJsonArray
            .map { it.asJsonObject }.single { it["code"].asString == "booking_status_change" }
        // Reads each type's active flag in the server's order. Both must be true, although the
        // seed had the e-mail one off.
        assertEquals(listOf(true, true), statusChanges["types"].asJsonArray.map { it.asJsonObject["active"].asBoolean })
    }

    @Test
    fun notificationsTurnedOnAtTheServerShowNoAlertAtTheNextBooking() {
        // Switches notifications on through a first booking; the next booking's confirm screen
        // must then show no alert as soon as its state leaves Loading.
        val first = confirmed(LocalDate.now().plusDays(7), 17)
        AppRun.runUntil { first.viewModel.enableNotificationsAlertVisible.value }
        first.waitForTag(OldBookingConfirmActivity.EspressoTestTags.TURN_ON_NOTIFICATIONS_BUTTON)
        first.clickTag(OldBookingConfirmActivity.EspressoTestTags.TURN_ON_NOTIFICATIONS_BUTTON)
        AppRun.answerPermissionRequest(first, granted = true)
        AppRun.runUntil { !first.viewModel.enableNotificationsAlertVisible.value }

        // The next booking's screen reads push and e-mail as on from the server.
        assertFalse(confirmed(LocalDate.now().plusDays(8), 17).viewModel.enableNotificationsAlertVisible.value)
    }

    @Test
    fun refusedNotificationsAfterBookingOpenTheAppsNotificationSettings() {
        val screen = confirmed(LocalDate.now().plusDays(6), 17)
        AppRun.runUntil { screen.viewModel.enableNotificationsAlertVisible.value }
        screen.waitForTag(OldBookingConfirmActivity.EspressoTestTags.TURN_ON_NOTIFICATIONS_BUTTON)
        screen.clickTag(OldBookingConfirmActivity.EspressoTestTags.TURN_ON_NOTIFICATIONS_BUTTON)
        // The permission is refused here, which should send the user to the system settings.
        AppRun.answerPermissionRequest(screen, granted = false)

        var settings: Intent? = null
        // Reads what the app started. Intents with another action are dropped and waited past, and
        // only the notification-settings one ends the loop.
        AppRun.runUntil { settings = shadowOf(AppRun.app).nextStartedActivity?.takeIf { it.action == Settings.ACTION_APP_NOTIFICATION_SETTINGS }; settings != null }
        // The settings screen must open for this app's own package.
        assertEquals(AppRun.app.packageName, settings!!.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun bookingForAFamilyMemberIsListedUnderThatMember() {
        // Tom (seed family member 501 of jane).
        val day = LocalDate.now().plusDays(9)
        // The lambda sets the family member on the params, and the save must end in Success.
        assertTrue(confirm(day, 11) { familyAndFriendsBookForParams = FamilyAndFriendsBookForParams(501) } is OldBookingConfirmViewModel.State.Success)
        // LocalDate prints as ISO year-month-day, so the expected text is that day, a T, and 11:00
        // under member 501's appointments.
        assertTrue(AppRun.serverGet("me/family_and_friends/members/501/appointments/").contains("\"booked_from\":\"${day}T11:00\""))
    }

    @Test
    fun joiningTheWaitListIsConfirmedByTheServer() {
        // The start of the day three days on, in the device's zone.
        val day = Date.from(LocalDate.now().plusDays(3).atStartOfDay(ZoneId.systemDefault()).toInstant())
        // The same Date is used for the entry's day and for the WaitList. restartAfterConfirming
        // is off.
        val entry = WaitListConfirmViewModel.EntryDataObject(1, 501, day, WaitList(day, false, 3, 9001, listOf(11)), restartAfterConfirming = false)
        val screen = Robolectric.buildActivity(
            WaitListConfirmActivity::class.java,
            Intent(AppRun.app, WaitListConfirmActivity::class.java).putExtra("entry_data_object", entry),
        ).setup()
        val model = screen.get().viewModel
        // Stops on Success or when the screen finishes. A failure that closes the screen thus ends
        // the wait, and the assertion below reports it.
        AppRun.runUntil { model.uiState.value is WaitListConfirmViewModel.UiState.Success || screen.get().isFinishing }
        assertTrue(model.uiState.value is WaitListConfirmViewModel.UiState.Success)
    }

    @Test
    fun providerDiscoveryPollAfterBookingSendsTheAnswer() {
        // The poll is fetched by the name of the PROVIDER_DISCOVERY type and parsed into Poll with
        // Gson.
        val poll = Gson().fromJson(AppRun.serverGet("me/poll/?poll_name=${PollType.PROVIDER_DISCOVERY.pollName}"), Poll::class.java)
        val entry = PollEntryDataObject(poll, PollType.PROVIDER_DISCOVERY, 2, source, "Oak & Blade Barbers")
        val screen = Robolectric.buildActivity(PollActivity::class.java, Intent(AppRun.app, PollActivity::class.java).putExtra("entry_data_object", entry)).setup()
        val model = screen.get().viewModel
        // The title must name the business passed in the entry.
        assertEquals("How did you find Oak & Blade Barbers?", model.title)
        // Picks the second choice, so the poll must offer at least two.
        model.onChoiceClicked(model.choices.value[1])
        model.onSubmitClicked()
        AppRun.runUntil { screen.get().isFinishing }
        // A submitted poll finishes its screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).resultCode)
    }

    @Test
    fun chosenAddOnIsPricedByTheServer() {
        // The add-ons of Women's Haircut (service 501) as the business offers them: Deep Conditioning, $12.
        val offered = JsonParser.parseString(AppRun.serverGet("me/businesses/1/services/501/addons/")).asJsonObject["data"]
        // The "data" element of the add-ons response is parsed into AddOn objects with Gson and
        // shown under the service's name.
        val entry = AddOnsDialogViewModel.EntryDataObject("Women's Haircut", Gson().fromJson(offered, Array<AddOn>::class.java).toList())
        val screen = Robolectric.buildActivity(AddOnsDialogActivity::class.java, Intent(AppRun.app, AddOnsDialogActivity::class.java).putExtra("entry_data_object", entry)).setup()
        val model = screen.get().viewModel
        // Sets the first add-on's quantity to one.
        model.onQuantityChanged(0, 1)
        // One Deep Conditioning at $12 gives a total of $12.00; the wait ends once the total text
        // equals that.
        AppRun.runUntil { model.total.value == "$12.00" }
        // The total row must be visible once something is chosen.
        assertEquals(true, model.totalLayoutVisibility.value)
    }

    @Test
    fun comboServiceListsItsChosenAddOns() {
        // A plain ComponentActivity hosts the view on its own, with no app screen around it.
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val combo = ComboServiceItemView(screen)
        screen.setContentView(combo)
        val child = SubbookingDetails(addOns = arrayListOf(AddOn(name = "Deep Conditioning", quantity = 1, price = 12.0)))
        // The combo item is given a subbooking carrying only its add-on, with the change button,
        // the top divider and the bottom space all off.
        combo.assign(child, showChangeButton = false, showTopDivider = false, showBottomSpace = false, resourcesResolver = RealResourcesResolver(screen))
        // Waits until no layout is pending, so the texts read afterwards come from the laid-out
        // view.
        AppRun.runUntil { !combo.isLayoutRequested }
        // Passes if any text on the screen contains the add-on's name.
        assertTrue(screen.texts().any { it.contains("Deep Conditioning") })
    }
}
