/*
 * Clears the field by sending an empty string to onValueChange.
 */
package net.quamera.common.ui.forms

internal class TextFieldBaseClearAction(private val params: TextFieldBaseParams) : () -> Unit {
    override fun invoke() = params.onValueChange("")
}
