/*
 * Holds an amount dialog's text, currency symbol, optional starting amount and optional error
 * message.
 */
package net.quamera.customer.ui.components.amountdialog

import net.quamera.shared.resources.text.TextResource

data class AmountDialogParams(
    val description: TextResource,
    val symbol: String,
    val initialAmount: Int? = null,
    val error: TextResource? = null,
)
