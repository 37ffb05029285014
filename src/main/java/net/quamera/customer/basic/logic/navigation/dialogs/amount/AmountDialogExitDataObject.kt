/*
 * Exit data wrapping a Result that is either Accepted with an integer amount or Canceled.
 */
package net.quamera.customer.basic.logic.navigation.dialogs.amount

import java.io.Serializable

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

data class AmountDialogExitDataObject(
    val result: Result,
) : CommonExitDataObject() {

    /**
     * Sealed, so a when over Result is exhaustive with these two cases.
     */
    sealed interface Result : Serializable {
        data class Accepted(val amount: Int) : Result
        data object Canceled : Result
    }
}
