package net.quamera.customer.payments

import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith

/** A tip for the staffer, picked among the tip choices of the in-app payment of a visit and paid with it. */
@RunWith(AppRunner::class)
class TipAfterVisitTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() = PaymentsRun.signInWithConfig(server.address)

    @Test
    fun tipChosenOnThePayScreenIsPaidWithTheVisit() {
        val screen = PaymentsRun.openPayScreen()
        // The server's tip choices (none, 10%, 15%, 20%): 10% of the $28 visit.
        screen.tipSelectionParams.value!!.tipsElementsParams.first { it.label == "10%" }.onClick()
        AppRun.runUntil { screen.tipSelectionParams.value!!.tipsElementsParams.any { it.label == "10%" && it.isSelected } }
        val paid = PaymentsRun.payInApp(screen)
        assertEquals("$30.80", paid["total"].asString)
    }
}
