/*
 * The three kinds of form row on the signing screen. Index is the field's position in the form and
 * is also the key for edited input and checkbox values.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

sealed interface SignCustomFormField {
    val index: Int
    val label: String

    data class Text(
        override val index: Int,
        override val label: String,
    ) : SignCustomFormField

    data class Input(
        override val index: Int,
        override val label: String,
        val value: String,
    ) : SignCustomFormField

    data class Checkbox(
        override val index: Int,
        override val label: String,
        val checked: Boolean,
    ) : SignCustomFormField
}
