package net.quamera.customer.mvvm.fragments

/**
 * Callback for the confirm dialog; invoking it has no effect.
 */
private object MyQuameraConfirmDialogNoOp : () -> Unit {
    override fun invoke() {
        // nothing to do
    }
}
