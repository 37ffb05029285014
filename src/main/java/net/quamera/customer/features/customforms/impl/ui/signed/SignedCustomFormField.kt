/*
 * A closed set of signed-form field kinds, so an exhaustive `when` over them must handle Input,
 * Text and Checkbox.
 */
package net.quamera.customer.features.customforms.impl.ui.signed

sealed interface SignedCustomFormField {

    data class Input(val label: String, val value: String) : SignedCustomFormField

    data class Text(val label: String) : SignedCustomFormField

    data class Checkbox(val label: String, val checked: Boolean) : SignedCustomFormField
}
