/*
 * Returns the selection outcome as one of three sealed results: canceled, add a new card, or a
 * chosen option.
 */
package net.quamera.customer.payments.logic.navigation.paymentoptions

import java.io.Serializable

import net.quamera.customer.payments.logic.networking.data.paymentoption.PaymentOption
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

data class SelectPaymentOptionExitDataObject(
    val result: Result
) : CommonExitDataObject() {

    sealed class Result : Serializable {

        data object Canceled : Result()
        data object AddNewCard : Result()
        /**
         * The option is nullable, so a selection result can carry no option.
         */
        data class PaymentMethodSelected(val selectedPaymentMethod: PaymentOption?) : Result()
    }
}
