/*
 * Supplies a do-nothing `() -> Unit` callback for any slot that requires one.
 */
package net.quamera.customer.activities.booksyclub

internal object PreviewAction121 : () -> Unit {
    override fun invoke() {}
}
