/*
 * Single shared callback object whose invocation has no effect.
 */
package net.quamera.customer.mvvm.fragments

private object MyQuameraCategoryGalleriesNoOp : () -> Unit {
    override fun invoke() {
        // nothing to do
    }
}
