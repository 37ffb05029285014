/*
 * Singleton no-argument function object whose invoke has an empty body, so calling it does
 * nothing.
 */
package net.quamera.customer.features.explore.impl.ui

private object ExploreContentPreviewCallback11 : () -> Unit {
    override fun invoke() {}
}
