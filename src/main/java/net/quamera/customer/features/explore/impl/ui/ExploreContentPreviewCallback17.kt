/*
 * Singleton function object taking two Ints and a Boolean and ignoring all three.
 */
package net.quamera.customer.features.explore.impl.ui

private object ExploreContentPreviewCallback17 : (Int, Int, Boolean) -> Unit {
    override fun invoke(p1: Int, p2: Int, p3: Boolean) {}
}
