/*
 * Exit data for the pay-by-app flow, with card-added and basket-changed flags and an optional view
 * to open next.
 */
package net.quamera.customer.payments.logic.navigation.paybyapp

import java.io.Serializable

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PayByAppExitDataObject(
    val cardAdded: Boolean,
    val basketChanged: Boolean,
    val viewToNavigate: ViewToNavigate? = null
) : CommonExitDataObject() {

    /**
     * Serializable, so either target, an appointment or a receipt, can be serialized with the exit
     * object.
     */
    sealed interface ViewToNavigate: Serializable {
        data class Appointment(val appointmentId: Int): ViewToNavigate
        data class Receipt(val basketId: String, val transactionId: Int): ViewToNavigate
    }
}
