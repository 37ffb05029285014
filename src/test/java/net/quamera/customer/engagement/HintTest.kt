/*
 * Drives two flows through Robolectric against a class-wide server rule. In the first, a business
 * details screen's cancellation-policy action starts a hint dialog. In the second, a search
 * result's badge starts a marketing sheet. Each test builds the first screen, waits for server
 * data to reach its view model, fires the action, then builds the next screen from the intent
 * AppRun.nextStarted returns. The server address is applied before every test, so both tests read
 * the same server state.
 */
package net.quamera.customer.engagement

import android.content.Intent
import cloud.brireto.android.EppoClient
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.R
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.MarketingSheetActivity
import net.quamera.customer.activities.businessdetails.BusinessDetailsActivity
import net.quamera.customer.activities.dialogs.HintDialogActivity
import net.quamera.customer.discovery.ExploreTest
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.mvvm.fragments.ExploreViewModel
import net.quamera.customer.texts
import net.quamera.customer.waitForText
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * Hints: the business screen's cancellation policy opens the hint sheet with the business's own policy text;
 * marketing sheets: a search result's Klarna badge opens the Klarna sheet.
 */
@RunWith(AppRunner::class)
class HintTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    /**
     * Points the app at this class's server before each test.
     */
    @Before
    fun server() = AppRun.useServer(server.address)

    @Test
    fun cancellationPolicyOpensTheHintWithTheBusinessPolicy() {
        val intent = Intent(AppRun.app, BusinessDetailsActivity::class.java)
            .putExtra("entry_data_object", BusinessDetailsViewModel.EntryDataObject(businessId = 1))
        val business = Robolectric.buildActivity(BusinessDetailsActivity::class.java, intent).setup().get().viewModel
        // Waits until the details have arrived, so the click acts on loaded business data rather
        // than an empty view model.
        AppRun.runUntil { business.businessDetails.value != null }
        business.onCancellationPolicyClicked() // what the details tab's policy row calls

        // The dialog is built from the exact intent the click started, so it receives the extras
        // the app passed.
        val hint = Robolectric.buildActivity(HintDialogActivity::class.java, AppRun.nextStarted(HintDialogActivity::class.java)).setup().get()
        AppRun.runUntil { hint.texts().isNotEmpty() }
        // The message argument prints every text on screen if the expected policy sentence is
        // missing.
        assertTrue(hint.texts().toString(), "A cancellation within 24 hours of the visit keeps the deposit." in hint.texts())
    }

    @Test
    fun klarnaBadgeOfASearchResultOpensTheKlarnaMarketingSheet() {
        // The flag is written to the server and then loaded with a blocking get(), so the
        // switched-on flag is in place before the search results are built.
        AppRun.serverPut("flag-config", """{"Feature_QuameraPayKlarnaImplementationFlag": true}""")
        EppoClient.getInstance().loadConfigurationAsync().get()
        val (_, explore) = ExploreTest.results(ExploreViewModel.EntryDataObject.Basic())
        // Lumen Nails & Spa takes Quamera Pay, so with Klarna switched on its result shows the Klarna badge: its click.
        val lumen = (explore.listingState.value as ExploreViewModel.State.Results).businesses.first { it.businessName == "Lumen Nails & Spa" }
        // onClick is nullable; the !! makes the test fail if the matching badge carries no click
        // handler.
        lumen.largeBadgesParams.badges.first { it.badgeParams.style == BadgeParams.Style.Klarna }.badgeParams.onClick!!()

        val sheet = Robolectric.buildActivity(MarketingSheetActivity::class.java, AppRun.nextStarted(MarketingSheetActivity::class.java)).setup().get()
        sheet.waitForText(AppRun.app.getString(R.string.quamera_pay_x_klarna_banner_title))
        sheet.onBackPressedDispatcher.onBackPressed()
        // The back press must finish the sheet; the test waits for isFinishing to turn true.
        AppRun.runUntil { sheet.isFinishing }
    }
}
