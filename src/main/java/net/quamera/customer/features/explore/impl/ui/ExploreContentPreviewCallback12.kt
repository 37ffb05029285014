/*
 * Singleton function object that takes one Int, ignores it and returns Unit.
 */
package net.quamera.customer.features.explore.impl.ui

private object ExploreContentPreviewCallback12 : (Int) -> Unit {
    override fun invoke(p1: Int) {}
}
