/*
 * Follows links and pushes from their entry point to the business details or reviews screen,
 * against a class-wide replacement server. Each test either starts the splash with a view intent
 * or delivers a push to the messaging service. It then builds the main activity from the intent
 * that was started. Finally, it checks which screen the main activity starts next, and with what
 * entry object. Before each test, the cached first-launch flag is set to false; only the invite
 * test sets it to true.
 */
package net.quamera.customer.engagement

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.MainActivity
import net.quamera.customer.R
import net.quamera.customer.ReplacementServer
import net.quamera.customer.SplashActivity
import net.quamera.customer.activities.businessdetails.BusinessDetailsActivity
import net.quamera.customer.activities.newcustomerflow.NewCustomerFlowDialogActivity
import net.quamera.customer.activities.reviews.UserReviewsActivity
import net.quamera.customer.fcm.FcmMessagingService
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.clickText
import net.quamera.customer.waitForText
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Links and pushes that open a screen: the splash or the push keeps the link, the home screen hands it to DeepLinkUtils. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeepLinkTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() {
        AppRun.useServer(server.address)
        // Each test starts as a returning user unless it overrides this flag before the splash
        // starts.
        AppRun.cacheResolver.commitBoolean("is_first_launch", false)
    }

    /**
     * Builds the main activity from [main] and returns the business id in the entry object of the
     * details screen that the main activity starts.
     */
    private fun openedBusiness(main: Intent): Int {
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        val details = AppRun.nextStarted(BusinessDetailsActivity::class.java)
        return (details.getSerializableExtra("entry_data_object") as BusinessDetailsViewModel.EntryDataObject).businessId
    }

    @Test
    fun showBusinessLinkOpensThatBusiness() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("quamera://show_business/2"))
        Robolectric.buildActivity(SplashActivity::class.java, link).setup()
        val main = AppRun.nextStarted(MainActivity::class.java)
        assertEquals(2, openedBusiness(main))
    }

    @Test
    fun tappedBusinessPushOpensThatBusiness() {
        AppRun.signIn()
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The push names the type show_business, with its argument as a JSON array string;
        // business 1 is the result expected below.
        val push = RemoteMessage.Builder("sender@fcm.googleapis.com").setData(
            mapOf("alert" to "A slot opened at Studio Verde", "type" to "show_business", "args" to "[\"1\"]", "task_id" to "task-77"),
        ).build()
        // Calling onMessageReceived on a set-up service delivers the push the way the messaging
        // service receives it.
        Robolectric.setupService(FcmMessagingService::class.java).onMessageReceived(push)

        // single fails when no notification, or more than one, carries this text.
        val shown = shadowOf(AppRun.app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getCharSequence(NotificationCompat.EXTRA_TEXT) == "A slot opened at Studio Verde" }
        // The pending intent's saved intent is the one a tap would start, and the main activity is
        // built from it.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(1, openedBusiness(tap))
    }

    @Test
    fun merchantInviteLinkWelcomesTheNewCustomerOnTheBusinessProfile() {
        // A first start from the link a business sent its customer by SMS.
        AppRun.cacheResolver.commitBoolean("is_first_launch", true)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://quamera.com/link/show_business/2?source=merchant_customer_invite&channel=sms"))
        Robolectric.buildActivity(SplashActivity::class.java, link).setup()
        // The main activity gets the intent the splash started, which carries the link on to the
        // business profile.
        Robolectric.buildActivity(MainActivity::class.java, AppRun.nextStarted(MainActivity::class.java)).setup()
        val profile = AppRun.nextStarted(BusinessDetailsActivity::class.java)
        assertEquals(2, (profile.getSerializableExtra("entry_data_object") as BusinessDetailsViewModel.EntryDataObject).businessId)
        Robolectric.buildActivity(BusinessDetailsActivity::class.java, profile).setup()

        val welcome = Robolectric.buildActivity(NewCustomerFlowDialogActivity::class.java,
            AppRun.nextStarted(NewCustomerFlowDialogActivity::class.java)).setup().get()
        // The welcome shows the inviting business, and its button finishes the dialog.
        welcome.waitForText("Oak & Blade Barbers")
        welcome.clickText(AppRun.app.getString(R.string.new_customer_invite_flow_button))
        AppRun.runUntil { welcome.isFinishing }
    }

    @Test
    fun reviewsLinkOpensMyReviews() {
        AppRun.signIn()
        // As on a phone, a screen the manifest doesn't list can't be started.
        shadowOf(AppRun.app).checkActivities(true)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("quamera://reviews"))
        Robolectric.buildActivity(SplashActivity::class.java, link).setup()
        Robolectric.buildActivity(MainActivity::class.java, AppRun.nextStarted(MainActivity::class.java)).setup()
        val reviews = Robolectric.buildActivity(UserReviewsActivity::class.java, AppRun.nextStarted(UserReviewsActivity::class.java)).setup().get()
        // The visit at this business waits for the user's review.
        reviews.waitForText("Lumen Nails & Spa")
    }
}
