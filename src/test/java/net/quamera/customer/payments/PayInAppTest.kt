package net.quamera.customer.payments

import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith

/** Paying for a visit in the app: the "pay" button of the appointment, the pay screen with the default card, the status screen. */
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
}
