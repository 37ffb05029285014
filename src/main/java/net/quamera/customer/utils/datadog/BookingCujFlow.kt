/*
 * Models the booking critical user journey as a flow instance with an id and the fixed name
 * "booking". Nested enums hold its action names, attribute keys, error stages, payment method
 * names and variants. New instances come from createNew, which assigns a random id. An action can
 * be turned into a variant-specific action by withVariant, which rewrites the dotted action name.
 */
package net.quamera.customer.utils.datadog

import net.quamera.customer.basic.logic.utils.cuj.CujFlow

data class BookingCujFlow(
    override val id: String,
) : CujFlow {

    enum class Action(override val actionName: String) : CujFlow.Action {
        APPOINTMENT_CONFIGURATION_OPENED("booking.appointment_configuration_opened"),
        APPOINTMENT_CONFIRMATION_OPENED("booking.appointment_confirmation_opened"),
        PAYMENT_METHOD_SELECTION_OPENED("booking.payment_method_selection_opened"),
        CANCELLATION_POLICY_OPENED("booking.cancellation_policy_opened"),
        PROCESSING_STARTED("booking.processing_started"),
        SUCCEEDED("booking.succeeded"),

        FAILED("booking.failed"),
        CONFIGURATION_PROCEED_CLICKED("booking.configuration_proceed_clicked"),
        PAYMENT_METHOD_SELECTED("booking.payment_method_selected"),
        PAYMENT_INITIATED("booking.payment_initiated"),
        SCA_STARTED("booking.sca_started"),
        SCA_COMPLETED("booking.sca_completed"),
        FLOW_COMPLETED("booking.flow_completed"),
        ;

        /**
         * Returns an anonymous action wrapping the rewritten name, so SUCCEEDED with DEPOSIT gives
         * "booking.deposit.succeeded". The qualified this@Action is needed because a plain "this"
         * inside the object refers to the new action.
         */
        fun withVariant(variant: Variant): CujFlow.Action = object : CujFlow.Action {
            override val actionName = getParametrizedActionName(this@Action.actionName, variant)
        }
    }

    enum class Attribute(override val value: String) : CujFlow.Attribute {
        ENTRY_SOURCE("entry.source"),
        CANCELLATION_FEE_PRE_AUTH_TYPE("cancellation_fee.pre_auth_type"),
        PAYMENT_METHOD_TYPE("payment_method.type"),
        ERROR_STAGE("error.stage"),
        SCA_OUTCOME("sca.outcome"),
        ;
    }

    enum class Error {
        APPOINTMENT_SAVE,
        APPOINTMENT_DRY_RUN,
        TIME_SLOTS_FOR_BOOKING,
        GIFT_CARDS_WALLET,
        PAYMENT_METHODS,
        GOOGLE_PAY,
        ;

        /**
         * The lowercased constant name is the string value, so GOOGLE_PAY becomes "google_pay".
         */
        override fun toString() = name.lowercase()
    }

    enum class PaymentMethodName {
        CARD,
        BLIK,
        KLARNA,
        WALLET,
        CASH_APP,
        ;

        override fun toString() = name.lowercase()
    }

    enum class Variant(val value: String) {
        CANCELLATION_FEE("cancellation_fee"),
        DEPOSIT("deposit"),
    }

    override val name = "booking"

    companion object {
        fun createNew() = BookingCujFlow(id = CujFlow.createRandomId())

        // Inserts the variant after the first segment, e.g. "booking.x" -> "booking.deposit.x"
        private fun getParametrizedActionName(baseName: String, variant: Variant): String = runCatching {
            // A name without dots splits into a single element, so the variant is appended at the
            // end: "x" becomes "x.deposit".
            val elements = baseName.split(".")
            (listOf(elements.first()) + variant.value + elements.drop(1)).joinToString(".")
        }.getOrDefault(baseName)
    }
}
