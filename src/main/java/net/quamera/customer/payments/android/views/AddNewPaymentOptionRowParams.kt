/*
 * Carries the color and tap callback that AddNewPaymentOptionRow applies to its icon, label and
 * row.
 */
package net.quamera.customer.payments.android.views

import net.quamera.common.ui.utils.QuameraColor

data class AddNewPaymentOptionRowParams(
    val color: QuameraColor,
    val onClick: () -> Unit,
)
