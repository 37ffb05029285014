/*
 * A no-op action: invoking it does nothing and returns Unit.
 */
package net.quamera.common.ui

object ReceiptPaymentRowAction : () -> Unit {
    override fun invoke() = Unit
}
