/*
 * Robolectric test that opens a "pay for your visit" link on the splash screen and follows it
 * through the main screen to the payments intro. It checks the intro's server-sent text and that
 * proceeding opens the pay screen for the same visit. Each screen is built from the intent the one
 * before it started.
 */
package net.quamera.customer.payments

import android.content.Intent
import android.net.Uri
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.MainActivity
import net.quamera.customer.ReplacementServer
import net.quamera.customer.SplashActivity
import net.quamera.customer.activities.booksypay.QuameraPayActivity
import net.quamera.customer.activities.payments.PaymentsAttentionGetterActivity
import net.quamera.customer.mvvm.booksypay.QuameraPayViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The screen that introduces paying in the app, opened by a "pay for your visit" link, and on to the pay screen. */
@RunWith(AppRunner::class)
class PaymentIntroTest {

    /**
     * One ReplacementServer is shared by the class's tests through the ClassRule.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() {
        PaymentsRun.signInWithConfig(server.address)
        // The cached is_first_launch flag is set to false before the splash runs, so the link is
        // handled with that value.
        AppRun.cacheResolver.commitBoolean("is_first_launch", false)
    }

    @Test
    fun payLinkShowsTheIntroThenThePayScreen() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("quamera://show-appointment-detail-for-quamera-pay/5003"))
        // The splash handles the link and starts the main screen, which in turn starts the intro;
        // each is built from the started intent.
        Robolectric.buildActivity(SplashActivity::class.java, link).setup()
        Robolectric.buildActivity(MainActivity::class.java, AppRun.nextStarted(MainActivity::class.java)).setup()

        val intro = Robolectric.buildActivity(PaymentsAttentionGetterActivity::class.java,
            AppRun.nextStarted(PaymentsAttentionGetterActivity::class.java)).setup().get().viewModel
        // The server's attention getter for visit 5003.
        assertEquals("Pay for your visit in the app", intro.title)
        // The title and button text must match what the server sends for visit 5003.
        assertEquals("Pay now", intro.proceedButtonText)

        intro.onProceedButtonClicked()
        // Proceeding starts the pay screen; its entry data is read back from the started intent.
        val pay = AppRun.nextStarted(QuameraPayActivity::class.java).getSerializableExtra("entry_data_object") as QuameraPayViewModel.EntryDataObject
        // The pay screen must be for the visit whose uid ends the link's path, 5003.
        assertEquals(5003, pay.bookingNavigationParams.appointmentDetails?.appointmentUid)
    }
}
