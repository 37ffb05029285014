/*
 * Drives the standalone tip flow against the replacement server with Robolectric. Each test signs
 * in first, then opens the tip screen for visit 5002 and waits for its tip choices and payment
 * method. It swaps the card on the payment options screen and hands that screen's result back to
 * the tip screen. It then picks a tip, pays, and waits for the status screen to report success.
 */
package net.quamera.customer.payments

import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.basic.logic.utils.analytics.features.standalonetips.StandaloneTipEntrancePath
import net.quamera.customer.payments.android.activities.paymentoptions.SelectPaymentOptionActivity
import net.quamera.customer.payments.android.activities.standalonetips.StandaloneTipActivity
import net.quamera.customer.payments.android.activities.standalonetips.StandaloneTipStatusActivity
import net.quamera.customer.payments.logic.navigation.standalonetip.StandaloneTipEntryDataObject
import net.quamera.customer.payments.logic.viewmodels.standalonetip.StandaloneTipViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A tip for the staffer of a past visit, paid with a card picked among the payment options. */
@RunWith(AppRunner::class)
class TipsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    /**
     * This runs before each test, so every test starts signed in, with the server's config and API
     * country kept.
     */
    @Before
    fun server() = PaymentsRun.signInWithConfig(server.address)

    @Test
    fun tipPaidWithTheChosenPaymentOption() {
        val entry = StandaloneTipEntryDataObject(5002, 31, StandaloneTipEntrancePath.APPOINTMENT_DETAILS)
        val screen = Robolectric.buildActivity(StandaloneTipActivity::class.java, PaymentsRun.intent<StandaloneTipActivity>(entry)).setup()
        val tip = screen.get().viewModel
        // Both values are needed below: the tip choices for picking a tip and the payment method
        // for opening the options.
        AppRun.runUntil { tip.tipSelectionParams.value != null && tip.paymentMethodItemParams.value != null }
        // Regex.find yields the name only if the header contains it, so the check holds wherever
        // the name sits in the header.
        assertEquals("Mia Chen", tip.headerText.value.let { Regex("Mia Chen").find(it)?.value })

        // The payment options: the server's cards; the Mastercard is picked.
        tip.paymentMethodItemParams.value!!.onMethodClick!!()
        // This intent is kept to be passed back with the result, so the tip screen matches the
        // result to its request.
        val optionsIntent = AppRun.nextStarted()
        val options = Robolectric.buildActivity(SelectPaymentOptionActivity::class.java, optionsIntent).setup()
        val rows = options.get().viewModel.paymentOptionsList
        // The message shows the whole row list if the check fails. The card ending 4242 starts
        // selected, so picking the 4444 card is a real change.
        assertTrue(rows.toString(), rows.first().isSelected && rows.first().mainText.endsWith("4242"))
        rows.first { it.mainText.endsWith("4444") }.onClick()
        // Clicking a row sets the result and finishes the options screen, so the test waits for
        // the finish before reading that result.
        AppRun.runUntil { options.get().isFinishing }
        val result = shadowOf(options.get())
        // Robolectric does not route a result between separately built activities, so it is
        // delivered by hand with the original intent.
        shadowOf(screen.get()).receiveResult(optionsIntent, result.resultCode, result.resultIntent)

        tip.tipSelectionParams.value!!.elements.first().onClick()
        // The button becomes TipSelected only after a tip is chosen, and its click is what starts
        // the payment.
        AppRun.runUntil { tip.buttonState.value is StandaloneTipViewModel.ButtonState.TipSelected }
        tip.buttonState.value!!.onClick!!()
        val status = Robolectric.buildActivity(StandaloneTipStatusActivity::class.java, AppRun.nextStarted()).setup().get().viewModel
        AppRun.runUntil { (status.loaderSheetParams.value as? LoaderSheetParams.Result)?.type == LoaderSheetParams.Result.Type.Success }
    }
}
