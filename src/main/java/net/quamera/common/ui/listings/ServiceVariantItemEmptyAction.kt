/*
 * Supplies a shared, stateless action that does nothing when invoked.
 */
package net.quamera.common.ui.listings

private object ServiceVariantItemEmptyAction : () -> Unit {
    override fun invoke() {}
}
