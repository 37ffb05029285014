/*
 * Shared singleton no-argument action whose invoke does nothing at all.
 */
package net.quamera.customer.mvvm.fragments

private object NavigateToCountryChangedDialogNoOp : () -> Unit {
    override fun invoke() {}
}
