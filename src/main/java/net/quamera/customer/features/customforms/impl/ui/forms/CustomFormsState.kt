/*
 * Screen state holds only a refresh generation counter, starting at zero.
 */
package net.quamera.customer.features.customforms.impl.ui.forms

internal data class CustomFormsState(
    val refreshGeneration: Int = 0,
)
