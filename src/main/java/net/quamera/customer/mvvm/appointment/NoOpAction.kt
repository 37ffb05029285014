/*
 * A shared do-nothing callback for places that require an action.
 */
package net.quamera.customer.mvvm.appointment

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // no operation
    }
}
