/*
 * Runs the search hub's when step under Robolectric against a replacement server that the whole
 * class shares. Each test builds the hub from an entry object with empty search params and opens
 * the when screen, either through the hub's view model or by clicking the hub's tagged field.
 * AppRun.nextStarted then returns the intent that was started. In the first test, the picked days
 * and time of day go back to the hub in the when screen's result intent. The hub's own result
 * intent after a search carries them in its exit object, and the assertions read them there.
 */
package net.quamera.customer.discovery

import android.app.Activity
import java.time.LocalDate
import java.time.YearMonth
import net.quamera.common.ui.utils.EspressoTestTags
import net.quamera.common.ui.utils.toLocalDate
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.explore.ExploreSearchHubActivity
import net.quamera.customer.activities.explore.ExploreWhenActivity
import net.quamera.customer.clickTag
import net.quamera.customer.clickText
import net.quamera.customer.waitForTag
import net.quamera.customer.data.ExploreSearchParams
import net.quamera.customer.lib.data.business.AppointmentTime
import net.quamera.customer.mvvm.explore.ExploreSearchHubViewModel
import net.quamera.customer.waitForText
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The when step of the search hub: a date range and a time of day picked on its month calendar. */
@RunWith(AppRunner::class)
class WhenTest {

    /**
     * One server serves the whole class and is run by the class rule; before each test, the app is
     * only pointed at its address.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() = AppRun.useServer(server.address)

    @Test
    fun pickedRangeAndTimeOfDayAreWhatTheSearchCarries() {
        val hub = Robolectric.buildActivity(ExploreSearchHubActivity::class.java,
            intentFor(ExploreSearchHubViewModel.EntryDataObject(ExploreSearchParams()))).setup().get()
        // Calling the view model directly skips waiting for the hub's field to draw; the second
        // test covers the click path.
        hub.viewModel.onWhenClicked()
        val whenIntent = AppRun.nextStarted(ExploreWhenActivity::class.java)
        val screen = Robolectric.buildActivity(ExploreWhenActivity::class.java, whenIntent).setup().get()

        // From today to the 10th of next month, reached with the calendar's next-month arrow.
        val from = LocalDate.now()
        // The 10th of next month always comes after any day of this month, so the pair is an
        // ordered range even when the test runs on a month's last day.
        val to = YearMonth.now().plusMonths(1).atDay(10)
        // A day is clicked once the calendar draws its month.
        fun click(day: LocalDate) = AppRun.runUntil { runCatching { screen.clickTag(EspressoTestTags.getDayContentTag(day)) }.isSuccess }
        click(from)
        screen.clickTag("calendar_next_month")
        click(to)
        screen.waitForText("morning")
        screen.clickText("morning")
        screen.clickTag(ExploreWhenActivity.EspressoTestTags.SCHEDULE_BUTTON)
        AppRun.runUntil { screen.isFinishing }
        // Robolectric doesn't route a finished activity's result back by itself, so the when
        // screen's result intent is handed to the hub here, paired with the intent that started
        // that screen.
        shadowOf(hub).receiveResult(whenIntent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        AppRun.runUntil { hub.viewModel.whenText.value.isNotEmpty() }

        hub.viewModel.onSearchClicked()
        AppRun.runUntil { hub.isFinishing }
        val search = (shadowOf(hub).resultIntent.getSerializableExtra("exit_data_object") as ExploreSearchHubViewModel.ExitDataObject)
            .exploreSearchParams!!
        assertEquals(from to to, search.availableFor!!.let { it.first.toLocalDate() to it.second.toLocalDate() })
        assertEquals(AppointmentTime.MORNING, search.appointmentTime)
    }

    @Test
    fun theHubsWhenFieldOpensTheWhenStep() {
        val hub = Robolectric.buildActivity(ExploreSearchHubActivity::class.java,
            intentFor(ExploreSearchHubViewModel.EntryDataObject(ExploreSearchParams()))).setup().get()
        hub.waitForTag(ExploreSearchHubActivity.EspressoTestTags.WHEN_SEARCH)
        hub.clickTag(ExploreSearchHubActivity.EspressoTestTags.WHEN_SEARCH)
        AppRun.nextStarted(ExploreWhenActivity::class.java)
    }
}
