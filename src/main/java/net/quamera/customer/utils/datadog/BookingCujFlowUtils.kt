/*
 * Turns booking state into CUJ tracking calls. trackAction gathers attributes from the navigation
 * params, the booking source and caller-supplied extras. It then expands the action into either
 * the plain action or one or two variant actions, depending on cancellation fee and prepayment,
 * and sends each through CujFlowUtils.trackAction with the same attributes.
 * mapPaymentMethodToAttributes builds a map that callers can pass in as additionalAttributes.
 */
package net.quamera.customer.utils.datadog

import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.cuj.CommonCujFlowAttribute
import net.quamera.customer.basic.logic.utils.cuj.CujFlow
import net.quamera.customer.basic.logic.utils.cuj.CujFlowUtils
import net.quamera.customer.data.BookingNavigationParams
import net.quamera.customer.payments.logic.data.PaymentMethod

object BookingCujFlowUtils {

    /**
     * Yields a one-entry map keyed by PAYMENT_METHOD_TYPE with the lowercased method name, or an
     * empty map for null. GooglePay is reported as "wallet", and Card matches any Card instance by
     * type rather than by equality.
     */
    fun mapPaymentMethodToAttributes(paymentMethod: PaymentMethod?): Map<CujFlow.Attribute, Any> =
        paymentMethod?.let {
            val map = mutableMapOf<CujFlow.Attribute, Any>()
            val attribute = BookingCujFlow.Attribute.PAYMENT_METHOD_TYPE
            when (it) {
                PaymentMethod.Blik -> {
                    val value = BookingCujFlow.PaymentMethodName.BLIK
                    map[attribute] = value.toString()
                }
                is PaymentMethod.Card -> {
                    val value = BookingCujFlow.PaymentMethodName.CARD
                    map[attribute] = value.toString()
                }
                PaymentMethod.GooglePay -> {
                    val value = BookingCujFlow.PaymentMethodName.WALLET
                    map[attribute] = value.toString()
                }
                PaymentMethod.Klarna -> {
                    val value = BookingCujFlow.PaymentMethodName.KLARNA
                    map[attribute] = value.toString()
                }
                PaymentMethod.CashApp -> {
                    val value = BookingCujFlow.PaymentMethodName.CASH_APP
                    map[attribute] = value.toString()
                }
            }
            map
        } ?: emptyMap()

    fun trackAction(
        flow: BookingCujFlow,
        action: BookingCujFlow.Action,
        bookingNavigationParams: BookingNavigationParams?,
        bookingSource: AnalyticsConstants.BookingSource?,
        externalToolsResolver: BasicExternalToolsResolver,
        shouldRetrieveAppointmentData: Boolean = false,
        additionalAttributes: Map<CujFlow.Attribute, Any> = emptyMap(),
    ) {
        // A null params object counts as having neither a fee nor a prepayment, so the base action
        // is tracked without a variant.
        val isCancellationFee = bookingNavigationParams?.hasCancellationFee() ?: false
        val hasPrepayment = bookingNavigationParams?.hasPrepayment() ?: false

        // Entries in additionalAttributes replace same-key entries from bookingAttributes, because
        // map plus keeps the right-hand value.
        val attributes = bookingAttributes(
            bookingNavigationParams = bookingNavigationParams,
            bookingSource = bookingSource,
            shouldRetrieveAppointmentData = shouldRetrieveAppointmentData,
        ) + additionalAttributes

        // Example: with both a cancellation fee and a prepayment, SUCCEEDED yields
        // "booking.cancellation_fee.succeeded" and "booking.deposit.succeeded", and the plain
        // "booking.succeeded" is not sent.
        val actions = mutableListOf<CujFlow.Action>().apply {
            if (!isCancellationFee && !hasPrepayment) {
                add(action)
            } else {
                if (isCancellationFee) {
                    add(action.withVariant(variant = BookingCujFlow.Variant.CANCELLATION_FEE))
                }
                if (hasPrepayment) {
                    add(action.withVariant(variant = BookingCujFlow.Variant.DEPOSIT))
                }
            }
        }

        // Each action goes out in its own call, and all of them share one attribute map.
        actions.forEach {
            CujFlowUtils.trackAction(
                flow = flow,
                action = it,
                additionalAttributes = attributes,
                externalToolsResolver = externalToolsResolver,
            )
        }
    }

    /**
     * Builds the shared attributes, adding each entry only when its source value is non-null.
     */
    private fun bookingAttributes(
        bookingNavigationParams: BookingNavigationParams?,
        bookingSource: AnalyticsConstants.BookingSource?,
        shouldRetrieveAppointmentData: Boolean,
    ): Map<CujFlow.Attribute, Any> = buildMap {
        bookingSource?.run {
            put(BookingCujFlow.Attribute.ENTRY_SOURCE, this.value)
        }
        // The pre-auth type is attached only for bookings with a cancellation fee, using its name
        // property as the value.
        if (bookingNavigationParams?.hasCancellationFee() == true) {
            bookingNavigationParams.appointmentParams?.preAuthType?.run {
                put(BookingCujFlow.Attribute.CANCELLATION_FEE_PRE_AUTH_TYPE, this.name)
            }
        }
        // Appointment and transaction ids are included only when the caller asks for them and only
        // when letMoreThanZero invokes its block for the id.
        if (shouldRetrieveAppointmentData) {
            bookingNavigationParams?.appointmentDetails?.run {
                appointmentUid.letMoreThanZero { id ->
                    put(CommonCujFlowAttribute.APPOINTMENT_ID, id)
                }
                paymentInfo?.transactionInfo?.run {
                    id.letMoreThanZero { id ->
                        put(CommonCujFlowAttribute.TRANSACTION_ID, id)
                    }
                }
            }
        }
    }
}
