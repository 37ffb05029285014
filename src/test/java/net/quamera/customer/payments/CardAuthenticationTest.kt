package net.quamera.customer.payments

import com.google.gson.JsonParser
import android.app.Activity
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.payments.SelectPaymentMethodActivity
import net.quamera.customer.activities.payments.TransactionPaymentStatusActivity
import net.quamera.customer.activities.stripe.ThreeDSActivity
import net.quamera.customer.mvvm.stripe.ThreeDSViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** 3-D Secure: a checkout paid with a card whose issuer asks for authentication, up to the Stripe library that checks the card. */
@RunWith(AppRunner::class)
class CardAuthenticationTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() = PaymentsRun.signInWithConfig(server.address)

    private fun transaction(id: Int) = JsonParser.parseString(AppRun.serverGet("me/transactions/$id/")).asJsonObject["transaction"].asJsonObject

    @Test
    fun cardCheckGetsTheServersSecretAndAFailedCheckShowsThePaymentFailed() {
        // Checkout 7002 paid with the Mastercard, which the seed's issuer asks to authenticate.
        val pay = PaymentsRun.openCheckout(7002)
        pay.get().viewModel.paymentMethodItemParams.value!!.onMethodClick!!()
        val pickIntent = AppRun.nextStarted(SelectPaymentMethodActivity::class.java)
        val pick = Robolectric.buildActivity(SelectPaymentMethodActivity::class.java, pickIntent).setup().get()
        pick.viewModel.paymentMethodsList.first { it.mainText.endsWith("4444") }.onClick()
        shadowOf(pay.get()).receiveResult(pickIntent, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        pay.get().viewModel.paymentButton.value!!.onClick()

        val status = Robolectric.buildActivity(TransactionPaymentStatusActivity::class.java,
            AppRun.nextStarted(TransactionPaymentStatusActivity::class.java)).setup().get()
        // The card check opens with the client secret the server answered the payment with.
        val checkIntent = AppRun.nextStarted(ThreeDSActivity::class.java)
        val secret = (checkIntent.getSerializableExtra("entry_data_object") as ThreeDSViewModel.EntryDataObject).clientSecret
        assertEquals(transaction(7002)["three_d_data"].asJsonObject["client_secret"].asString, secret)

        // The check confirms through the Stripe library; its servers can't be reached here, so the library
        // hands back a failed check through its relay screen.
        val check = Robolectric.buildActivity(ThreeDSActivity::class.java, checkIntent).setup().get()
        val relayIntent = AppRun.nextStarted()
        @Suppress("UNCHECKED_CAST")
        val relay = Robolectric.buildActivity(Class.forName(relayIntent.component!!.className) as Class<Activity>, relayIntent).setup().get()
        shadowOf(check).receiveResult(relayIntent, shadowOf(relay).resultCode, shadowOf(relay).resultIntent)
        AppRun.runUntil { check.isFinishing }
        shadowOf(status).receiveResult(checkIntent, shadowOf(check).resultCode, shadowOf(check).resultIntent)

        // The status screen shows the payment failed; the checkout still awaits payment.
        AppRun.runUntil { (status.viewModel.params as? LoaderSheetParams.Result)?.type == LoaderSheetParams.Result.Type.Failure }
        assertEquals("call_for_payment", transaction(7002)["receipts"].asJsonArray.last().asJsonObject["status_type"].asString)
    }
}
