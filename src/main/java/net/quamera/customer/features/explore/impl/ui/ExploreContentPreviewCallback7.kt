/*
 * Singleton function object that takes three Int values and discards them.
 */
package net.quamera.customer.features.explore.impl.ui

private object ExploreContentPreviewCallback7 : (Int, Int, Int) -> Unit {
    override fun invoke(p1: Int, p2: Int, p3: Int) {}
}
