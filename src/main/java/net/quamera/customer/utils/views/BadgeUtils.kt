/*
 * Maps payment, basket and booking statuses to badge parameters through extension factories on the
 * BadgeParams companion. Each factory picks a colour style from the status and passes the label
 * through. An unknown or null status falls back to Gray for payments and baskets, while a null
 * booking status yields no badge at all.
 */
package net.quamera.customer.utils.views

import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.customer.lib.data.BookingStatus
import net.quamera.customer.lib.data.cust.pos.PosShortTransactionStatusType
import net.quamera.customer.lib.data.cust.pos.PosTransactionReceipt
import net.quamera.customer.lib.data.cust.pos.basket.BasketStatus
import net.quamera.customer.lib.data.cust.pos.basket.PaymentStatus
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver

fun BadgeParams.Companion.create(
    receipt: PosTransactionReceipt,
    size: BadgeParams.Size,
): BadgeParams {
    // The label is taken from the receipt as is, so it is still shown when shortStatus is null and
    // the style falls back to Gray.
    val label = receipt.shortStatusLabel
    val style = receipt.shortStatus?.let { status ->
        when (status) {
            PosShortTransactionStatusType.SUCCESS,
            PosShortTransactionStatusType.REFUNDED,
            PosShortTransactionStatusType.CHARGEBACK_REVERSED,
                -> BadgeParams.Style.Positive
            PosShortTransactionStatusType.FAILED,
            PosShortTransactionStatusType.CHARGEBACK,
            PosShortTransactionStatusType.SECOND_CHARGEBACK,
            PosShortTransactionStatusType.CALL_FOR_3DS,
                -> BadgeParams.Style.Negative
            // States that are still in flight, such as authorized or sent for refund, map to
            // Warning, while CALL_FOR_3DS is grouped with Negative above.
            PosShortTransactionStatusType.AUTHORIZED,
            PosShortTransactionStatusType.CALL_FOR_PAYMENT,
            PosShortTransactionStatusType.IN_PROGRESS,
            PosShortTransactionStatusType.SENT_FOR_REFUND,
                -> BadgeParams.Style.Warning
            else -> BadgeParams.Style.Gray
        }
    } ?: BadgeParams.Style.Gray
    return BadgeParams(
        text = label,
        style = style,
        size = size,
    )
}

/**
 * Basket badges always use the ExtraLarge size, and callers cannot choose it.
 */
fun BadgeParams.Companion.create(
    basketStatus: PaymentStatus,
): BadgeParams {
    val label = basketStatus.label
    // A null code, or one not listed below, gives Gray.
    val style = basketStatus.code?.let { status ->
        when (status) {
            BasketStatus.PENDING,
            BasketStatus.SENT_FOR_REFUND,
            BasketStatus.ACTION_REQUIRED,
                -> BadgeParams.Style.Warning
            BasketStatus.REFUNDED,
            BasketStatus.SUCCESS,
            BasketStatus.CHARGEBACK_REVERSED,
                -> BadgeParams.Style.Positive
            BasketStatus.FAILED,
            BasketStatus.CHARGEBACK,
            BasketStatus.SECOND_CHARGEBACK,
                -> BadgeParams.Style.Negative
            else -> BadgeParams.Style.Gray
        }
    } ?: BadgeParams.Style.Gray
    return BadgeParams(
        text = label,
        style = style,
        size = BadgeParams.Size.ExtraLarge(),
    )
}

fun BadgeParams.Companion.create(
    bookingStatus: BookingStatus?,
    size: BadgeParams.Size,
    utilsResolver: UtilsResolver,
): BadgeParams? {
    // The label is the enum translated through utilsResolver, so its text depends on the resolver
    // and not on the status name.
    bookingStatus?.let { status ->
        val label = utilsResolver.textUtilsTranslateEnum(status)
        val style = when (status) {
            BookingStatus.ACCEPTED -> BadgeParams.Style.Positive
            BookingStatus.WAITING_CONFIRMATION,
            BookingStatus.MODIFIED,
            BookingStatus.PROPOSED
                -> BadgeParams.Style.Warning
            BookingStatus.DECLINED,
            BookingStatus.NO_SHOW,
                -> BadgeParams.Style.Negative
            // FINISHED and CANCELED share Basic with every unlisted status, so the else branch
            // gives the same result.
            BookingStatus.FINISHED,
            BookingStatus.CANCELED,
                -> BadgeParams.Style.Basic
            else -> BadgeParams.Style.Basic
        }
        return BadgeParams(
            text = label,
            style = style,
            size = size,
        )
    }
    // Reached only when bookingStatus is null, and callers must handle the missing badge.
    return null
}
