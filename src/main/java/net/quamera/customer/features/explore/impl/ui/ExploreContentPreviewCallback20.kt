/*
 * Stateless no-argument singleton whose invoke does nothing and returns Unit right away.
 */
package net.quamera.customer.features.explore.impl.ui

private object ExploreContentPreviewCallback20 : () -> Unit {
    override fun invoke() {}
}
