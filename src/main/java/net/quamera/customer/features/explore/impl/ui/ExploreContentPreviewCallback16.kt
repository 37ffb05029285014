/*
 * Another stateless no-argument singleton; invoking it changes nothing and returns immediately.
 */
package net.quamera.customer.features.explore.impl.ui

private object ExploreContentPreviewCallback16 : () -> Unit {
    override fun invoke() {}
}
