package net.quamera.customer.payments

import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.booksypay.QuameraPayAttentionGetterFromBadgeActivity
import net.quamera.customer.activities.payments.TipSelectionActivity
import net.quamera.customer.discovery.ExploreTest
import net.quamera.customer.mvvm.fragments.ExploreViewModel
import net.quamera.customer.waitForText
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * Paying for a visit in the app: the "pay" button of the appointment, the pay screen with the default card, the status screen;
 * and the Quamera Pay badge of a business that takes it.
 */
@RunWith(AppRunner::class)
class PayInAppTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() = PaymentsRun.signInWithConfig(server.address)

    @Test
    fun payForAVisitWithTheDefaultCard() {
        val paid = PaymentsRun.payInApp(PaymentsRun.openPayScreen())
        // Paid on the server with the seed's default card: the visit's price (variant 9101, $28), no tip.
        assertEquals("success", paid["status_type"].asString)
        assertEquals("$28.00", paid["total"].asString)
    }

    @Test
    fun customTipPercentageOfTheVisitGivesItsAmountInCents() {
        val pay = PaymentsRun.openPayScreen()
        // The "Custom" element after the server's tip rates opens the custom tip screen for the visit's $28 subtotal.
        pay.tipSelectionParams.value!!.tipsElementsParams.single { it.label == "Custom" }.onClick()

        val tip = Robolectric.buildActivity(TipSelectionActivity::class.java, AppRun.nextStarted(TipSelectionActivity::class.java)).setup().get().viewModel
        // 35% of $28.00 is $9.80 (the double product, 9.799999999999999, must not lose a cent to the truncation).
        tip.onCustomTipPercentageChange("35")
        assertEquals("9.80", tip.customTipAmount.value)
    }

    @Test
    fun quameraPayBadgeOfASearchResultShowsTheModalTheServerSends() {
        val (_, explore) = ExploreTest.results(ExploreViewModel.EntryDataObject.Basic())
        // The gallery after the third result holds Lumen Nails & Spa, which takes Quamera Pay: its badge's click.
        val lumen = (explore.listingState.value as ExploreViewModel.State.Results).galleryBusinesses.first { it.businessName == "Lumen Nails & Spa" }
        lumen.badgesParams!!.badges.first { it.badgeParams.style == BadgeParams.Style.QuameraPay }.badgeParams.onClick!!()

        val modal = Robolectric.buildActivity(QuameraPayAttentionGetterFromBadgeActivity::class.java,
            AppRun.nextStarted(QuameraPayAttentionGetterFromBadgeActivity::class.java)).setup().get()
        modal.waitForText("This place takes Quamera Pay")
        modal.onBackPressedDispatcher.onBackPressed()
        AppRun.runUntil { modal.isFinishing }
    }
}
