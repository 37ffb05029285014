/*
 * Singleton () -> Unit whose invoke is empty, so any call is a no-op.
 */
package net.quamera.customer.features.explore.impl.ui

private object ExploreContentPreviewCallback15 : () -> Unit {
    override fun invoke() {}
}
