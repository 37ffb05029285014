/*
 * Tests pop-ups that home shows when a push is tapped. openPopUpPush hands a RemoteMessage to the
 * messaging service and finds the posted notification by its text. It then starts home with that
 * notification's content intent and builds the screen home starts next. Tests click the pop-up's
 * button, pass its result back to home with receiveResult, and poll server endpoints until the
 * effect shows. One such effect is the pop-up list for that notification id becoming empty. Before
 * each test, the first-launch flag is set to false, a user is signed in and notification
 * permission is granted.
 */
package net.quamera.customer.engagement

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.MainActivity
import net.quamera.customer.R
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.businessdetails.BusinessDetailsActivity
import cloud.brireto.android.EppoClient
import net.quamera.customer.SplashActivity
import net.quamera.customer.activities.dialogs.MeetMeAgainDialogActivity
import net.quamera.customer.activities.mybooksy.CategoryGalleriesModalActivity
import net.quamera.customer.activities.familyandfriends.FamilyAndFriendsActivity
import net.quamera.customer.activities.familyandfriends.FamilyAndFriendsInvitationPopUpActivity
import net.quamera.customer.activities.familyandfriends.FamilyAndFriendsWhatIsNewPopUpActivity
import net.quamera.customer.activities.referral.ReferralRewardStatusDialogActivity
import net.quamera.customer.clickText
import net.quamera.customer.fcm.FcmMessagingService
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.texts
import net.quamera.customer.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Pop-ups the home screen shows from my_quamera/'s pop_up_notifications (here opened by their push), and its category sheet. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomePopUpTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() {
        AppRun.useServer(server.address)
        AppRun.cacheResolver.commitBoolean("is_first_launch", false)
        AppRun.signIn()
        // Granted so the service can post its notification; openPopUpPush's single() throws when
        // no notification, or more than one, has the given text.
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Taps the push that carries pop-up [id] and opens home as the tap does; the home screen and the next screen it starts. */
    private fun <T : Activity> openPopUpPush(id: Int, text: String, screen: Class<T>): Pair<Activity, Pair<Intent, T>> {
        // The pop-up id travels as a JSON array string in args and inside task_id; for id 901
        // these are ["901"] and task-901.
        val push = RemoteMessage.Builder("sender@fcm.googleapis.com").setData(
            mapOf("alert" to text, "type" to "open_pop_up_notification", "args" to "[\"$id\"]", "task_id" to "task-$id"),
        ).build()
        Robolectric.setupService(FcmMessagingService::class.java).onMessageReceived(push)
        val shown = shadowOf(AppRun.app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getCharSequence(NotificationCompat.EXTRA_TEXT) == text }
        // savedIntent is the intent wrapped by the notification's PendingIntent, so home starts
        // exactly as a tap would start it.
        val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(shown.contentIntent).savedIntent).setup().get()
        val next = AppRun.nextStarted(screen)
        // Returns home plus the started intent and the built screen; the intent is kept so a
        // result can later be routed back to home against it.
        return home to (next to Robolectric.buildActivity(screen, next).setup().get())
    }

    @Test
    fun acceptingAFamilyInvitationJoinsTheFamily() {
        val (home, started) = openPopUpPush(901, "Mary Doe invites you", FamilyAndFriendsInvitationPopUpActivity::class.java)
        val (intent, popUp) = started
        popUp.waitForText("Mary Doe")

        popUp.findViewById<android.view.View>(R.id.acceptButton)!!.performClick()
        AppRun.runUntil { popUp.isFinishing }
        // The finished pop-up's result code and data are handed to home explicitly, paired with
        // the intent that started it, so home handles the choice as it would on return.
        shadowOf(home).receiveResult(intent, shadowOf(popUp).resultCode, shadowOf(popUp).resultIntent)

        // The inviting parent is now in the customer's family.
        AppRun.runUntil { AppRun.serverGet("me/family_and_friends/members/").contains("Mary Doe") }
        val members = AppRun.serverGet("me/family_and_friends/members/")
        // Checked as raw JSON text: some member entry must carry is_parent true.
        assertTrue(members, members.contains("\"is_parent\":true"))
    }

    @Test
    fun familyNewsPopUpLeadsToFamilyAndFriends() {
        val (home, started) = openPopUpPush(904, "New: book for your family", FamilyAndFriendsWhatIsNewPopUpActivity::class.java)
        val (intent, popUp) = started
        popUp.findViewById<android.view.View>(R.id.button)!!.performClick()
        AppRun.runUntil { popUp.isFinishing }
        shadowOf(home).receiveResult(intent, shadowOf(popUp).resultCode, shadowOf(popUp).resultIntent)

        // The family screen only has to be the next started activity; it is not built.
        AppRun.nextStarted(FamilyAndFriendsActivity::class.java)
        // The pop-up list for notification 904 must become empty, which the other pop-up tests
        // also use as the sign that the pop-up was used.
        AppRun.runUntil { AppRun.serverGet("my_quamera/?notification_id=904").contains("\"pop_up_notifications\":[]") }
    }

    @Test
    fun referralRewardPopUpOpensTheBusinessToBookAndIsUsed() {
        val (_, started) = openPopUpPush(903, "Your referral reward is waiting", ReferralRewardStatusDialogActivity::class.java)
        val dialog = started.second
        dialog.waitForText("Oak & Blade Barbers")

        dialog.clickText(AppRun.app.getString(R.string.time_slot_book_appointment))
        val business = AppRun.nextStarted(BusinessDetailsActivity::class.java)
        // The booking intent's entry data object must name business 2, the one the reward dialog
        // showed.
        assertEquals(2, (business.getSerializableExtra("entry_data_object") as BusinessDetailsViewModel.EntryDataObject).businessId)
        // Used: the home no longer gets it, even from its push.
        AppRun.runUntil { AppRun.serverGet("my_quamera/?notification_id=903").contains("\"pop_up_notifications\":[]") }
    }

    @Test
    fun meetMeAgainPopUpBooksThePastVisitsServiceAgain() {
        val (_, started) = openPopUpPush(902, "Time for your next visit", MeetMeAgainDialogActivity::class.java)
        val dialog = started.second
        dialog.waitForText("Gel Manicure")

        dialog.clickText(AppRun.app.getString(R.string.book_now))
        // With no class given, nextStarted takes whatever activity starts next; the check only
        // requires its class name to contain TimeSlots.
        val slots = AppRun.nextStarted()
        assertTrue(slots.component!!.className, slots.component!!.className.contains("TimeSlots"))
        AppRun.runUntil { AppRun.serverGet("my_quamera/?notification_id=902").contains("\"pop_up_notifications\":[]") }
    }

    @Test
    fun categoryBubbleOpensTheCategorysGalleriesInASheet() {
        AppRun.serverPut("flag-config", """{"Feature_CategoryGalleriesModal": true}""")
        EppoClient.getInstance().loadConfigurationAsync().get()
        // Starts from the launcher intent through the splash screen, whose started intent is then
        // used to build home.
        val launch = AppRun.app.packageManager.getLaunchIntentForPackage(AppRun.app.packageName)!!
        Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        val home = Robolectric.buildActivity(MainActivity::class.java, AppRun.nextStarted(MainActivity::class.java)).setup().get()
        home.waitForText("Barbershop")

        home.clickText("Barbershop")
        val sheet = Robolectric.buildActivity(CategoryGalleriesModalActivity::class.java, AppRun.nextStarted(CategoryGalleriesModalActivity::class.java)).setup().get()
        // Only the category's business, in each gallery that has it.
        sheet.waitForText("Oak & Blade Barbers")
        // The message lists every sheet text when a business from outside the tapped category
        // appears.
        assertTrue(sheet.texts().toString(), sheet.texts().none { it.contains("Studio Verde Hair") })
    }
}
