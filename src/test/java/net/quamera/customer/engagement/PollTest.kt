/*
 * Fetches the cancellation-reason poll from the server and maps it onto Poll with Gson. The poll
 * is passed in the entry data object to PollActivity, together with a business id and name. The
 * test picks one answer, presses the type's confirm button, waits for the screen to finish and
 * requires RESULT_OK.
 */
package net.quamera.customer.engagement

import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.poll.PollActivity
import net.quamera.customer.basic.logic.navigation.poll.PollEntryDataObject
import net.quamera.customer.basic.logic.navigation.poll.PollType
import net.quamera.customer.clickText
import net.quamera.customer.lib.connection.response.cust.Poll
import net.quamera.customer.toggleBeside
import net.quamera.customer.waitForText
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A poll the server holds (GET me/poll/), answered on the poll screen (POST me/poll/). */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PollTest {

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

    @Test
    fun answersTheCancellationPoll() {
        val type = PollType.CANCELLATION_REASON_SURVEY
        // The type's pollName selects which poll the server returns.
        val poll = Gson().fromJson(AppRun.serverGet("me/poll/?poll_name=${type.pollName}"), Poll::class.java)
        val intent = Intent(AppRun.app, PollActivity::class.java)
            .putExtra("entry_data_object", PollEntryDataObject(poll, type, businessId = 1, businessName = "Studio Verde Hair"))
        val screen = Robolectric.buildActivity(PollActivity::class.java, intent).setup().get()
        // The option rows must be on screen before toggleBeside can find the control next to the
        // answer text.
        screen.waitForText("Found another time")

        screen.toggleBeside("Found another time")
        // The button label is read from the type's confirmButtonRes, so the click matches whatever
        // text that poll type uses.
        screen.clickText(AppRun.app.getString(type.confirmButtonRes))
        AppRun.runUntil { screen.isFinishing }
        // The result code is read through the shadow after the activity has finished.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
