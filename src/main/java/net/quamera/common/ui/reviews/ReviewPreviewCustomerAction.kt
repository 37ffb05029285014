/*
 * A stateless no-argument action that returns Unit and has no effect.
 */
package net.quamera.common.ui.reviews

private object ReviewPreviewCustomerAction : () -> Unit {
    override fun invoke() = Unit
}
