/*
 * Starts home signed out with notification permission granted. It takes the next alarm from the
 * shadow AlarmManager and broadcasts that alarm's intent as if it had fired. The test then waits
 * for a notification carrying the new-user encouragement title. Its tap intent must open
 * MainActivity with task_id generic_explore.
 */
package net.quamera.customer.engagement

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import androidx.core.app.NotificationCompat
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.MainActivity
import net.quamera.customer.R
import net.quamera.customer.ReplacementServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Local reminders: a first start schedules the new-user nudge; when the alarm fires it shows a notification that opens search. */
@RunWith(AppRunner::class)
class RemindersTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() = AppRun.useServer(server.address)

    @Test
    fun firstStartRemindsASignedOutUser() {
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A null account makes the start signed out, the case the reminder is scheduled for.
        AppRun.cacheResolver.loggedInAccount = null
        Robolectric.buildActivity(MainActivity::class.java, Intent(AppRun.app, MainActivity::class.java)).setup()

        // nextScheduledAlarm is nullable; the !! fails the test if starting home scheduled no
        // alarm.
        val alarm = shadowOf(AppRun.app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        // Sending the alarm's saved intent directly triggers the receiver without advancing the
        // clock.
        AppRun.app.sendBroadcast(shadowOf(alarm.operation).savedIntent)
        val title = AppRun.app.getString(R.string.new_user_encouragement_notification_title)
        val notifications = shadowOf(AppRun.app.getSystemService(NotificationManager::class.java))
        AppRun.runUntil { notifications.allNotifications.any { it.extras.getCharSequence(NotificationCompat.EXTRA_TITLE) == title } }

        // single() requires exactly one notification with this title.
        val shown = notifications.allNotifications.single { it.extras.getCharSequence(NotificationCompat.EXTRA_TITLE) == title }
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        assertEquals("generic_explore", tap.getStringExtra("task_id"))
    }
}
