/*
 * Robolectric tests for loyalty cards, the referral link, the club waitlist and the new-provider
 * promotion sheet, each run against a ReplacementServer shared by the class. Screens are built
 * from the intents the previous step started, and AppRun.runUntil waits for asynchronous state.
 * Server state is compared before and after an action where the test needs to show that the action
 * caused the change.
 */
package net.quamera.customer.payments

import android.app.Activity
import android.content.Intent
import java.time.LocalDate
import net.quamera.customer.features.booksyclub.api.navigation.NewProviderPromotionSheetEntryDataObject
import net.quamera.customer.clickText
import net.quamera.customer.texts
import net.quamera.customer.waitForText
import net.quamera.shared.navigation.Navigation
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.booksyclub.QuameraClubWaitlistActivity
import net.quamera.customer.activities.loyaltycards.LoyaltyCardDetailsActivity
import net.quamera.customer.activities.loyaltycards.LoyaltyCardsActivity
import net.quamera.customer.activities.referral.ReferralActivity
import net.quamera.customer.basic.logic.navigation.ShowTextEntryDataObject
import net.quamera.customer.mvvm.booksyclub.QuameraClubWaitlistViewModel
import net.quamera.customer.mvvm.loyaltycards.LoyaltyCardsViewModel
import net.quamera.customer.mvvm.referral.ReferralViewModel
import net.quamera.customer.utils.analytics.ReferralOpenSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Loyalty cards with their programme terms, and the referral link to share. */
@RunWith(AppRunner::class)
class LoyaltyTest {

    /**
     * The ClassRule keeps a single ReplacementServer for every test of this class.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    /**
     * Signs in against the shared server before each test.
     */
    @Before
    fun server() = PaymentsRun.signInWithConfig(server.address)

    @Test
    fun loyaltyCardOpensWithTheProgrammeTerms() {
        val intent = Intent(AppRun.app, LoyaltyCardsActivity::class.java).putExtra("entry_data_object", LoyaltyCardsViewModel.EntryDataObject())
        val vm = Robolectric.buildActivity(LoyaltyCardsActivity::class.java, intent).setup().get().viewModel
        // The activated cards arrive asynchronously; single below fails unless exactly one card is
        // listed.
        AppRun.runUntil { vm.cardParamsActivated.value != null }
        val card = vm.cardParamsActivated.value!!.recyclerParams.items.single()
        assertEquals("Studio Verde Hair", card.businessName)

        // Tapping the card starts its details screen; asking for the terms then starts a text
        // screen whose entry data holds the programme terms.
        card.onClick!!()
        val details = Robolectric.buildActivity(LoyaltyCardDetailsActivity::class.java, AppRun.nextStarted()).setup().get().viewModel
        details.onTermsClicked()
        val terms = AppRun.nextStarted().getSerializableExtra("entry_data_object") as ShowTextEntryDataObject
        // The terms text must be present (the `!!` fails otherwise) and start with the programme's
        // first sentence.
        assertTrue(terms.text!!.startsWith("One stamp for every visit"))
    }

    @Test
    fun referralSharesTheUsersLink() {
        // The first value of ReferralOpenSource serves only as the screen's open source.
        val entry = ReferralViewModel.EntryDataObject(ReferralOpenSource.values().first())
        val intent = Intent(AppRun.app, ReferralActivity::class.java).putExtra("entry_data_object", entry)
        val vm = Robolectric.buildActivity(ReferralActivity::class.java, intent).setup().get().viewModel
        var share: Intent? = null
        // Share is clicked again on each pass until an activity is started, because the click may
        // do nothing until the referral data has loaded; nextStartedActivity takes the intent off
        // the queue as it is read.
        AppRun.runUntil { vm.onShareClicked(); share = shadowOf(AppRun.app).nextStartedActivity; share != null }
        // Reads the user's referral link from the server's reflink field; the `!!` fails if it is
        // absent.
        val link = Regex("\"reflink\":\"([^\"]+)\"").find(AppRun.serverGet("me/referral/"))!!.groupValues[1]
        assertTrue(link.startsWith("https://quamera.example/invite/"))
        // The started intent carries the actual send intent under EXTRA_INTENT, as a chooser does,
        // and that inner intent's text must be exactly the server's link.
        @Suppress("DEPRECATION")
        val sent = share!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(link, sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun clubWaitlistIsJoined() {
        val intent = Intent(AppRun.app, QuameraClubWaitlistActivity::class.java)
            .putExtra("entry_data_object", QuameraClubWaitlistViewModel.EntryDataObject())
        val screen = Robolectric.buildActivity(QuameraClubWaitlistActivity::class.java, intent).setup()
        val vm = screen.get().viewModel
        // Checking that the user starts off the waitlist shows that the later true comes from the
        // click.
        assertTrue(AppRun.serverGet("me/booksyclub/waitlist/").contains("\"on_waitlist\":false"))
        vm.onRequestAccessClicked()
        // Waits for the Success screen state before checking that the server now has the user on
        // the waitlist.
        AppRun.runUntil { vm.screenState.value == QuameraClubWaitlistViewModel.ScreenState.Success }
        assertTrue(AppRun.serverGet("me/booksyclub/waitlist/").contains("\"on_waitlist\":true"))
    }

    @Test
    fun newProviderPromotionSheetShowsTheBonus() {
        // The entry explore's navigator builds from the club's new-provider promotion (its banner hides the discover button).
        val entry = NewProviderPromotionSheetEntryDataObject(300, LocalDate.of(2027, 1, 15), LocalDate.of(2027, 2, 28), "https://quamera.example/club/terms", false)
        // A plain activity built on its own is enough as the context Navigation.start launches
        // from.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigation.start(host, entry)
        val intent = AppRun.nextStarted()
        // The sheet is identified by its class name string and then loaded with Class.forName, so
        // only the name is needed here.
        assertEquals("net.quamera.customer.features.booksyclub.impl.NewProviderPromotionSheetActivity", intent.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val sheet = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // The three steps carry the promotion's dates and bonus; no discover button; Close ends the sheet.
        sheet.waitForText("300, 2/28/27")
        // The full text list doubles as the failure message; one text must end with the start
        // date, and none may mention discover.
        assertTrue(sheet.texts().toString(), sheet.texts().any { it.endsWith(": 1/15/27") } && sheet.texts().none { it.contains("discover") })
        sheet.clickText("Close")
        // Clicking Close must finish the sheet, which the loop waits for.
        AppRun.runUntil { sheet.isFinishing }
    }
}
