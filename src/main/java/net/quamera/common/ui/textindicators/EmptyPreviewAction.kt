/*
 * Declares a private singleton callback of type () -> Unit whose invoke does nothing.
 */
package net.quamera.common.ui.textindicators

private object EmptyPreviewAction : () -> Unit {
    override fun invoke() = Unit
}
