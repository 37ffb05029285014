/*
 * Singleton function object that accepts two Int values and discards them without effect.
 */
package net.quamera.customer.features.explore.impl.ui

private object ExploreContentPreviewCallback18 : (Int, Int) -> Unit {
    override fun invoke(p1: Int, p2: Int) {}
}
