/*
 * Pairs the immutable list of options to show with the selected one, which is null when none is
 * selected.
 */
package net.quamera.customer.features.paymentoptions.api.ui

import kotlinx.collections.immutable.ImmutableList

import net.quamera.customer.features.paymentoptions.api.model.PaymentOption

data class SelectPaymentOptionSheetParams(
    val options: ImmutableList<PaymentOption>,
    val selectedOption: PaymentOption?,
)
