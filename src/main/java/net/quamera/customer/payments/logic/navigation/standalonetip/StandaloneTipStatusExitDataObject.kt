/*
 * Ends the tip status step with one of three results: retry payment, cancel, or tip added.
 */
package net.quamera.customer.payments.logic.navigation.standalonetip

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class StandaloneTipStatusExitDataObject(
    val result: Result
) : CommonExitDataObject() {

    enum class Result {
        RetryPayment,
        Cancel,
        TipAdded,
    }
}
