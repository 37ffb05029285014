/*
 * Holds the tint and tap callback that AddNewPaymentRow reads.
 */
package net.quamera.customer.views.compose.payments

import net.quamera.common.ui.utils.QuameraColor

class AddNewPaymentRowParams(
    val color: QuameraColor,
    val onClick: () -> Unit
)
