/*
 * Three tests of saved payment cards. The list and card screens run against the replacement
 * server. The 3DS case instead builds the confirm view model directly on mocked requests and real
 * resources. Changes are checked through serverGet as well as screen state, so both the screen and
 * the stored data must agree. Activities are built one by one, so each test takes the next started
 * intent, builds its target itself and passes results back with receiveResult.
 */
package net.quamera.customer.payments

import android.app.Activity
import android.content.Intent
import com.google.gson.JsonParser
import net.quamera.common.ui.listings.TextParams
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.cardmanagement.CardDetailsActivity
import net.quamera.customer.activities.cardmanagement.PaymentsActivity
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogExitDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogResult
import net.quamera.customer.mvvm.cardmanagement.PaymentsViewModel
import net.quamera.customer.payments.android.activities.addcard.AddCardActivity
import net.quamera.customer.payments.logic.navigation.addcard.AddCardEntryDataObject
import net.quamera.common.base.utils.mvvm.EventObserver
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockFirestoreResolver
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.pos.PaymentMethodsRequest
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.pos.PaymentMethodsResponse
import net.quamera.customer.lib.data.Error
import net.quamera.customer.lib.data.cust.ThreeDsData
import net.quamera.customer.lib.data.cust.pos.PaymentMethodCreateParams
import net.quamera.customer.lib.data.cust.pos.PaymentProvider
import net.quamera.customer.mvvm.base.mocks.ServerTimeRequestMocked
import net.quamera.customer.mvvm.base.mocks.payments.MockedPaymentMethodsHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockAnalyticsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockLegacyResultResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockLocalizationHelperResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.payments.NewPaymentMethodConfirmViewModel
import net.quamera.customer.utils.NavigationUtilsOld
import net.quamera.customer.utils.mvvm.RealResourcesResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Saved cards: the list from the server, then set as default and remove on the card's screen. */
@RunWith(AppRunner::class)
class CardsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() = PaymentsRun.signInWithConfig(server.address)

    /**
     * Finds one card in the server's Stripe list by id, or returns null once it is gone, so tests
     * can wait on default changes and assert removal.
     */
    private fun serverCard(id: String) = JsonParser.parseString(AppRun.serverGet("me/payments/payment_methods/provider/stripe/"))
        .asJsonObject["payment_methods"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["id"].asString == id }

    @Test
    fun manageSavedCards() {
        val intent = Intent(AppRun.app, PaymentsActivity::class.java).putExtra("entry_data_object", PaymentsViewModel.EntryDataObject())
        val vm = Robolectric.buildActivity(PaymentsActivity::class.java, intent).setup().get().viewModel
        // The list loads asynchronously, and reading listings before the state is PaymentMethods
        // would fail the cast below.
        AppRun.runUntil { vm.state.value is PaymentsViewModel.ListState.PaymentMethods }
        val listings = (vm.state.value as PaymentsViewModel.ListState.PaymentMethods).listings
        val numbers = listings.map { (it.mainTextsParams?.line1 as TextParams.Basic).text }
        // The card ending in 4242 must come first and one ending in 4444 must be present. The
        // message prints all the numbers when the check fails.
        assertTrue(numbers.toString(), numbers.first().endsWith("4242") && numbers.any { it.endsWith("4444") })

        // The Mastercard's screen: make it the default, then remove it through its confirm dialog.
        listings.first { (it.mainTextsParams?.line1 as TextParams.Basic).text.endsWith("4444") }.onClick!!()
        val details = Robolectric.buildActivity(CardDetailsActivity::class.java, AppRun.nextStarted()).setup()
        val card = details.get().viewModel
        // Toggling sends the default change. The test waits until the server marks pm_seed_mc as
        // default before checking the toggle, so the assertion sees the settled state.
        card.onDefaultToggleChecked()
        AppRun.runUntil { serverCard("pm_seed_mc")?.get("default")?.asBoolean == true }
        assertTrue(card.defaultToggleChecked)

        card.onRemovePaymentMethodClicked()
        val dialog = AppRun.nextStarted()
        assertTrue(dialog.getSerializableExtra("entry_data_object") is ConfirmDialogEntryDataObject)
        // The dialog's answer is delivered by hand as RESULT_OK with FIRST_BUTTON, which confirms
        // the removal. The card screen then finishes and the server no longer lists the card.
        shadowOf(details.get()).receiveResult(dialog, Activity.RESULT_OK,
            Intent().putExtra("exit_data_object", ConfirmDialogExitDataObject(ConfirmDialogResult.FIRST_BUTTON)))
        AppRun.runUntil { details.get().isFinishing }
        assertNull(serverCard("pm_seed_mc"))
    }

    @Test
    fun addCardAsksTheServerForASetupIntentAndOpensTheCardSheet() {
        val intent = Intent(AppRun.app, AddCardActivity::class.java)
            .putExtra("entry_data_object", AddCardEntryDataObject(wayOfAdding = "add_card_mobile_payments"))
        val screen = Robolectric.buildActivity(AddCardActivity::class.java, intent).setup()
        // Building the add-card screen starts the card sheet at once, and the screen must stay
        // open while the sheet is up.
        val sheet = AppRun.nextStarted()
        assertFalse(screen.get().isFinishing)
        // The card sheet gets the client secret of the setup intent the server made for this user.
        val secret = Regex("seti_\\d+_secret").find(sheet.extras.toString())!!.value
        val setupIntent = AppRun.serverGet("me/payments/setup_intent/${secret.removeSuffix("_secret")}/")
        // The setup intent stored under that id must carry the same client secret, which ties the
        // sheet to an intent the server made; the response body is the failure message.
        assertTrue(setupIntent, setupIntent.contains("\"client_secret\":\"$secret\""))
    }

    @Test
    fun aCardWhose3dsCheckFailsIsNotReportedSavedBecauseOfAnEarlierDefaultCard() {
        // The user's saved default Adyen card ends in 0002; adding the card ending in 3220 asks for 3DS.
        val requests = MockRequestsResolver().apply {
            with(ServerTimeRequestMocked) { mockServerTimeRequest() }
            // The payment-method list answers with one Adyen card from the mock helper, the
            // earlier default card the test name refers to.
            mockRequests(object : PaymentMethodsRequest {
                override fun get(page: Int, perPage: Int) = SimpleCall(PaymentMethodsResponse(
                    listOf(MockedPaymentMethodsHelper.getCardDetails(provider = PaymentProvider.ADYEN))))
                // Posting the new card fails with code 400 and a 3DSecure error carrying an issuer
                // URL, the answer that sends adding the card into 3DS; deleting always succeeds.
                override fun post(params: PaymentMethodCreateParams) = SimpleCall<EmptyResponse>(responseCode = 400,
                    errors = listOf(Error(code = "3DSecure", threeDData = ThreeDsData(issuerUrl = "https://issuer.example/3ds"))))
                override fun delete(paymentMethodId: Int) = SimpleCall(EmptyResponse())
            })
        }
        // The view model is built directly with its resolvers: real resources so texts resolve,
        // and mocks for requests, cache, analytics and the rest.
        val screen = NewPaymentMethodConfirmViewModel(
            NewPaymentMethodConfirmViewModel.EntryDataObject("Jane Doe", "4000 0000 0000 3220", "737", 5, 2032, null, null),
            Resolvers(requests, RealResourcesResolver(AppRun.app), MockCacheResolver(), MockAnalyticsResolver(), MockLegacyResultResolver(),
                MockLocalizationHelperResolver(), MockUtilsResolver(), MockExternalToolsResolver(), BasicMockFirestoreResolver),
        )
        // Each delayed event is run at once by calling the pair's second item, so work the view
        // model schedules this way runs inside the test.
        screen.callDelayedEvent.observeForever(EventObserver { it.second() })

        // The 3DS screen comes back with the check failed; the saved cards hold no card ending in 3220.
        screen.callLegacyBeBackWithData(NavigationUtilsOld.WebView.REQUEST_ADYEN_3DS, 102, null)
        // The params reach a Result asynchronously. Its type must be Failure even though a default
        // card already exists.
        AppRun.runUntil { screen.params is LoaderSheetParams.Result }
        assertEquals(LoaderSheetParams.Result.Type.Failure, (screen.params as LoaderSheetParams.Result).type)
    }
}
